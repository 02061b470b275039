/*
 * Checks ValidateUtils.isIDCard on 18-character numbers, whose last character may be X in either
 * case, and on 15-digit numbers, and checks that null is rejected rather than throwing.
 */
package com.cg.baseproject.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ValidateUtilsTest {

    @Test
    public void idCards() {
        assertTrue(ValidateUtils.isIDCard("11010519491231002X"));
        assertTrue(ValidateUtils.isIDCard("11010519491231002x"));
        assertTrue(ValidateUtils.isIDCard("110105491231002"));

        // The rejected inputs are a final 1 instead of X, a birth date of 30 February, birth years
        // 2099 and 1899, month 13 in a 15-digit number, and a length of 16.
        assertFalse(ValidateUtils.isIDCard("110105194912310021"));
        assertFalse(ValidateUtils.isIDCard("110105194902300020"));
        assertFalse(ValidateUtils.isIDCard("110105209901010020"));
        assertFalse(ValidateUtils.isIDCard("110105189912310023"));
        assertFalse(ValidateUtils.isIDCard("110105491331002"));
        assertFalse(ValidateUtils.isIDCard("1101051949123100"));
        assertFalse(ValidateUtils.isIDCard(null));
    }
}
