/*
 * Checks MyNumberUtils under Robolectric: parseFloat falls back to 0 for empty or unparsable text,
 * and hideMobile masks a phone number.
 */
package com.qualalix.hzj.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyNumberUtilsTest {

    @Test
    public void parseFloatGivesZeroForEmptyOrBadText() {
        assertEquals(12.5f, MyNumberUtils.parseFloat("12.5"), 0f);
        assertEquals(0f, MyNumberUtils.parseFloat(""), 0f);
        assertEquals(0f, MyNumberUtils.parseFloat("12万"), 0f);
    }

    @Test
    public void hideMobileMasksTheMiddleFourDigits() {
        // Of the eleven digits, the first three and the last four stay, and the four between
        // become asterisks.
        assertEquals("138****5678", MyNumberUtils.hideMobile("13812345678"));
    }
}
