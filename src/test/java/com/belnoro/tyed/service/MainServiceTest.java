/*
 * Robolectric tests of the background service that scans for Bluetooth LE tyre sensors and pushes
 * readings to the home screen. Each test opens MainActivity, which starts the service, and then
 * runs the service with the intent the activity sent. The scan timer's work is run by hand through
 * the static MainService.task. A fake scan result is then passed to the registered callback to
 * check that the reading reaches the screen. Starting a second time must not add a second scan,
 * and destroying the service must stop the scan and the timer.
 */
package com.belnoro.tyed.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ContentValues;
import android.content.Context;
import android.widget.TextView;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SensorRecord;
import com.belnoro.tyed.activity.MainActivity;
import com.belnoro.tyed.sqlite.MySqlite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MainServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    /**
     * Kept so tests can read the home screen's views and recreate the activity.
     */
    private ActivityController<MainActivity> home;

    /**
     * Opens the home screen and starts the service that it asks for, as Android would.
     */
    private ServiceController<MainService> start() {
        // The static task would carry over from an earlier test, so it is cleared here; tick then
        // waits for the task created by this start.
        MainService.task = null;
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // The intent is the one MainActivity passed to startService; flags are 0 and the start id
        // is 1.
        return Robolectric.buildService(MainService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private Set<ScanCallback> scans() {
        // The shadow scanner records each registered callback, so the size of this set is the
        // number of active scans.
        return shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
    }

    /**
     * Runs one tick of the service's scan timer, which startCanTimer schedules from a thread of
     * its own.
     */
    private static void tick() throws InterruptedException {
        // The task is set from another thread, so this loop polls for it. There is no timeout, so
        // the test waits until a task exists.
        while (MainService.task == null) {
            Thread.sleep(10);
        }
        // The task body runs directly on the test thread rather than on the timer, so each call is
        // exactly one tick.
        MainService.task.run();
    }

    @Test
    public void bluetoothTurnedOnAfterTheStartIsScannedOnTheNextTicks() throws InterruptedException {
        // Storing "b2b2b2" as tyre two of car "1" makes a record from that sensor show up in the
        // second tyre's pressure view.
        ContentValues values = new ContentValues();
        values.put("tyretwo", "b2b2b2");
        new MySqlite(app).update_cardata(values, "carnumber=?", new String[]{"1"});
        // Bluetooth is off at start, so no scan can begin until it is turned on and the timer
        // ticks.
        shadowOf(adapter).setEnabled(false);
        start();

        shadowOf(adapter).setEnabled(true);
        tick();
        tick();
        // After two ticks with Bluetooth on, a scan callback is expected to be registered.
        ScanCallback callback = scans().iterator().next();
        // The record built for sensor "b2b2b2" carries the pressure 240, which is expected to show
        // as "240kPa". The device is null, the signal strength is -60 and the timestamp is 0.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(null,
                ScanRecord.parseFromBytes(SensorRecord.record(0x81, "b2b2b2", 240, 25, 90)), -60, 0));
        // The screen update is posted to the main thread, so the looper must run before the view
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("240kPa", ((TextView) home.get().findViewById(R.id.tv_press2)).getText().toString());
    }

    @Test
    public void aSecondStartKeepsOneScanAndStoppingTheServiceEndsScanAndTimer() {
        shadowOf(adapter).setEnabled(true);
        ServiceController<MainService> service = start();
        // Recreating the home screen makes it start the service again, and that second intent is
        // then delivered with start id 2.
        home.recreate();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals(1, scans().size());

        service.destroy();
        assertTrue(scans().isEmpty());
        // Timer.schedule throws IllegalStateException once the timer has been cancelled, so this
        // shows that destroy cancelled the service's timer.
        assertThrows(IllegalStateException.class, () -> service.get().timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }
}
