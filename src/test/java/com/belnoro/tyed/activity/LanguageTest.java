/*
 * Checks that the language toggle on SetActivity switches between English and Chinese, and back
 * again. The switch reaches MainActivity's labels and screens built afterwards.
 */
package com.belnoro.tyed.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belnoro.tyed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class LanguageTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theToggleSwitchesTheHomeScreenAndNewScreensBetweenEnglishAndChinese() {
        // The controller is kept so the home screen can be read after each switch and destroyed at
        // the end.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Settings", text(home.get(), R.id.bt_set));
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

        // Switches to Chinese; the looper is drained so the change reaches the home screen, which
        // is already open.
        set.findViewById(R.id.tb_zh_en).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("设置", text(home.get(), R.id.bt_set));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("设备说明", text(help, R.id.bt_device));

        // A second click returns to English.
        set.findViewById(R.id.tb_zh_en).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Settings", text(home.get(), R.id.bt_set));
        home.pause().stop().destroy();
    }
}
