package com.elvevex.tonghui.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login sends the password as its MD5 hex digest.
 */
@RunWith(RobolectricTestRunner.class)
public class StringFormatTest {

    @Test
    public void md5IsLowerCaseHexOfTheUtf8Text() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", StringFormat.md5("123456"));
    }
}
