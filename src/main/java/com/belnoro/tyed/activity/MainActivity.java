/*
 * Shows live readings for the four tyres and raises warnings. Packets arrive on the main-thread
 * handler that onCreate hands to MainService; each one is drawn by showTyre and then tested by
 * checkWarning against the thresholds held in MyApplication, which SetValueTool updates. onResume
 * redraws all four wheels from the preference keys initdata1 to initdata4, and a language event
 * from EventBus rebuilds the screen. The ID arrays and WHEEL_NAMES share one index order, wheel
 * number minus one.
 */
package com.belnoro.tyed.activity;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.CommonUtil;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.application.MyApplication;
import com.belnoro.tyed.permission.AppPermissionActivity;
import com.belnoro.tyed.permission.Permission;
import com.belnoro.tyed.service.MainService;
import com.belnoro.tyed.utils.SetValueTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：四个轮胎的气压、温度、电量，超出设置的范围时报警。MainService 把当前车辆传感器的数据包
 * （what 11..14 对应轮胎 1..4）交给这里的 handler。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    //轮胎顺序：左前、右前、左后、右后
    private static final int[] PRESSURE_IDS = {R.id.tv_press1, R.id.tv_press2, R.id.tv_press3, R.id.tv_press4};
    private static final int[] TEMPERATURE_IDS = {R.id.tv_temp1, R.id.tv_temp2, R.id.tv_temp3, R.id.tv_temp4};
    private static final int[] POWER_IDS = {R.id.tv_power1, R.id.tv_power2, R.id.tv_power3, R.id.tv_power4};
    private static final int[] WHEEL_NAMES = {R.string.wheel_left_front, R.string.wheel_right_front,
            R.string.wheel_left_rear, R.string.wheel_right_rear};

    /**
     * Bound to the main looper, so handleMessage can touch the views directly even though packets
     * come from MainService.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 11 to 14 carry a packet; subtracting 10 gives the wheel number 1 to 4, and
            // any other what is ignored.
            if (msg.what >= 11 && msg.what <= 14) {
                showTyre(msg.what - 10, (String) msg.obj);
                checkWarning(msg.what - 10, (String) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        int[] buttons = {R.id.bt_set, R.id.bt_help, R.id.bt_car, R.id.bt_exchange, R.id.bt_bind, R.id.bt_background};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
        new Permission().checkPermissions(this);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // 扫描器为空时 MainService 在第一次定时扫描时获取
        MainService.startRun5(null, null, bluetoothManager, bluetoothManager.getAdapter(), handler);
        startService(new Intent(this, MainService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int wheel = 1; wheel <= 4; wheel++) {
            // An empty default fails the 54-character check in showTyre, so a wheel with no stored
            // packet is shown blank.
            showTyre(wheel, SPUtils.getInitParam(this, "initdata" + wheel, ""));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //设置界面切换中英文后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("EVENT_REFRESH_LANGUAGE".equals(event)) {
            // recreate builds a new instance, so BaseActivity.attachBaseContext runs again and
            // applies the newly chosen language.
            recreate();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_set:
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.bt_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.bt_car:
                startActivity(new Intent(this, CarSwitchActivity.class));
                break;
            case R.id.bt_exchange:
                startActivity(new Intent(this, ExChangeActivity.class));
                break;
            case R.id.bt_bind:
                intent = new Intent(this, BindingStyleActivity.class);
                intent.putExtra("banding", "banding");
                startActivity(intent);
                break;
            case R.id.bt_background:
                startActivity(new Intent(this, AppPermissionActivity.class));
                break;
        }
    }

    /**
     * 数据包（十六进制）：34..42 气压 Pa、42..50 温度 0.01℃（都是小端 4 字节），50..52 电量 %。
     * 没有数据包时清空该轮胎。
     */
    private void showTyre(int wheel, String data) {
        TextView pressure = findViewById(PRESSURE_IDS[wheel - 1]);
        TextView temperature = findViewById(TEMPERATURE_IDS[wheel - 1]);
        TextView power = findViewById(POWER_IDS[wheel - 1]);
        // 54 hex characters cover every field read here, up to character 52, plus the leak byte
        // that checkWarning reads at characters 52 to 54.
        if (data == null || data.length() < 54) {
            pressure.setText("");
            temperature.setText("");
            power.setText("");
            return;
        }
        // Pascals are cut to whole kPa by integer division, e.g. bytes E0930400 reverse to
        // 000493E0 = 300000 Pa, giving 300, before SetValueTool formats it in the chosen unit.
        pressure.setText(SetValueTool.pressureValueConversion(littleEndian(data, 34) / 1000, MyApplication.pressureUnit));
        // Hundredths of a degree are truncated to whole Celsius: C4090000 reads as 2500, giving
        // 25.
        temperature.setText(SetValueTool.temperatureValueConversion(littleEndian(data, 42) / 100, MyApplication.temperatureUnit));
        // One hex byte read as a plain percentage, e.g. 64 gives 100%.
        power.setText(Integer.parseInt(data.substring(50, 52), 16) + "%");
    }

    /**
     * 前轮（1、2）和后轮（3、4）各按自己的阈值检查，每个故障发一条该位置的通知，开启震动时震动。
     */
    private void checkWarning(int wheel, String data) {
        CommonUtil commonUtil = new CommonUtil(this);
        // Rows follow wheel order and columns follow the fault order in texts and faults, so
        // codes[wheel - 1][i] is the notification ID for fault i on that wheel.
        int[][] codes = {
                {commonUtil.ac_warning_lefttop_pressgao, commonUtil.ac_warning_lefttop_pressdi, commonUtil.ac_warning_lefttop_temp,
                        commonUtil.ac_warning_lefttop_lower, commonUtil.ac_warning_lefttop_pressleakage},
                {commonUtil.ac_warning_righttop_pressgao, commonUtil.ac_warning_righttop_pressdi, commonUtil.ac_warning_righttop_temp,
                        commonUtil.ac_warning_righttop_lower, commonUtil.ac_warning_righttop_pressleakage},
                {commonUtil.ac_warning_leftbottom_pressgao, commonUtil.ac_warning_leftbottom_pressdi, commonUtil.ac_warning_leftbottom_temp,
                        commonUtil.ac_warning_leftbottom_lower, commonUtil.ac_warning_leftbottom_pressleakage},
                {commonUtil.ac_warning_rightbottom_pressgao, commonUtil.ac_warning_rightbottom_pressdi, commonUtil.ac_warning_rightbottom_temp,
                        commonUtil.ac_warning_rightbottom_lower, commonUtil.ac_warning_rightbottom_pressleakage}};
        int[] texts = {R.string.fault_press_high, R.string.fault_press_low, R.string.fault_temp, R.string.fault_battery, R.string.fault_leak};
        // Wheels 1 and 2 are the front pair and use the front thresholds; 3 and 4 use the rear
        // ones, while the battery limit and the leak test are shared.
        boolean front = wheel <= 2;
        int kPa = littleEndian(data, 34) / 1000;
        // Each entry lines up with texts: high pressure, low pressure, over temperature, battery
        // below batteryUp, and a leak byte that is anything but 00. With front limits 300 and 200,
        // a reading of 320 kPa sets only the first entry.
        boolean[] faults = {
                kPa > (front ? MyApplication.frontPressureUp : MyApplication.rearPressureUp),
                kPa < (front ? MyApplication.frontPressureLow : MyApplication.rearPressureLow),
                littleEndian(data, 42) / 100 > (front ? MyApplication.frontTemperatureUp : MyApplication.rearTemperatureUp),
                Integer.parseInt(data.substring(50, 52), 16) < MyApplication.batteryUp,
                !data.substring(52, 54).equals("00")};
        boolean warned = false;
        for (int i = 0; i < faults.length; i++) {
            if (faults[i]) {
                commonUtil.addNotification(codes[wheel - 1][i], getString(WHEEL_NAMES[wheel - 1]), getString(texts[i]));
                warned = true;
            }
        }
        // Vibration happens once per packet however many faults were raised, and only when
        // vibration is switched on.
        if (warned && MyApplication.isShake) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    //从 start 开始的 4 字节小端整数（有符号）
    private static int littleEndian(String data, int start) {
        // Reverses the four byte pairs, parses them as an unsigned 32-bit value in a long, then
        // narrows to int, so values of 0x80000000 and above come out negative.
        return (int) Long.parseLong(data.substring(start + 6, start + 8) + data.substring(start + 4, start + 6)
                + data.substring(start + 2, start + 4) + data.substring(start, start + 2), 16);
    }
}
