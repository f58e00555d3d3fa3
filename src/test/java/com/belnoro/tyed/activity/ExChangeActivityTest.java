/*
 * Checks the tyre exchange screen: a double tap on one wheel tile, then a touch on another, swaps
 * the sensor ids of those two wheels. The helper seeds all four ids into both the car row and the
 * wheel preferences, builds ExChangeActivity and replays the touches with chosen timestamps. The
 * tests then read the row, the tile labels, the preference and the toast. The second test makes
 * car 2 current first, to show that the swap follows the current car.
 */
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

    /**
     * Timestamps come from the caller, so the gaps between taps do not depend on the clock; every
     * touch lands at (10, 10) inside the tile.
     */
    private static void touch(View tile, int action, long downTime, long eventTime) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, 10, 10, 0);
        tile.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Binds four sensors to car carNumber, opens the exchange screen, double taps the left front
     * wheel and then touches the right rear one.
     */
    private ExChangeActivity swapLeftFrontAndRightRear(MySqlite mySqlite, String carNumber) {
        // Index i ties a preference key, a column and an id to one wheel, from left front to right
        // rear.
        String[] keys = {"leftfrontwheel", "rightfrontwheel", "leftbottomwheel", "rightbootomwheel"};
        String[] columns = {"tyreone", "tyretwo", "tyrethree", "tyrefour"};
        String[] ids = {"aaaaa1", "bbbbb2", "ccccc3", "ddddd4"};
        ContentValues values = new ContentValues();
        for (int i = 0; i < 4; i++) {
            values.put(columns[i], ids[i]);
            SPUtils.setParam(app, keys[i], ids[i]);
        }
        mySqlite.update_cardata(values, "carnumber=?", new String[]{carNumber});
        ExChangeActivity activity = Robolectric.buildActivity(ExChangeActivity.class).setup().get();

        View leftFront = activity.findViewById(R.id.lefttop_relative);
        // Two taps of 50 ms each, the second starting 150 ms after the first, make the double tap.
        long t = SystemClock.uptimeMillis();
        touch(leftFront, MotionEvent.ACTION_DOWN, t, t);
        touch(leftFront, MotionEvent.ACTION_UP, t, t + 50);
        touch(leftFront, MotionEvent.ACTION_DOWN, t + 150, t + 150);
        touch(leftFront, MotionEvent.ACTION_UP, t + 150, t + 200);
        View rightRear = activity.findViewById(R.id.rightbottom_relative);
        // Only a down event reaches the right rear tile; the assertions show that the swap needs
        // no matching up event.
        touch(rightRear, MotionEvent.ACTION_DOWN, t + 400, t + 400);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void doubleTapOneWheelThenTouchAnotherSwapsTheirSensors() {
        MySqlite mySqlite = new MySqlite(app);
        ExChangeActivity activity = swapLeftFrontAndRightRear(mySqlite, "1");

        CarDataBean car = mySqlite.findByCarNumber("1");
        assertEquals("ddddd4", car.getTyreone());
        assertEquals("aaaaa1", car.getTyrefour());
        // Wheels outside the pair keep their ids.
        assertEquals("bbbbb2", car.getTyretwo());
        assertEquals("ddddd4", ((TextView) activity.findViewById(R.id.textView_left_top_bangdingshebeiname)).getText().toString());
        assertEquals("aaaaa1", ((TextView) activity.findViewById(R.id.textView_right_bottom_bangdingname)).getText().toString());
        assertEquals("ddddd4", SPUtils.getParam(app, "leftfrontwheel", ""));
        assertEquals("Tyres exchanged", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSwapChangesTheCurrentCarThatTheScreenShows() {
        MySqlite mySqlite = new MySqlite(app);
        ContentValues car2 = new ContentValues();
        car2.put("carnumber", "2");
        mySqlite.insert(car2);
        SPUtils.setParam(app, "currentcarnumber", "2");
        swapLeftFrontAndRightRear(mySqlite, "2");

        assertEquals("ddddd4", mySqlite.findByCarNumber("2").getTyreone());
        assertEquals("aaaaa1", mySqlite.findByCarNumber("2").getTyrefour());
        // Car 1 was never seeded, so its "0" shows that only the current car was swapped.
        assertEquals("0", mySqlite.findByCarNumber("1").getTyreone());
    }
}
