/*
 * Checks DateUtilsPlus's four predicates on calendars built around the current moment. judge joins
 * one word for each predicate that holds, so each assertion fixes the whole set of true and false
 * predicates for a date.
 */
package cn.calvono.kuaisong.utils;

import org.junit.Test;

import java.util.Calendar;

import static cn.calvono.kuaisong.utils.DateUtilsPlus.isAfter;
import static cn.calvono.kuaisong.utils.DateUtilsPlus.isBefore;
import static cn.calvono.kuaisong.utils.DateUtilsPlus.isInDay;
import static cn.calvono.kuaisong.utils.DateUtilsPlus.isLessThan;
import static org.junit.Assert.assertEquals;

public class DateUtilsPlusTest {

    /**
     * Moves the current time by amount units of field, so the date depends on when the test runs.
     */
    private static Calendar shifted(int field, int amount) {
        Calendar date = Calendar.getInstance();
        date.add(field, amount);
        return date;
    }

    /**
     * Sets 12:00:00 on the given month and day, yearsFromNow years from this one; the milliseconds
     * stay those of the current moment.
     */
    private static Calendar noon(int yearsFromNow, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(date.get(Calendar.YEAR) + yearsFromNow, month, day, 12, 0, 0);
        return date;
    }

    /**
     * For yesterday this gives "before past": isBefore and isLessThan hold, isInDay and isAfter do
     * not.
     */
    private static String judge(Calendar date) {
        return (isBefore(date) ? "before " : "") + (isInDay(date) ? "today " : "") + (isAfter(date) ? "after " : "")
                + (isLessThan(date) ? "past" : "");
    }

    @Test
    public void daysAroundToday() {
        assertEquals("today ", judge(shifted(Calendar.SECOND, 2)));
        // Two seconds ago is still today yet earlier than now, so isLessThan compares instants
        // while isInDay compares only the calendar day.
        assertEquals("today past", judge(shifted(Calendar.SECOND, -2)));
        assertEquals("after ", judge(shifted(Calendar.DAY_OF_MONTH, 1)));
        assertEquals("before past", judge(shifted(Calendar.DAY_OF_MONTH, -1)));
    }

    @Test
    public void daysAcrossMonthsAndYears() {
        // These dates cross a year boundary, so the checks must compare whole dates rather than
        // day of month alone.
        assertEquals("before past", judge(noon(-1, Calendar.DECEMBER, 31)));
        assertEquals("after ", judge(noon(1, Calendar.JANUARY, 1)));
    }
}
