/*
 * Checks the settings screen starting from defaults: a limit bar, pressure and temperature units,
 * the vibration toggle and the reset dialog. Each is read back from SPUtils, MyApplication and the
 * labels. The field builds a new SetActivity for each test method, because JUnit makes a new
 * instance per method.
 */
package com.belnoro.tyed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class SetActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setProgress is followed by a direct listener call with fromUser true, as a real drag would
     * report.
     */
    private void drag(int id, int progress) {
        SeekBar seekBar = activity.findViewById(id);
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
    }

    /**
     * Opens the reset dialog, presses the given button and asserts that it closed either way.
     */
    private void resetDialogButton(int button) {
        activity.findViewById(R.id.bt_default).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void limitsUnitsVibrationAndResetAreSavedAndShown() {
        assertEquals("Current version: 1.0", text(R.id.tv_version));
        assertEquals("300kPa", text(R.id.tv_press_upper));
        // Progress 50 sets the front upper limit to 460 kPa.
        drag(R.id.sb_press_upper, 50);
        assertEquals(460, SPUtils.getParam(app, "front_press_upper", 0));
        assertEquals("460kPa", text(R.id.tv_press_upper));

        // Unit buttons are chosen by giving them focus, not by a click.
        activity.findViewById(R.id.bt_psi).requestFocus();
        assertEquals("psi", SPUtils.getParam(app, "press_unit", ""));
        // 460 kPa × 0.145 = 66.7 psi; the 200 kPa lower limits give 29.0 psi, and the 300 kPa rear
        // upper gives 43.5 psi.
        assertEquals("66.7psi", text(R.id.tv_press_upper));
        assertEquals("29.0psi", text(R.id.tv_press_lower));
        assertEquals("43.5psi", text(R.id.tv_press_upper_rear));
        assertEquals("29.0psi", text(R.id.tv_press_lower_rear));

        activity.findViewById(R.id.bt_bar).requestFocus();
        // 460 kPa is 4.6 bar.
        assertEquals("4.6bar", text(R.id.tv_press_upper));
        assertEquals("bar", SPUtils.getParam(app, "press_unit", ""));
        // psi is chosen again so the cancel check below still sees psi labels.
        activity.findViewById(R.id.bt_psi).requestFocus();

        activity.findViewById(R.id.bt_f).performClick();
        // 65 ℃ × 9/5 + 32 = 149 ℉, shown for both upper temperature limits.
        assertEquals("149℉", text(R.id.tv_temp_upper));
        assertEquals("149℉", text(R.id.tv_temp_upper_rear));
        assertEquals("f", SPUtils.getParam(app, "temp_unit", ""));

        activity.findViewById(R.id.tb_vibrate2).performClick();
        assertEquals(true, SPUtils.getParam(app, "vibrate", false));

        // Cancel leaves the saved limit and the psi label unchanged.
        resetDialogButton(R.id.bt_dialog_cancel);
        assertEquals(460, MyApplication.frontPressureUp);
        assertEquals("66.7psi", text(R.id.tv_press_upper));

        // Confirm restores 300 kPa, kPa units, 65 ℃ and vibration off.
        resetDialogButton(R.id.bt_dialog_sure);
        assertEquals(300, MyApplication.frontPressureUp);
        assertEquals(300, SPUtils.getParam(app, "front_press_upper", 0));
        assertEquals("kpa", SPUtils.getParam(app, "press_unit", ""));
        assertFalse(MyApplication.isShake);
        assertEquals("300kPa", text(R.id.tv_press_upper));
        assertEquals("65℃", text(R.id.tv_temp_upper));
    }
}
