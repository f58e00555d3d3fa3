/*
 * Loads the tyre alarm settings and display units from preferences into static fields when the
 * process starts, so other code can read them without a context. onCreate creates the database
 * helper, then initData runs getSetValue, which either seeds defaults on a fresh install or, once,
 * migrates older threshold values, and then loads every setting into the statics. A flag in the
 * "is" preferences file then makes sure one default database row is seeded only on the first
 * launch, and onCreate finally resets a set of screen-state flags to their starting values.
 */
package com.belnoro.tyed.application;

import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.sqlite.MySqlite;

/**
 * @作用: App
 */
public class MyApplication extends Application {

    /**
     * Alarm thresholds, temperatures in degrees Celsius and pressures in kPa; these starting
     * values equal the defaults in setDefaultParam, and getSetValue overwrites them from
     * preferences during onCreate.
     */
    public static int frontTemperatureUp = 65;
    public static int frontPressureUp = 300;
    public static int frontPressureLow = 200;
    public static int rearTemperatureUp = 65;
    public static int rearPressureUp = 300;
    public static int rearPressureLow = 200;

    /**
     * Vibrate and voice switches, loaded from the "vibrate" and "voice" keys.
     */
    public static boolean isShake = false;
    public static boolean isVoice = true;
    public static int pressureUnit = 0;    //0是kpa，1是psi，2是bar
    public static boolean temperatureUnit = false;    //false是摄氏度，true是华氏度
    public static int batteryUp = 20;
    public static boolean changeTireMessage = true;

    MySqlite mySqlite;
    private static MyApplication myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // mySqlite must exist before initData(), because on first launch initData() calls
        // initdatabases(), which uses it.
        mySqlite = new MySqlite(MyApplication.this);
        initData();
        // These flags are written after initData on every process start, so none of them keeps a
        // value from an earlier run of the app.
        SPUtils.setParam(MyApplication.this, "currentnumber", "1");
        SPUtils.setParam(MyApplication.this, "changestate", false);
        SPUtils.setParam(MyApplication.this, "tagcarnumber", "1");
        SPUtils.setParam(MyApplication.this, "clicktag", "false");
        SPUtils.setParam(MyApplication.this, "set_statechange", "false");
        SPUtils.setParam(MyApplication.this, "motionless", "false");
        SPUtils.setParam(MyApplication.this, "tiaotaione", "false");
        SPUtils.setParam(MyApplication.this, "tiaotaitwo", "false");
        SPUtils.setParam(MyApplication.this, "tiaotaithree", "false");
        SPUtils.setParam(MyApplication.this, "tiaotaifour", "false");
        SPUtils.setParam(MyApplication.this, "tiao_tai_donghuaguolv", "false");
        SPUtils.setParam(MyApplication.this, SPUtils.KEY_SHENGYIN, "false");
        SPUtils.setParam(MyApplication.this, SPUtils.GET_DATA, "false");
    }
    private void initLanguage() {
    }

    /**
     * Settings are loaded before the first-run check; "isfer" defaults to true when absent, so
     * only the very first launch seeds the database.
     */
    private void initData() {
        getSetValue();
        SharedPreferences sharedPreferences = getSharedPreferences("is", MODE_PRIVATE);
        boolean isfer = sharedPreferences.getBoolean("isfer", true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isfer) {
            initdatabases();
            editor.putBoolean("isfer", false);
            // commit writes synchronously; if initdatabases throws before this, the flag stays
            // true and seeding is tried again on the next launch.
            editor.commit();
        }
    }

    /**
     * Handles three cases: no stored "press_unit" means a fresh install and defaults are written;
     * a stored unit with "cy_change_data" false means older settings that are migrated; otherwise
     * nothing is written. Every case then ends by loading the stored values into the static
     * fields.
     */
    private void getSetValue() {
        String pressUnitTemp = (String) SPUtils.getParam(MyApplication.this, "press_unit", "");
        if (TextUtils.isEmpty(pressUnitTemp)) {
            // 安装第一次打开
            SPUtils.setParam(MyApplication.this, "cy_change_data", true);
            setDefaultParam();
        } else {
            boolean cy_change_data = (boolean) SPUtils.getParam(MyApplication.this, "cy_change_data", false);
            if (!cy_change_data) {//不是第一次打开
                // Setting this first means the migration runs at most once; temperature and
                // battery limits are reset to defaults rather than carried over.
                SPUtils.setParam(MyApplication.this, "cy_change_data", true);
                SPUtils.setParam(MyApplication.this, "front_temp_upper", 65);//单位摄氏度
                SPUtils.setParam(MyApplication.this, "rear_temp_upper", 65);//单位摄氏度
                SPUtils.setParam(MyApplication.this, "power_lower_all", 20);//low

                String press_upper = (String) SPUtils.getParam(MyApplication.this, "press_upper", "");//旧版高压值，乘100转换为kpa的值
                // Old values are in units of 100 kPa. For example, "3.2" becomes 320 kPa, rounded
                // to the nearest kPa. A value never stored gives 0, which takes the fallback below.
                int press_upper_int = TextUtils.isEmpty(press_upper) ? 0 : (int) Math.round(Double.valueOf(press_upper) * 100);
                // Values outside the range fall back to 300 kPa: "7" gives 700 and "2.5" gives
                // 250, and both become 300, as does a missing value.
                if (press_upper_int >= 280 && press_upper_int <= 640) {//kpa：(280~640)
                    SPUtils.setParam(MyApplication.this, "front_press_upper", press_upper_int);//前胎高压 数值大小 kpa
                    SPUtils.setParam(MyApplication.this, "rear_press_upper", press_upper_int);//后胎高压 数值大小 kpa
                } else {
                    SPUtils.setParam(MyApplication.this, "front_press_upper", 300);//前胎高压 数值大小 kpa
                    SPUtils.setParam(MyApplication.this, "rear_press_upper", 300);//后胎高压 数值大小 kpa
                }

                String press_lower = (String) SPUtils.getParam(MyApplication.this, "press_lower", "");//旧版低压值，乘100转换为kpa的值
                // Same conversion for the low limit: "1.8" gives 180 and is kept, while "0.05"
                // gives 5 and becomes 200. A stored string that is not a number makes
                // Double.valueOf throw NumberFormatException, which propagates out of onCreate.
                int press_lower_int = TextUtils.isEmpty(press_lower) ? 0 : (int) Math.round(Double.valueOf(press_lower) * 100);
                if (press_lower_int >= 10 && press_lower_int <= 250) {//kpa：(10~250)
                    SPUtils.setParam(MyApplication.this, "front_press_lower", press_lower_int);//前胎低压 数值小 kpa
                    SPUtils.setParam(MyApplication.this, "rear_press_lower", press_lower_int);//后胎低压 数值小 kpa
                } else {
                    SPUtils.setParam(MyApplication.this, "front_press_lower", 200);//前胎低压 数值小 kpa
                    SPUtils.setParam(MyApplication.this, "rear_press_lower", 200);//后胎低压 数值小 kpa
                }
            }
        }

        // "bar" maps to 2 and "psi" to 1; "kpa", an empty string, null and any other value all map
        // to 0.
        String pressureUnitTemp = (String) SPUtils.getParam(MyApplication.this, "press_unit", "kpa");
        if (pressureUnitTemp != null) {
            if (!pressureUnitTemp.equals("")) {
                if (pressureUnitTemp.equals("bar")) {
                    MyApplication.pressureUnit = 2;
                } else if (pressureUnitTemp.equals("psi")) {
                    MyApplication.pressureUnit = 1;
                } else {
                    MyApplication.pressureUnit = 0;
                }
            } else {
                MyApplication.pressureUnit = 0;
            }
        } else {
            MyApplication.pressureUnit = 0;
        }

        // Only "f" selects Fahrenheit; "c", empty, null and anything else give Celsius.
        String temperatureUnitTemp = (String) SPUtils.getParam(MyApplication.this, "temp_unit", "c");
        if (temperatureUnitTemp != null) {
            if (!temperatureUnitTemp.equals("")) {
                if (temperatureUnitTemp.equals("f")) {
                    MyApplication.temperatureUnit = true;
                } else {
                    MyApplication.temperatureUnit = false;
                }
            } else {
                MyApplication.temperatureUnit = false;
            }
        } else {
            MyApplication.temperatureUnit = false;
        }
        isShake = (boolean) SPUtils.getParam(MyApplication.this, "vibrate", false);
        isVoice = (boolean) SPUtils.getParam(this, "voice", true);//voice

        // Each fallback equals the value setDefaultParam writes, so a missing key reads the same
        // as on a fresh install.
        batteryUp = (int) SPUtils.getParam(MyApplication.this, "power_lower_all", 20);//low
        frontTemperatureUp = (int) SPUtils.getParam(MyApplication.this, "front_temp_upper", 65);//high
        frontPressureUp = (int) SPUtils.getParam(MyApplication.this, "front_press_upper", 300);//high
        frontPressureLow = (int) SPUtils.getParam(MyApplication.this, "front_press_lower", 200);//low
        rearTemperatureUp = (int) SPUtils.getParam(MyApplication.this, "rear_temp_upper", 65);//high
        rearPressureUp = (int) SPUtils.getParam(MyApplication.this, "rear_press_upper", 300);//high
        rearPressureLow = (int) SPUtils.getParam(MyApplication.this, "rear_press_lower", 200);//low

    }

    /**
     * Storing "press_unit" here is what makes later launches skip the fresh-install branch of
     * getSetValue.
     */
    private void setDefaultParam() {
        SPUtils.setParam(MyApplication.this, "vibrate", false);
        SPUtils.setParam(MyApplication.this, "voice", true);
        SPUtils.setParam(MyApplication.this, "press_unit", "kpa");
        SPUtils.setParam(MyApplication.this, "temp_unit", "c");

        SPUtils.setParam(MyApplication.this, "power_lower_all", 20);//low

        SPUtils.setParam(MyApplication.this, "front_temp_upper", 65);//high
        SPUtils.setParam(MyApplication.this, "front_press_upper", 300);//high
        SPUtils.setParam(MyApplication.this, "front_press_lower", 200);//low

        SPUtils.setParam(MyApplication.this, "rear_temp_upper", 65);//high
        SPUtils.setParam(MyApplication.this, "rear_press_upper", 300);//high
        SPUtils.setParam(MyApplication.this, "rear_press_lower", 200);//low
    }

    //初始化数据库
    private void initdatabases() {
        // Inserts one row of starting values, all "0" except carnumber "1", only when
        // mySqlite.findData() returns false; otherwise nothing is written.
        if (!mySqlite.findData()) {
            ContentValues values = new ContentValues();
            values.put("tyreone", "0");
            values.put("tyretwo", "0");
            values.put("tyrethree", "0");
            values.put("tyrefour", "0");
            values.put("tpmsname", "0");
            values.put("carnumber", "1");
            values.put("location", "0");
            mySqlite.insert(values);
        }
    }
}
