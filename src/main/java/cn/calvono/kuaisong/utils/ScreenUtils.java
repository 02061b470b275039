/*
 * One static dp-to-pixel conversion based on the display density.
 */
package cn.calvono.kuaisong.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算。
 */
public class ScreenUtils {

    /**
     * dp 转为整数像素，按屏幕密度四舍五入。
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * density + 0.5f);
    }
}
