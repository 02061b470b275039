package com.cg.baseproject.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Input checks.
 */
public class ValidateUtils {

    /**
     * Weights of the first 17 digits in the ISO 7064 MOD 11-2 check.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character for each remainder 0..10.
     */
    private static final String ID_CHECK_CHARS = "10X98765432";

    /**
     * A mainland resident ID number: 18 characters (17 digits with a real birth date at 7..14,
     * then the MOD 11-2 check character, X in either case), or the old 15 digits with the birth
     * date yyMMdd of the 1900s at 7..12.
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            // The 15-digit form carries yyMMdd at index 6..11 and has no check character; "19"
            // makes it yyyyMMdd.
            return isBirthDate("19" + idCard.substring(6, 12));
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        if (!isBirthDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex admits X only at index 17, so these 17 characters are digits.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum with remainder 2 needs X (or x) as the last character; remainder
        // 0 needs 1.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }

    /**
     * A real calendar date yyyyMMdd from 1900 up to today.
     */
    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient, so 19990230 is refused instead of rolling over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // The parsed date is midnight, so today's date is not after now and counts.
            return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
