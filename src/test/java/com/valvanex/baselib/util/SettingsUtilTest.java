/*
 * Round-trips values through SettingsUtil's static setters and getters on the Robolectric
 * application context. Defaults are read first: login false and version number 0. Then each value
 * that was set must read back unchanged, and login can be switched back to false.
 */
package com.valvanex.baselib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsUtilTest {

    @Test
    public void valuesSetByCallersAreReadBackUnderTheSameName() {
        Context context = RuntimeEnvironment.getApplication();
        // Read before any setter runs, so these are the defaults of an empty store.
        assertFalse(SettingsUtil.getLogin(context));
        assertEquals(0, SettingsUtil.getVersionNo(context));

        SettingsUtil.setLogin(true, context);
        SettingsUtil.setPhone("13800000000", context);
        // The user name is stored but not read back in this test.
        SettingsUtil.setUserName("张三", context);
        SettingsUtil.setVersionName("2.1.0", context);
        SettingsUtil.setVersionNo(21, context);
        SettingsUtil.setVersiondate("2020-01-01", context);
        // The {session} part of the URL must come back verbatim, not expanded.
        SettingsUtil.setFeedbackurl("http://h5.example/fb?s={session}", context);

        assertTrue(SettingsUtil.getLogin(context));
        assertEquals("13800000000", SettingsUtil.getPhone(context));
        assertEquals("2.1.0", SettingsUtil.getVersionName(context));
        assertEquals(21, SettingsUtil.getVersionNo(context));
        assertEquals("2020-01-01", SettingsUtil.getVersiondate(context));
        assertEquals("http://h5.example/fb?s={session}", SettingsUtil.getFeedbackurl(context));

        // A later set overwrites the earlier value.
        SettingsUtil.setLogin(false, context);
        assertFalse(SettingsUtil.getLogin(context));
    }
}
