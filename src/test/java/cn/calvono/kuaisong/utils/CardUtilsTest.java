/*
 * Checks CardUtils on fixed inputs. checkBankCard must accept a number whose Luhn check digit is
 * right and reject the others, and getNameOfBank must turn a bank code into its name and give an
 * empty string for anything else.
 */
package cn.calvono.kuaisong.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CardUtilsTest {

    @Test
    public void checkBankCardFollowsLuhn() {
        assertTrue(CardUtils.checkBankCard("6222020200112230004"));
        // This is the number above with its last digit raised by one, so only the check digit is
        // wrong.
        assertFalse(CardUtils.checkBankCard("6222020200112230005"));
        assertFalse(CardUtils.checkBankCard("6222 0202001122300"));
        // A lone "0" passes a bare Luhn sum (0 mod 10 is 0), so rejecting it takes some further
        // rule, such as a length check.
        assertFalse(CardUtils.checkBankCard("0"));
    }

    @Test
    public void nameOfBankLooksUpCodes() {
        assertEquals("深圳农村商业银行", CardUtils.getNameOfBank("SRCB"));
        assertEquals("中国工商银行", CardUtils.getNameOfBank("ICBC"));
        assertEquals("河北省农村信用社", CardUtils.getNameOfBank("HBRCU"));
        // The lookup runs only from code to name, so passing a name gives "" just as an unknown
        // code does.
        assertEquals("", CardUtils.getNameOfBank("中国工商银行"));
        assertEquals("", CardUtils.getNameOfBank("XXXX"));
    }
}
