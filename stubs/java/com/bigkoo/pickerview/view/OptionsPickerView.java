// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView of Android-PickerView 4.x
// (com.contrarywind:Android-PickerView), which no registry here serves. Only the members the app calls:
// setPicker with two or three linked levels and show(). The wheels are framework NumberPickers in an
// AlertDialog instead of the library's own WheelView.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A dialog with one wheel per level. The second level shows the list of the first level's
 * selected item, the third the list of the first two levels' selected items. An item is labelled
 * by getPickerViewText() when it is an IPickerViewData, else by its String form. Confirming
 * reports the selected positions to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitleText;
    private final int mDividerColor;
    private final int mTextColorCenter;
    private final int mContentTextSize;

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private NumberPicker mWheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        mContext = context;
        mListener = listener;
        mTitleText = titleText;
        mDividerColor = dividerColor;
        mTextColorCenter = textColorCenter;
        mContentTextSize = contentTextSize;
    }

    /** Two linked levels; replaces any earlier setPicker. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Three linked levels; replaces any earlier setPicker. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mWheel1 = addWheel(wheels);
        mWheel2 = mOptions2Items != null ? addWheel(wheels) : null;
        mWheel3 = mOptions3Items != null ? addWheel(wheels) : null;

        setItems(mWheel1, mOptions1Items, 0);
        refreshLinkedWheels();
        NumberPicker.OnValueChangeListener linker = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshLinkedWheels();
            }
        };
        mWheel1.setOnValueChangedListener(linker);
        if (mWheel2 != null) {
            mWheel2.setOnValueChangedListener(linker);
        }

        FrameLayout content = new FrameLayout(mContext);
        int padding = dp(16);
        content.setPadding(padding, padding, padding, padding);
        content.addView(wheels, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(new DividerView(mContext), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        new AlertDialog.Builder(mContext)
                .setTitle(mTitleText)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view argument is always null here; the library passes the view that
                        // was clicked.
                        mListener.onOptionsSelect(mWheel1.getValue(),
                                mWheel2 != null ? mWheel2.getValue() : 0,
                                mWheel3 != null ? mWheel3.getValue() : 0,
                                null);
                    }
                })
                .show();
    }

    private NumberPicker addWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the text colour and size set on the builder are ignored; the library
        // applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mTextColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mContentTextSize,
                    mContext.getResources().getDisplayMetrics()));
            // The divider is drawn by DividerView in the chosen colour.
            wheel.setSelectionDividerHeight(0);
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** The second and third wheels follow the first (and second); a kept position is clamped. */
    private void refreshLinkedWheels() {
        int option1 = mWheel1.getValue();
        if (mWheel2 != null) {
            setItems(mWheel2, itemAt(mOptions2Items, option1), mWheel2.getValue());
        }
        if (mWheel3 != null) {
            int option2 = mWheel2 != null ? mWheel2.getValue() : 0;
            setItems(mWheel3, itemAt(itemAt(mOptions3Items, option1), option2), mWheel3.getValue());
        }
    }

    private static <E> E itemAt(List<E> list, int position) {
        return list != null && position < list.size() ? list.get(position) : null;
    }

    /** An empty level shows one blank row, reported as position 0. */
    private void setItems(NumberPicker wheel, List<?> items, int keepPosition) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // The displayed values must be cleared before the range shrinks.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(keepPosition, labels.length - 1));
        wheel.setWrapSelectorWheel(false);
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Lines above and below the selected row: a NumberPicker shows three rows. */
    private class DividerView extends View {
        private final Paint mPaint = new Paint();

        DividerView(Context context) {
            super(context);
            mPaint.setColor(mDividerColor);
            mPaint.setStrokeWidth(Math.max(1, dp(1)));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float top = getPaddingTop();
            float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, mPaint);
            canvas.drawLine(0, top + 2 * rowHeight, getWidth(), top + 2 * rowHeight, mPaint);
        }
    }
}
