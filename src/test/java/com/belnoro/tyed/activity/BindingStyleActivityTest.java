/*
 * Checks the one-key bond on BindingStyleActivity: the button opens the scanner, and only a
 * scanned code of 27 characters moves on to MainActivity.
 */
package com.belnoro.tyed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belnoro.tyed.QrCamera;
import com.belnoro.tyed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class BindingStyleActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void oneKeyBondOpensTheHomeScreenForA27CharacterCode() throws Exception {
        // CAMERA is granted so the click starts the scanner, whose intent QrCamera then checks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BindingStyleActivity activity = Robolectric.buildActivity(BindingStyleActivity.class).setup().get();
        activity.findViewById(R.id.bt_onebond).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();

        // A code of the wrong form is refused with the erweimatishi toast and starts no screen.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, QrCamera.scan(started, "not a bond code"));
        assertEquals(activity.getString(R.string.erweimatishi), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // TPMS plus the rest is 4 + 10 + 6 + 7 = 27 characters, which is accepted.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, QrCamera.scan(started, "TPMS0123456789ABCDEF0123456"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
