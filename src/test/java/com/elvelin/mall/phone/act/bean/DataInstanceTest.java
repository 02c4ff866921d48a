/*
 * Checks that DataInstance's phone type comes from the prefix of the display name while a
 * credential is set. For example, 1707 gives LIANTONG, 1705 gives YIDONG, 1700 gives DIANXIN and
 * 139 gives UNKNOWN.
 */
package com.elvelin.mall.phone.act.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataInstanceTest {

    private int typeOf(String number) {
        // The instance is a shared singleton, so both fields are set again before each read.
        DataInstance data = DataInstance.getInstance();
        data.setMobileCredential("c");
        data.setDisplay_name(number);
        return data.getPhoneType();
    }

    @Test
    public void phoneTypeFollowsTheNumberPrefix() {
        assertEquals(DataInstance.LIANTONG, typeOf("17071234567"));
        assertEquals(DataInstance.YIDONG, typeOf("17051234567"));
        assertEquals(DataInstance.DIANXIN, typeOf("17001234567"));
        assertEquals(DataInstance.UNKNOWN, typeOf("13912345678"));
    }

    @Test
    public void phoneTypeIsUnknownWhenLoggedOut() {
        DataInstance data = DataInstance.getInstance();
        // An empty credential gives UNKNOWN even for a number whose prefix is otherwise
        // recognised.
        data.setMobileCredential("");
        data.setDisplay_name("17071234567");
        assertEquals(DataInstance.UNKNOWN, data.getPhoneType());
    }
}
