/*
 * Builds a horizontal row of two TextViews, a key label and its value, entirely in code. The
 * constructors are private, so rows come from newView, which sets the key text with a trailing
 * colon and sets the value's text and color.
 */
package cn.calvono.kuaisong.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.utils.ScreenUtils;

public class OrderInfoView extends LinearLayout {

    private TextView keyView;
    private TextView valueView;

    private OrderInfoView(Context context) {
        super(context);
        init();
    }

    private OrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private OrderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        setOrientation(HORIZONTAL);
        keyView = new TextView(getContext());
        valueView = new TextView(getContext());
        keyView.setTextColor(getResources().getColor(R.color.item_order_footer_color));
        // Ten dp of left and top padding on the value separates it from the key; right and bottom
        // padding are zero.
        valueView.setPadding(ScreenUtils.dp2px(getContext(),10), ScreenUtils.dp2px(getContext(),10), 0, 0);
        addView(keyView);
        addView(valueView);
    }


    public TextView getKeyView() {
        return keyView;
    }

    /**
     * Only the field changes; the TextView added in init stays the child shown on screen.
     */
    public void setKeyView(TextView keyView) {
        this.keyView = keyView;
    }

    public TextView getValueView() {
        return valueView;
    }

    public void setValueView(TextView valueView) {
        this.valueView = valueView;
    }

    public static OrderInfoView newView(Context context, String key, String value) {
        // Without a color argument, the value uses the same footer color that init gives the key.
        return newView(context, key, value, ContextCompat.getColor(context, R.color.item_order_footer_color));
    }

    public static OrderInfoView newView(Context context, String key, String value, int valueTextColor) {
        OrderInfoView orderInfoView = new OrderInfoView(context);
        // For example, key "Phone" and value "123" show as "Phone:" followed by "123".
        orderInfoView.getKeyView().setText(key +":");
        orderInfoView.getValueView().setText(value);
        orderInfoView.getValueView().setTextColor(valueTextColor);
        return orderInfoView;
    }

}
