/*
 * Turns stored numbers into display strings and keeps alarm thresholds in two places: each save
 * method writes the static MyApplication field that MainActivity's warning check reads on the next
 * packet, and the matching preference through SPUtils. setDefaultWithUserDefaults runs the same
 * pairs for every setting.
 */
package com.belnoro.tyed.utils;

import android.content.Context;

import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.application.MyApplication;

import java.util.Locale;

/**
 * 设置界面的数值：单位换算后的显示文字，以及报警阈值的保存（MyApplication 的字段和偏好设置同时更新）。
 */
public class SetValueTool {

    /**
     * unit 0 kPa, 1 psi, 2 bar (MyApplication.pressureUnit); 300 gives "300kPa", "43.5psi", "3.0bar".
     */
    public static String pressureValueConversion(int kPa, int unit) {
        // Any unit other than 1 or 2, including unexpected values, falls through to kPa; the input
        // is whole kPa, so fractions are already gone.
        if (unit == 1) {
            return String.format(Locale.US, "%.1fpsi", kPa * 0.1450377);
        } else if (unit == 2) {
            return String.format(Locale.US, "%.1fbar", kPa / 100.0);
        }
        return kPa + "kPa";
    }

    /**
     * fahrenheit is the boolean MyApplication.temperatureUnit, true meaning Fahrenheit.
     */
    public static String temperatureValueConversion(int celsius, boolean fahrenheit) {
        if (fahrenheit) {
            // celsius * 9 is integer math before the double division, then rounded: 25 gives 225 /
            // 5.0 + 32 = 77℉, and -10 gives -18 + 32 = 14℉.
            return Math.round(celsius * 9 / 5.0 + 32) + "℉";
        }
        return celsius + "℃";
    }

    public static void saveFrontPressureHighValue(int value, Context context) {
        MyApplication.frontPressureUp = value;
        SPUtils.setParam(context, SPUtils.FRONT_PRESS_UPPER, value);
    }

    public static void saveFrontPressureDownValue(int value, Context context) {
        MyApplication.frontPressureLow = value;
        SPUtils.setParam(context, SPUtils.FRONT_PRESS_LOWER, value);
    }

    public static void saveFrontTemperatureValue(int value, Context context) {
        MyApplication.frontTemperatureUp = value;
        SPUtils.setParam(context, SPUtils.FRONT_TEMP_UPPER, value);
    }

    public static void saveRearPressureHighValue(int value, Context context) {
        MyApplication.rearPressureUp = value;
        SPUtils.setParam(context, SPUtils.REAR_PRESS_UPPER, value);
    }

    public static void saveRearPressureDownValue(int value, Context context) {
        MyApplication.rearPressureLow = value;
        SPUtils.setParam(context, SPUtils.REAR_PRESS_LOWER, value);
    }

    public static void saveRearTemperatureValue(int value, Context context) {
        MyApplication.rearTemperatureUp = value;
        SPUtils.setParam(context, SPUtils.REAR_TEMP_UPPER, value);
    }

    public static void saveBatteryValue(int value, Context context) {
        MyApplication.batteryUp = value;
        SPUtils.setParam(context, SPUtils.POWER_LOWER, value);
    }

    /**
     * 恢复默认值：与 MyApplication 首次安装时写入的默认值相同。
     */
    public static void setDefaultWithUserDefaults(Context context) {
        MyApplication.isShake = false;
        SPUtils.setParam(context, SPUtils.IS_VIBRATE_ON, false);
        MyApplication.isVoice = true;
        SPUtils.setParam(context, SPUtils.IS_VOICE_ON, true);
        // 0 is the kPa code pressureValueConversion expects, matching PRESS_UNIT_KPA stored
        // alongside; false below means Celsius.
        MyApplication.pressureUnit = 0;
        SPUtils.setParam(context, SPUtils.PRESS_UNIT, SPUtils.PRESS_UNIT_KPA);
        MyApplication.temperatureUnit = false;
        SPUtils.setParam(context, SPUtils.TEMP_UNIT, SPUtils.TEMP_UNIT_C);
        // Thresholds follow the same store-and-persist path: battery 20%, both axles 65℃ top
        // temperature and 200 to 300 kPa pressure.
        saveBatteryValue(20, context);
        saveFrontTemperatureValue(65, context);
        saveFrontPressureHighValue(300, context);
        saveFrontPressureDownValue(200, context);
        saveRearTemperatureValue(65, context);
        saveRearPressureHighValue(300, context);
        saveRearPressureDownValue(200, context);
    }
}
