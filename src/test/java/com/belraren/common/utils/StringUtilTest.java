package com.belraren.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the counts and phone numbers that the square, the profile and the account pages show. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    /** Rule: from 10,000 on a count shows in ten-thousands with two decimals, cut, not rounded. */
    @Test
    public void countsShowInTenThousands() {
        assertEquals("9,999", StringUtil.formatIntegerNum2TenThousand(9999));
        assertEquals("1.14w", StringUtil.formatIntegerNum2TenThousand(11400));
        assertEquals("12.34w", StringUtil.formatIntegerNum2TenThousand(123456));
    }

    /** Rule: a bound phone shows with its 4th to 7th digits masked, whatever digits repeat. */
    @Test
    public void phoneMaskHidesTheMiddleDigits() {
        assertEquals("138 **** 1234", StringUtil.changePhoneWithStar("13812341234"));
    }
}
