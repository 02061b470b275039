// Stand-in for com.bigkoo.pickerview.builder.OptionsPickerBuilder of Android-PickerView 4.x
// (com.contrarywind:Android-PickerView), which no registry here serves. Only the members the app calls;
// the defaults are the library's.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Collects the options picker's settings; build() makes the picker.
 */
public class OptionsPickerBuilder {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitleText = "";
    private int mDividerColor = 0xFFD5D5D5;
    private int mTextColorCenter = 0xFF2A2A2A;
    /** In sp. */
    private int mContentTextSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeSp) {
        mContentTextSize = textSizeSp;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mTitleText, mDividerColor,
                mTextColorCenter, mContentTextSize);
    }
}
