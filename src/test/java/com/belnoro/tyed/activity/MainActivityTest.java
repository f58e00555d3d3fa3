/*
 * Checks the home screen and its background service together. setUp stores two sensor ids on car
 * 1, enables Bluetooth, builds MainActivity, starts the MainService it asked for and keeps that
 * service's LE scan callback. advertise pushes a SensorRecord through the callback and drains the
 * main looper. The tests then read the wheel labels and the posted notifications. An id not stored
 * on the car shows nothing.
 */
package com.belnoro.tyed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SensorRecord;
import com.belnoro.tyed.application.MyApplication;
import com.belnoro.tyed.permission.Permission;
import com.belnoro.tyed.sqlite.MySqlite;
import com.belnoro.tyed.service.MainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ScanCallback callback;

    @Before
    public void setUp() {
        // a1b2c3 is the left front sensor, shown in the views ending in 1, and c3c3c3 the left
        // rear, held in tyrethree.
        ContentValues values = new ContentValues();
        values.put("tyreone", "a1b2c3");
        values.put("tyrethree", "c3c3c3");
        new MySqlite(app).update_cardata(values, "carnumber=?", new String[]{"1"});
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // getBluetoothLeScanner gives no scanner while the adapter is off, so it is enabled before
        // the service starts.
        shadowOf(adapter).setEnabled(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        // Robolectric records startService() only: start the service as Android would.
        Robolectric.buildService(MainService.class, started).create().startCommand(0, 1);
        // Keeps the first scan callback the service registered; advertise reports through it.
        callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
    }

    @After
    public void tearDown() {
        // Takes the screen built in setUp through the rest of its lifecycle.
        controller.pause().stop().destroy();
    }

    private void advertise(byte[] record) {
        // The record is parsed from raw bytes as a scan would deliver it, with no device, RSSI -60
        // and timestamp 0.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(null, ScanRecord.parseFromBytes(record), -60, 0));
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void startAsksForThePermissionsAndStartsMainService() {
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(asked.contains(Manifest.permission.BLUETOOTH_SCAN));
    }

    @Test
    public void everyPermissionGrantedIsReportedAsAllGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_SCAN);
        // A fresh Permission is checked against the running activity once every listed permission
        // is granted.
        Permission permission = new Permission();
        permission.checkPermissions(activity);
        assertTrue(permission.getAllPermissionResult(activity));
    }

    @Test
    public void liveReadingOfTheCarsSensorShowsOnItsWheel() {
        // An id on no wheel of car 1 leaves the labels empty.
        advertise(SensorRecord.record(0x80, "b0b0b0", 250, 30, 80));
        assertEquals("", text(R.id.tv_press1));

        // 250 kPa, 30 °C and battery 80 show on wheel 1; wheel 3 stays empty until c3c3c3 reports.
        advertise(SensorRecord.record(0x80, "a1b2c3", 250, 30, 80));
        assertEquals("250kPa", text(R.id.tv_press1));
        assertEquals("30℃", text(R.id.tv_temp1));
        assertEquals("80%", text(R.id.tv_power1));
        assertEquals("", text(R.id.tv_press3));
    }

    @Test
    public void aReadingPastALimitPostsThatCornersWarning() {
        // 250 kPa on the left rear is within the default limits, so nothing is posted.
        advertise(SensorRecord.record(0x82, "c3c3c3", 250, 30, 80));
        assertEquals(0, shadowOf(notifications()).size());

        MyApplication.isShake = true;
        // 350 kPa is past the default rear upper limit of 300 kPa (43.5 psi on the settings
        // screen), so notification 125 is posted; with isShake set, the phone also vibrates.
        advertise(SensorRecord.record(0x82, "c3c3c3", 350, 30, 80));
        // Android 8 and later drop a notification whose channel does not exist.
        assertNotNull(notifications().getNotificationChannel(shadowOf(notifications()).getNotification(125).getChannelId()));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertNull(shadowOf(notifications()).getNotification(121));

        // Battery 10 at normal pressure adds notification 121, which the pressure warning alone
        // did not post.
        advertise(SensorRecord.record(0x82, "c3c3c3", 250, 30, 10));
        assertNotNull(shadowOf(notifications()).getNotification(121));
    }
}
