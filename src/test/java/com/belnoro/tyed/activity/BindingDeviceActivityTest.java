/*
 * Checks four ways a sensor gets bound to a wheel on BindingDeviceActivity: a Bluetooth LE search,
 * a typed code, a scanned QR code, and a typed code while a car is being added. Each test reaches
 * the screen through a BindingStyleActivity button, so the intent carries that screen's own
 * extras. It then acts on one wheel tile and reads the outcome from the tile's label, the MySqlite
 * car row and that wheel's SPUtils key. A refused code leaves the column at "0" and the preference
 * empty.
 */
package com.belnoro.tyed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnoro.tyed.QrCamera;
import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.SensorRecord;
import com.belnoro.tyed.sqlite.MySqlite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class BindingDeviceActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same car table the activity writes; each test starts with car 1, whose wheel
     * columns hold "0".
     */
    private final MySqlite mySqlite = new MySqlite(app);

    /**
     * Opens BindingDeviceActivity the way BindingStyleActivity's button does.
     */
    static BindingDeviceActivity openWith(int button) {
        // The button's click listener builds the intent, so the screen gets exactly the extras the
        // app would send.
        BindingStyleActivity style = Robolectric.buildActivity(BindingStyleActivity.class).setup().get();
        style.findViewById(button).performClick();
        Intent intent = shadowOf(style).getNextStartedActivity();
        return Robolectric.buildActivity(BindingDeviceActivity.class, intent).setup().get();
    }

    private static String text(BindingDeviceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void autoSearchBindsTheFirstFittingSensorToTheTappedWheel() {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // getBluetoothLeScanner-style scanning needs the adapter on, so it is enabled before the
        // tile tap starts the search.
        shadowOf(adapter).setEnabled(true);
        BindingDeviceActivity activity = openWith(R.id.bt_auto);
        activity.findViewById(R.id.imageView_left_top).performClick();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("TPMS_1");
        BluetoothAdapter.LeScanCallback callback = shadowOf(adapter).getSingleLeScanCallback();

        // Same id and readings as the record below, but manufacturer number 0002 instead of the
        // default 0001, and it binds nothing: the column stays "0" and the tile still reads Bind.
        callback.onLeScan(device, -60, SensorRecord.record("0002", 0x80, "10abcd", 250000, 3000, 80, 0, "TPMS_1"));
        // Drains work the callback posted to the main thread before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("0", mySqlite.findbyId().getTyreone());
        assertEquals("Bind", text(activity, R.id.textView_left_top_bangdingshebeiname));

        // Default record: manufacturer 0001, 250 kPa sent as 250000 Pa, 30 °C as 3000 hundredths,
        // battery 80, name TPMS_1.
        callback.onLeScan(device, -60, SensorRecord.record(0x80, "10abcd", 250, 30, 80));
        ShadowLooper.idleMainLooper();
        assertEquals("10abcd", text(activity, R.id.textView_left_top_bangdingshebeiname));
        assertEquals("10abcd", mySqlite.findbyId().getTyreone());
        assertEquals("10abcd", SPUtils.getParam(app, "leftfrontwheel", ""));

        // The bind closes the search dialog; the next tick of the countdown ends the scan.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    /**
     * Taps the right front tile, types the code into its dialog and confirms; the dialog is
     * returned so the caller can see whether it closed.
     */
    private static Dialog typeCode(BindingDeviceActivity activity, String code) {
        activity.findViewById(R.id.imageView_righttop).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.bt_dialog_sure).performClick();
        return dialog;
    }

    @Test
    public void manualCodeOfSixCharactersBindsTheTappedWheel() {
        BindingDeviceActivity activity = openWith(R.id.bt_manual);

        // Five characters are refused with the bianma_yaoqiu toast, and neither the tyretwo column
        // nor the rightfrontwheel key is written.
        typeCode(activity, "AB12C");
        assertEquals(activity.getString(R.string.bianma_yaoqiu), ShadowToast.getTextOfLatestToast());
        assertEquals("0", mySqlite.findbyId().getTyretwo());
        assertEquals("", SPUtils.getParam(app, "rightfrontwheel", ""));

        // Six characters are accepted: the label keeps the typed case, the key and column get it
        // lower-cased, and the dialog closes.
        Dialog dialog = typeCode(activity, "AB12CD");
        assertEquals("AB12CD", text(activity, R.id.textView_righttop_bangdingshebeiname));
        assertEquals("ab12cd", SPUtils.getParam(app, "rightfrontwheel", ""));
        assertEquals("ab12cd", mySqlite.findbyId().getTyretwo());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aScannedSixCharacterCodeBindsTheTappedWheel() throws Exception {
        // CAMERA is granted before the tap, and QrCamera checks that the tap started
        // CaptureActivity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BindingDeviceActivity activity = openWith(R.id.bt_saomiao);
        activity.findViewById(R.id.imageView_left_bottom).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();

        // A seven-character code returns RESULT_OK yet is refused with the erweimatishi toast,
        // leaving tyrethree at "0".
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, QrCamera.scan(started, "3A4B5C7"));
        assertEquals(activity.getString(R.string.erweimatishi), ShadowToast.getTextOfLatestToast());
        assertEquals("0", mySqlite.findbyId().getTyrethree());

        // The same started intent carries a second result. Unlike a typed code, this six-character
        // code shows lower-cased in the label as well as in leftbottomwheel and tyrethree.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, QrCamera.scan(started, "3A4B5C"));
        assertEquals("3a4b5c", text(activity, R.id.textView_leftbottom_bangdingname));
        assertEquals("3a4b5c", SPUtils.getParam(app, "leftbottomwheel", ""));
        assertEquals("3a4b5c", mySqlite.findbyId().getTyrethree());
    }

    @Test
    public void aCodeTypedWhileAddingACarCreatesThatCarAndMakesItCurrent() {
        // Car 1 gets a known left front id so the test can show that adding car 2 leaves it alone.
        ContentValues values = new ContentValues();
        values.put("tyreone", "aaaaa1");
        mySqlite.update_cardata(values, "carnumber=?", new String[]{"1"});
        // These are the extras CarSwitchActivity's add button sends; count names the car to
        // create, here 2 because only car 1 exists.
        Intent add = new Intent(app, BindingStyleActivity.class).putExtra("tianjia", "saomiaoshoudong").putExtra("count", "2");
        BindingStyleActivity style = Robolectric.buildActivity(BindingStyleActivity.class, add).setup().get();
        style.findViewById(R.id.bt_manual).performClick();
        BindingDeviceActivity activity = Robolectric.buildActivity(BindingDeviceActivity.class,
                shadowOf(style).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.imageView_left_top).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("C0FFEE");
        dialog.findViewById(R.id.bt_dialog_sure).performClick();
        // Confirming the code inserts the second row, stores the code only on its tapped wheel and
        // makes car 2 current.
        assertEquals(2, mySqlite.fintDataCount());
        assertEquals("c0ffee", mySqlite.findByCarNumber("2").getTyreone());
        assertEquals("0", mySqlite.findByCarNumber("2").getTyretwo());
        assertEquals("aaaaa1", mySqlite.findByCarNumber("1").getTyreone());
        assertEquals("2", SPUtils.getParam(app, "currentcarnumber", ""));
    }
}
