/*
 * Drives the car list on CarSwitchActivity with raw touch events. A still tap on a row makes that
 * car current, a leftward swipe uncovers the row's delete view, and a tap there clears that car's
 * four sensor ids. touch feeds the ListView one MotionEvent at a time, so the list's own gesture
 * handling sees what a user would make. The add button is checked last for the extras it passes to
 * BindingStyleActivity.
 */
package com.belnoro.tyed.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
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
public class CarSwitchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Down time and event time are both now; the event goes back to its pool once dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void carsAreListedSelectedClearedByASwipeAndAdded() {
        MySqlite mySqlite = new MySqlite(app);
        ContentValues values = new ContentValues();
        values.put("tyreone", "aaaaa1");
        values.put("tyretwo", "bbbbb2");
        values.put("tyrethree", "ccccc3");
        values.put("tyrefour", "ddddd4");
        mySqlite.update_cardata(values, "carnumber=?", new String[]{"1"});
        // values still holds the four ids, so car 2 is inserted as a copy of car 1 under its own
        // number.
        values.put("carnumber", "2");
        mySqlite.insert(values);
        CarSwitchActivity activity = Robolectric.buildActivity(CarSwitchActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_main);
        // Drains the main looper so the rows exist before they are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getChildCount());
        assertEquals("2 car", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        View second = list.getChildAt(1);
        // Touches land at the vertical centre of the row, in list coordinates.
        float y = second.getTop() + second.getHeight() / 2f;
        // A tap with no movement at x 100 selects car 2.
        touch(list, MotionEvent.ACTION_DOWN, 100, y);
        touch(list, MotionEvent.ACTION_UP, 100, y);
        assertEquals("2", SPUtils.getParam(app, "currentcarnumber", ""));
        assertEquals("2", ((TextView) activity.findViewById(R.id.textView_number)).getText().toString());

        View first = list.getChildAt(0);
        y = first.getTop() + first.getHeight() / 2f;
        // Moving from x 280 to 200 is an 80 pixel leftward swipe on the first row.
        touch(list, MotionEvent.ACTION_DOWN, 280, y);
        touch(list, MotionEvent.ACTION_MOVE, 240, y);
        touch(list, MotionEvent.ACTION_MOVE, 200, y);
        touch(list, MotionEvent.ACTION_UP, 200, y);
        ShadowLooper.idleMainLooper();
        View delete = first.findViewById(R.id.tv_delete);
        // After the swipe, the name view's right edge sits one delete-view width short of the
        // row's width.
        assertEquals(first.getWidth() - delete.getWidth(), first.findViewById(R.id.tv_name).getRight());
        // Ten pixels inside the row's right edge falls on the delete view.
        touch(list, MotionEvent.ACTION_DOWN, first.getWidth() - 10, y);
        touch(list, MotionEvent.ACTION_UP, first.getWidth() - 10, y);
        ShadowLooper.idleMainLooper();
        // Clearing writes "0" into car 1's wheels and leaves car 2's ids as they were.
        CarDataBean car = mySqlite.findByCarNumber("1");
        assertEquals("0", car.getTyreone());
        assertEquals("0", car.getTyrefour());
        assertEquals("bbbbb2", mySqlite.findByCarNumber("2").getTyretwo());
        assertEquals("The sensor addresses are cleared", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.bt_device).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindingStyleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("saomiaoshoudong", intent.getStringExtra("tianjia"));
        // With two cars, the add button asks for car 3.
        assertEquals("3", intent.getStringExtra("count"));
    }
}
