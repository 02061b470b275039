/*
 * Classifies a Calendar against the current clock by calendar day, as an earlier day, today or a
 * later day; isLessThan compares exact instants instead.
 */
package cn.calvono.kuaisong.utils;

import java.util.Calendar;

public class DateUtilsPlus {

    public static boolean isInDay(Calendar date) {
        return !isAfter(date) && !isBefore(date);
    }

    /**
     * True for yesterday or any earlier calendar day; a later instant fails at once, and today's
     * earlier hours fail the day comparison.
     */
    public static boolean isBefore(Calendar whenBefore) {
        Calendar now = Calendar.getInstance();
        if (now.getTimeInMillis() < whenBefore.getTimeInMillis()) return false;
        now.add(Calendar.DAY_OF_MONTH, -1);
        return whenBefore.get(Calendar.YEAR) < now.get(Calendar.YEAR) ||
                whenBefore.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                whenBefore.get(Calendar.DAY_OF_YEAR) <= now.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isLessThan(Calendar whenBefore) {
        Calendar now = Calendar.getInstance();
        return whenBefore.before(now);
    }


    /**
     * True for tomorrow or later; comparing year first keeps 31 December to 1 January correct.
     */
    public static boolean isAfter(Calendar whenAfter) {
        Calendar now = Calendar.getInstance();
        if (now.getTimeInMillis() > whenAfter.getTimeInMillis()) return false;
        now.add(Calendar.DAY_OF_MONTH, 1);
        return whenAfter.get(Calendar.YEAR) > now.get(Calendar.YEAR) ||
                whenAfter.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                whenAfter.get(Calendar.DAY_OF_YEAR) >= now.get(Calendar.DAY_OF_YEAR);

    }
}
