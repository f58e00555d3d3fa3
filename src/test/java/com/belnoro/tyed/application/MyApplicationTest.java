/*
 * Robolectric tests of what the application does when it starts. A first start puts car "1" with
 * "0" for all four tyres into the SQLite store, saves "kpa" as the pressure unit, and sets the
 * static limits on MyApplication to 300, 200 and 20. When "cy_change_data" is false, an older
 * install is assumed, and its stored limits are carried over into kPa values.
 */
package com.belnoro.tyed.application;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.sqlite.CarDataBean;
import com.belnoro.tyed.sqlite.MySqlite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Robolectric has already created this application and run its onCreate before each test
     * starts, so every later onCreate call counts as a second start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartSeedsCarOneWithDefaultsAndASecondStartAddsNoCar() {
        MySqlite mySqlite = new MySqlite(app);
        assertEquals(1, mySqlite.fintDataCount());
        CarDataBean car = mySqlite.findByCarNumber("1");
        assertEquals("0", car.getTyreone());
        assertEquals("0", car.getTyretwo());
        assertEquals("0", car.getTyrethree());
        assertEquals("0", car.getTyrefour());
        assertEquals("kpa", SPUtils.getParam(app, "press_unit", ""));
        assertEquals(300, MyApplication.frontPressureUp);
        assertEquals(200, MyApplication.rearPressureLow);
        assertEquals(20, MyApplication.batteryUp);

        // A second start must not seed the car again, so the count stays at 1.
        app.onCreate();
        assertEquals(1, mySqlite.fintDataCount());
    }

    @Test
    public void anOlderInstallMigratesItsLimitsToKpaOnce() {
        // Setting "cy_change_data" to false makes onCreate take the older-install path.
        SPUtils.setParam(app, "cy_change_data", false);
        SPUtils.setParam(app, "press_unit", "bar");
        SPUtils.setParam(app, "press_upper", "3.2");
        SPUtils.setParam(app, "press_lower", "2.6");
        app.onCreate();
        // 3.2 bar becomes 320 kPa, which is then used for both the front and the rear upper limit.
        assertEquals(320, MyApplication.frontPressureUp);
        assertEquals(320, MyApplication.rearPressureUp);
        // 260 kPa lies outside 10..250, so the lower limit falls back to 200.
        assertEquals(200, MyApplication.frontPressureLow);
        // The stored unit "bar" is expected to set the unit code to 2.
        assertEquals(2, MyApplication.pressureUnit);

        // The next start keeps the stored 500 rather than converting "press_upper" again, so the
        // migration runs only once.
        SPUtils.setParam(app, "front_press_upper", 500);
        app.onCreate();
        assertEquals(500, MyApplication.frontPressureUp);
    }

    @Test
    public void anOlderInstallWithoutStoredLimitsStartsWithTheDefaultLimits() {
        SPUtils.setParam(app, "cy_change_data", false);
        SPUtils.setParam(app, "press_unit", "psi");
        app.onCreate();
        assertEquals(300, MyApplication.frontPressureUp);
        assertEquals(200, MyApplication.rearPressureLow);
        // The stored unit "psi" is expected to set the unit code to 1.
        assertEquals(1, MyApplication.pressureUnit);
    }
}
