package com.belnoro.tyed.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.sqlite.CarDataBean;
import com.belnoro.tyed.sqlite.MySqlite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class ExChangeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void touch(View tile, int action, long downTime, long eventTime) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, 10, 10, 0);
        tile.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void doubleTapOneWheelThenTouchAnotherSwapsTheirSensors() {
        String[] keys = {"leftfrontwheel", "rightfrontwheel", "leftbottomwheel", "rightbootomwheel"};
        String[] columns = {"tyreone", "tyretwo", "tyrethree", "tyrefour"};
        String[] ids = {"aaaaa1", "bbbbb2", "ccccc3", "ddddd4"};
        ContentValues values = new ContentValues();
        for (int i = 0; i < 4; i++) {
            values.put(columns[i], ids[i]);
            SPUtils.setParam(app, keys[i], ids[i]);
        }
        MySqlite mySqlite = new MySqlite(app);
        mySqlite.update_cardata(values, "carnumber=?", new String[]{"1"});
        ExChangeActivity activity = Robolectric.buildActivity(ExChangeActivity.class).setup().get();

        View leftFront = activity.findViewById(R.id.lefttop_relative);
        long t = SystemClock.uptimeMillis();
        touch(leftFront, MotionEvent.ACTION_DOWN, t, t);
        touch(leftFront, MotionEvent.ACTION_UP, t, t + 50);
        touch(leftFront, MotionEvent.ACTION_DOWN, t + 150, t + 150);
        touch(leftFront, MotionEvent.ACTION_UP, t + 150, t + 200);
        View rightRear = activity.findViewById(R.id.rightbottom_relative);
        touch(rightRear, MotionEvent.ACTION_DOWN, t + 400, t + 400);
        ShadowLooper.idleMainLooper();

        CarDataBean car = mySqlite.findByCarNumber("1");
        assertEquals("ddddd4", car.getTyreone());
        assertEquals("aaaaa1", car.getTyrefour());
        assertEquals("bbbbb2", car.getTyretwo());
        assertEquals("ddddd4", ((TextView) activity.findViewById(R.id.textView_left_top_bangdingshebeiname)).getText().toString());
        assertEquals("aaaaa1", ((TextView) activity.findViewById(R.id.textView_right_bottom_bangdingname)).getText().toString());
        assertEquals("ddddd4", SPUtils.getParam(app, "leftfrontwheel", ""));
        assertEquals("Tyres exchanged", ShadowToast.getTextOfLatestToast());
    }
}
