package com.cg.baseproject.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the device's time zone. Times are milliseconds; a value given in seconds comes with
 * a factor of 1000.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * As "yyyy-MM-dd HH:mm".
     */
    public static String getTime(long millis) {
        return formatTime(millis, DEFAULT_PATTERN);
    }

    /**
     * value × factor milliseconds as "yyyy-MM-dd HH:mm"; an empty value gives "".
     */
    public static String getTime(String value, int factor) {
        return getTime(value, factor, "");
    }

    /**
     * value × factor milliseconds as "yyyy-MM-dd HH:mm", or fallback when the value is empty,
     * "0" or "null" (no such time yet).
     */
    public static String getTime(String value, int factor, String fallback) {
        // Compares the trimmed text, so " 0 " also gives the fallback; other non-numeric text
        // still throws NumberFormatException.
        if (value == null || value.trim().isEmpty() || "0".equals(value.trim()) || "null".equals(value.trim())) {
            return fallback;
        }
        // Multiplied as long: "1500000000" with factor 1000 gives 1500000000000 ms without int
        // overflow.
        return getTime(Long.parseLong(value.trim()) * factor);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(millis1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(millis2);
        // Both calendars use the device's time zone; comparing year and day of year keeps 31
        // December and 1 January of the next year apart.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatTime(long millis, String pattern) {
        // A new SimpleDateFormat each call, as one instance must not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
