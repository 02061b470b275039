/*
 * One static helper that turns a double amount into text with two decimals.
 */
package cn.calvono.kuaisong.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化。
 */
public class FormatUtil {

    /**
     * 保留两位小数（四舍五入），小数点固定为 "."，与系统语言无关，例如 100.5 -> "100.50"。
     */
    public static String formatDouble(double value) {
        // valueOf goes through Double.toString, so 2.675 rounds up to "2.68" rather than the
        // binary value's 2.67.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
