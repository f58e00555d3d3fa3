/*
 * Robolectric tests of the screen that shows device-specific advice for background running. One
 * test checks that the advice text is picked from the device brand or manufacturer, and that only
 * some brands show the high-power entry. The other checks what tapping an entry does: it either
 * starts a system settings screen or shows a dialog first. The "en" qualifier fixes the resource
 * configuration used when the activity loads its layout and strings.
 */
package com.belnoro.tyed.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.belnoro.tyed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class AppPermissionActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * can be clicked.
     */
    private AppPermissionActivity open() {
        return Robolectric.buildActivity(AppPermissionActivity.class).setup().get();
    }

    /**
     * Tests only check the end of this text, because the advice message comes after other text in
     * the same view.
     */
    private String advice(AppPermissionActivity activity) {
        return ((TextView) activity.findViewById(R.id.app_background_run_title)).getText().toString();
    }

    @Test
    public void theBrandsAdviceShowsAndOnlyVivoAndOppoGetTheHighPowerEntry() {
        // The default brand in Robolectric matches none of the listed brands, so the default
        // message is expected and the high-power entry is hidden.
        AppPermissionActivity other = open();
        assertTrue(advice(other).endsWith(other.getString(R.string.permission_message_default)));
        assertEquals(View.GONE, other.findViewById(R.id.high_power_content_view).getVisibility());

        // An upper-case brand still selects the vivo advice, so the brand check must ignore case.
        ShadowBuild.setBrand("VIVO");
        AppPermissionActivity vivo = open();
        assertTrue(advice(vivo).endsWith(vivo.getString(R.string.permission_message_vivo)));
        assertEquals(View.VISIBLE, vivo.findViewById(R.id.high_power_content_view).getVisibility());

        // The brand does not match here, but the manufacturer "Redmi" still leads to the Xiaomi
        // advice, so the manufacturer is checked as well.
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Redmi");
        AppPermissionActivity redmi = open();
        assertTrue(advice(redmi).endsWith(redmi.getString(R.string.permission_message_xiaomi)));
    }

    @Test
    public void theEntriesOpenTheSettingsOrExplainWhereNoneExists() {
        AppPermissionActivity activity = open();
        // The location entry opens this app's details page, which is addressed by the "package:"
        // URI of the app's own package.
        activity.findViewById(R.id.app_dingwei_quanxian).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.belnoro.tyed", details.getDataString());

        // The battery-optimisation entry shows a dialog instead of starting an activity straight
        // away.
        activity.findViewById(R.id.app_dianchiyouhua_quanxian).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog hands its button clicks to the main looper, so the looper must run before
        // the started intent can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
