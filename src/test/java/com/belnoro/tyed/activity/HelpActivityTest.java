/*
 * Checks that both help buttons open HelpDetailActivity with the matching title and pictures.
 */
package com.belnoro.tyed.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnoro.tyed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * Clicks the help button, asserts that the started intent targets HelpDetailActivity and
     * builds that screen from it.
     */
    private HelpDetailActivity open(int button) {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(button).performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HelpDetailActivity.class, intent).setup().get();
    }

    /**
     * Returns the resource id the ImageView's drawable was loaded from, so pictures are compared
     * by id.
     */
    private int picture(HelpDetailActivity detail, int id) {
        return shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * English is set on this method only, because the titles are compared as English text.
     */
    @Test
    @Config(qualifiers = "en")
    public void helpButtonsOpenTheDeviceAndTheAppGuide() {
        HelpDetailActivity device = open(R.id.bt_device);
        assertEquals("Device guide", ((TextView) device.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.mipmap.instructmenten, picture(device, R.id.imageView2));

        // The app guide shows two pictures, in imageView2 and iv_help2.
        HelpDetailActivity app = open(R.id.bt_app);
        assertEquals("App guide", ((TextView) app.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.mipmap.a, picture(app, R.id.imageView2));
        assertEquals(R.mipmap.b, picture(app, R.id.iv_help2));
    }
}
