/*
 * Gathers the preference keys, defaults and process-wide flags of the tyre screens, and reads and
 * writes them in three private SharedPreferences files. setParam and getParam serve the main file
 * and pick the typed put or get from the runtime class of the value or default. setPretyParam,
 * getPretyParam, putString and getString all work on a second file, and setInitParam and
 * getInitParam work on a third. Each key lives in only one file, so a value must be read through
 * the same family of methods that wrote it. Every write commits synchronously on the calling
 * thread, while the public static flags live only in memory.
 */
package com.belnoro.tyed.SPUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static final String TPMS = "TPMS";
    public static final String BLENAMEGL = "TPMSR_";
    public static final String TPMSR_BIND1 = "tpmsr_bind1";
    public static final String TPMSR_BIND2 = "tpmsr_bind2";
    public static final String TPMSR_BIND3 = "tpmsr_bind3";
    public static final String TPMSR_BIND4 = "tpmsr_bind4";
    /**
     * Null until assigned elsewhere; unlike the neighbouring constants, these can change at
     * runtime.
     */
    public static String BROADCAST_BIND_TYRE1;
    public static String BROADCAST_BIND_TYRE2;
    public static String BROADCAST_BIND_TYRE3;
    public static String BROADCAST_BIND_TYRE4;
    public static final String TPMSR_BIND_OVER = "tpmsr_bind_over";
    public static final String TZJQ = "tzjq";
    public static final String TZJQ_BINDOK = "tzjq_bindok";
    public static final String TZJQ_NOBIND = "tzjqnobind";
    /**
     * In-memory flags shared across the process: they are not saved to preferences and are false
     * again after a restart. They are boxed Booleans, so unboxing them works only while nothing
     * sets them to null.
     */
    public static Boolean ONBINDTPMS = false;
    public static Boolean ONBINDTPMSR = false;

    //***************************胎号对胎位*******************************************
    public static final String TYRE1 = "leftfrontwheel";
    /**
     * Numbered constants follow one wheel order across the groups below: 1 is left front or top, 2
     * right front or top, 3 left bottom and 4 right bottom.
     */
    public static final String TYRE2 = "rightfrontwheel";
    public static final String TYRE3 = "leftbottomwheel";
    public static final String TYRE4 = "rightbootomwheel";
    //***************************胎号对胎位*******************************************

    public static final String COLOUR_LEFTTOP = "colour_one";
    public static final String COLOUR_RIGHTTOP = "colour_two";
    public static final String COLOUR_LEFTBOTTOM = "colour_three";
    public static final String COLOUR_RIGHTBOTTOM = "colour_four";
    /**
     * Each quantity has one key per wheel, numbered 1 to 4. A stored value is found by the string,
     * not by the constant's name, so editing a string leaves anything saved under the old one
     * unread.
     */
    public static final String CELSIUSC_VALUE1 = "celsiusc1";
    public static final String CELSIUSC_VALUE2 = "celsiusc2";
    public static final String CELSIUSC_VALUE3 = "celsiusc3";
    public static final String CELSIUSC_VALUE4 = "celsiusc4";
    public static final String CELSIUSC_VISIBLE1 = "visiblewd1";
    public static final String CELSIUSC_VISIBLE2 = "visiblewd2";
    public static final String CELSIUSC_VISIBLE3 = "visiblewd3";
    public static final String CELSIUSC_VISIBLE4 = "visiblewd4";
    public static final String CELSIUSC_WARNING1 = "warningwd1";
    public static final String CELSIUSC_WARNING2 = "warningwd2";
    public static final String CELSIUSC_WARNING3 = "warningwd3";
    public static final String CELSIUSC_WARNING4 = "warningwd4";
    public static final String PRESSURE_VALUE1 = "pressure1";
    public static final String PRESSURE_VALUE2 = "pressure2";
    public static final String PRESSURE_VALUE3 = "pressure3";
    public static final String PRESSURE_VALUE4 = "pressure4";
    public static final String PRESSURE_VISIBLE1 = "visibleyl1";
    public static final String PRESSURE_VISIBLE2 = "visibleyl2";
    public static final String PRESSURE_VISIBLE3 = "visibleyl3";
    public static final String PRESSURE_VISIBLE4 = "visibleyl4";
    public static final String PRESSURE_WARNING1 = "warningyl1";
    public static final String PRESSURE_WARNING2 = "warningyl2";
    public static final String PRESSURE_WARNING3 = "warningyl3";
    public static final String PRESSURE_WARNING4 = "warningyl4";
    public static final String POWER_VISIBLE1 = "visibledl1";
    public static final String POWER_VISIBLE2 = "visibledl2";
    public static final String POWER_VISIBLE3 = "visibledl3";
    public static final String POWER_VISIBLE4 = "visibledl4";
    public static final String POWER_WARNING1 = "warningdl1";
    public static final String POWER_WARNING2 = "warningdl2";
    public static final String POWER_WARNING3 = "warningdl3";
    public static final String POWER_WARNING4 = "warningdl4";
    public static final String ISLEAK1 = "visibl1";
    public static final String ISLEAK2 = "visibl2";
    public static final String ISLEAK3 = "visibl3";
    public static final String ISLEAK4 = "visibl4";
    public static final String CURRENTNUMBER = "currentnumber";
    public static final String CURRENT_CAR_NUMBER = "currentcarnumber";
    public static final String MOTION_LESS = "motionless";
    public static final String CHANGE_STATE = "changestate";
    public static final String SET_STATE_CHANGE = "set_statechange";



    //动画
    public static final String KEY_ANIMATION = "keydonghua";
    public static final String TIAO_TAI_ONE = "tiaotaione";
    public static final String TIAO_TAI_TWO = "tiaotaitwo";
    public static final String TIAO_TAI_THREE = "tiaotaithree";
    public static final String TIAO_TAI_FOUR = "tiaotaifour";
    public static final String TIAO_TAI_DONGHUAGUOLV = "tiao_tai_donghuaguolv"; //动画过滤
    /**
     * Per-wheel animation states held only in memory, shared by every caller in the process and
     * starting false each run.
     */
    public static Boolean ANIMATION1 = false;
    public static Boolean ANIMATION2 = false;
    public static Boolean ANIMATION3 = false;
    public static Boolean ANIMATION4 = false;

    public static Boolean ISONPAUSE = false;

    public static Boolean RESUMEANIMATION1 = false;
    public static Boolean RESUMEANIMATION2 = false;
    public static Boolean RESUMEANIMATION3 = false;
    public static Boolean RESUMEANIMATION4 = false;

    public static Boolean ISRESUME_ANIMATION = false;


    public static final String DATA_INITDATA1 = "initdata1";
    public static final String DATA_INITDATA2 = "initdata2";
    public static final String DATA_INITDATA3 = "initdata3";
    public static final String DATA_INITDATA4 = "initdata4";
    public static final String TIME_GET_BORAD1 = "time_get_broad1";
    public static final String TIME_GET_BORAD2 = "time_get_broad2";
    public static final String TIME_GET_BORAD3 = "time_get_broad3";
    public static final String TIME_GET_BORAD4 = "time_get_broad4";
    public static final String CLICK_TAG = "clicktag";
    /**
     * These are key names, not switches; the on or off state is whatever value is stored under
     * them.
     */
    public static final String IS_VIBRATE_ON = "vibrate";
    public static final String IS_VOICE_ON = "voice";
    public static final String POWER_LOWER = "power_lower_all";
    public static final String POWER_ERR_TIME1 = "power_err_time1";
    public static final String POWER_ERR_TIME2 = "power_err_time2";
    public static final String POWER_ERR_TIME3 = "power_err_time3";
    public static final String POWER_ERR_TIME4 = "power_err_time4";
    /**
     * Kept as the text "20" rather than a number, so it fits String reads and must be parsed
     * before any arithmetic.
     */
    public static final String POWER_DEFAULT_LOWER = "20";
    public static final String TAG_CAR_NUMBER = "tagcarnumber";

    public static final String PRESS_UNIT = "press_unit";
    public static final String PRESS_UNIT_KPA = "kpa";
    public static final String PRESS_UNIT_PSI = "psi";
    public static final String PRESS_UNIT_BAR = "bar";
    /**
     * Not final, like several keys below, so any code can reassign it at runtime and later reads
     * then use the new key.
     */
    public static String KEYABNORMALITYREPAIR = "keyabnormalityrepair";
    public static String GET_DATA = "getData";

    public static final String TEMP_UNIT = "temp_unit";
    public static final String TEMP_UNIT_F = "f";
    public static final String TEMP_UNIT_C = "c";

    //前轮：气压，温度
    public static final String FRONT_PRESS_UPPER = "front_press_upper";
    public static final String FRONT_PRESS_LOWER = "front_press_lower";
    public static final String FRONT_TEMP_UPPER = "front_temp_upper";

    //后轮：气压，温度
    public static final String REAR_PRESS_UPPER = "rear_press_upper";
    public static final String REAR_PRESS_LOWER = "rear_press_lower";
    public static final String REAR_TEMP_UPPER = "rear_temp_upper";

    //胎压，温度
    public static final String PRESS_UPPER = "press_upper";
    public static final String PRESS_LOWER = "press_lower";
    public static final String TEMP_UPPER = "temp_upper";

    //PRE_TYRES
    public static final String PRE_TYRE1 = "80";
    /**
     * The final PRE_TYRE strings stay fixed, while the PRETYRE fields below start at "0" and can
     * be overwritten at runtime.
     */
    public static final String PRE_TYRE2 = "81";
    public static final String PRE_TYRE3 = "82";
    public static final String PRE_TYRE4 = "83";
    public static String PRETYRE1 = "0";
    public static String PRETYRE2 = "0";
    public static String PRETYRE3 = "0";
    public static String PRETYRE4 = "0";

    //改变位置
    public static String CHANGELOCATION_ONE = "lefttop";
    /**
     * These position names are mutable statics, so their current values may differ from the
     * initializers shown here.
     */
    public static String CHANGELOCATION_TWO = "righttop";
    public static String CHANGELOCATION_THREE = "leftbottom";
    public static String CHANGELOCATION_FOUR = "rightbottom";

    //默认阈值
    public static final String PRESS_DEFAULT_UPPER = "3.0";
    /**
     * Thresholds are strings; a caller parses them before comparing, e.g.
     * Float.parseFloat(PRESS_DEFAULT_UPPER) gives 3.0f.
     */
    public static final String PRESS_DEFAULT_LOWER = "2.0";
    public static final String TEMP_DEFAULT_UPPER = "65";


    public static String LANGUAGE = "language";//设置语言
    public static String CHINESE = "chinese";
    public static String ENGLISH = "english";
    /**
     * A plain boolean, so unlike the Boolean flags above it can never be null.
     */
    public static boolean SETLANGUAGE = false;

    public static boolean BROADCAST_BIND_SWITCH1 = false;//绑定开关按钮状态
    public static boolean BROADCAST_BIND_SWITCH2 = false;//绑定开关按钮状态
    public static boolean BROADCAST_BIND_SWITCH3 = false;//绑定开关按钮状态
    public static boolean BROADCAST_BIND_SWITCH4 = false;//绑定开关按钮状态

    public static String ISSCREEN_OFF = "isscreen_off";

    public static String BROADCAST_STRING1 = "broadcase1";
    public static String BROADCAST_STRING2 = "broadcase2";
    public static String BROADCAST_STRING3 = "broadcase3";
    public static String BROADCAST_STRING4 = "broadcase4";

    public static final String BROADCAST_SP_TYRE1 = "broadcast_sp_tyre1";
    public static final String BROADCAST_SP_TYRE2 = "broadcast_sp_tyre2";
    public static final String BROADCAST_SP_TYRE3 = "broadcast_sp_tyre3";
    public static final String BROADCAST_SP_TYRE4 = "broadcast_sp_tyre4";
    public static String BROADCAST_SWICH1 = "broadcase_swich1";
    public static String BROADCAST_SWICH2 = "broadcase_swich2";
    public static String BROADCAST_SWICH3 = "broadcase_swich3";
    public static String BROADCAST_SWICH4 = "broadcase_swich4";

    public static String KEYCODE_BACK = "keycode_back";

    public static String UNITPSI1 = "unipsi1";
    public static String UNITKPA1 = "unitkpa1";
    public static String UNITBAR1 = "unitBAR1";

    public static String UNITPSI2= "unipsi2";
    public static String UNITKPA2= "unitkpa2";
    public static String UNITBAR2= "unitBAR2";

    public static String UNITPSI3 = "unipsi3";
    public static String UNITKPA3 = "unitkpa3";
    public static String UNITBAR3 = "unitBAR3";

    public static String UNITPSI4 = "unipsi4";
    public static String UNITKPA4 = "unitkpa4";
    public static String UNITBAR4 = "unitBAR4";

    public static String KEY_SHENGYIN = "key_shengyin";//声音

    public static final String CARHAOSAVE = "carnumbersave";
    public static final String QRCODE_STRING = "qrcode_string";


    /**
     * Names of the three preference files. They are private, so only the helpers below open them,
     * and each helper family is tied to exactly one file.
     */
    private static final String PRETYRE_NAME = "pretyre_name";
    private static final String FILE_NAME = "tyre_check";
    private static final String INITMESSAGE = "init_message";

    public static Boolean SHOUDONG1 = false;
    public static Boolean SHOUDONG2 = false;
    public static Boolean SHOUDONG3 = false;
    public static Boolean SHOUDONG4 = false;

    private static boolean lefttoptemperatureboolean = false;
    private static boolean lefttoppressurehighboolean = false;
    private static boolean lefttoppressurelowerboolean = false;
    private static boolean lefttopleakboolean = false;
    private static boolean lefttoppowerboolean = false;

    private static boolean righttoptemperatureboolean = false;
    private static boolean righttoppressurehighboolean = false;
    private static boolean righttoppressurelowerboolean = false;
    private static boolean righttopleakboolean = false;
    private static boolean righttoppowerboolean = false;

    private static boolean leftbottomtemperatureboolean = false;
    private static boolean leftbottompressurehighboolean = false;
    private static boolean leftbottompressurelowerboolean = false;
    private static boolean leftbottomleakboolean = false;
    private static boolean leftbottompowerboolean = false;

    private static boolean rightbottomtemperatureboolean = false;
    private static boolean rightbottompressurehighboolean = false;
    private static boolean rightbottompressurelowerboolean = false;
    private static boolean rightbottomleakboolean = false;
    private static boolean rightbottompowerboolean = false;

    private static boolean lefttopone = false;
    private static boolean righttoptwo = false;
    private static boolean leftbottomthree = false;
    private static boolean rightbottomfour = false;

    private static boolean lefttopexceptionone = false;
    private static boolean righttopexceptiontwo = false;
    private static boolean leftbottomexceptionthree = false;
    private static boolean rightbottomexceptionfour = false;

    /**
     * The runtime class of defaultObject picks the typed put, so autoboxing decides the stored
     * type. setParam(ctx, k, 5) stores an int, while 5.0 boxes to Double, matches no branch and
     * writes nothing, although commit still runs. The parameter named editor is the key, and a
     * null value throws NullPointerException at getClass().
     */
    public static void setParam(Context context, String editor, Object defaultObject) {
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sPreferences = context.getSharedPreferences(
                FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editors = sPreferences.edit();

        if ("String".equals(type)) {
            editors.putString(editor, (String) defaultObject);

        } else if ("Integer".equals(type)) {
            editors.putInt(editor, (Integer) defaultObject);

        } else if ("Boolean".equals(type)) {
            editors.putBoolean(editor, (Boolean) defaultObject);

        } else if ("Float".equals(type)) {
            editors.putFloat(editor, (Float) defaultObject);

        } else if ("Long".equals(type)) {
            editors.putLong(editor, (Long) defaultObject);
        }
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here.
        editors.commit();
    }


    /**
     * 获取*
     */
    public static Object getParam(Context context, String key,
                                  Object defaultObject) {
        // The default's class picks both the getter and the real type of the returned Object, so
        // callers cast to that type, e.g. (String) getParam(ctx, PRESS_UPPER,
        // PRESS_DEFAULT_UPPER).
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sPreferences = context.getSharedPreferences(
                FILE_NAME, context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sPreferences.getString(key, (String) defaultObject);

        } else if ("Integer".equals(type)) {
            // If the key was stored with another type, e.g. written as a String and read with an
            // Integer default, SharedPreferences throws ClassCastException instead of returning
            // the default.
            return sPreferences.getInt(key, (Integer) defaultObject);

        } else if ("Boolean".equals(type)) {
            return sPreferences.getBoolean(key, (Boolean) defaultObject);

        } else if ("Float".equals(type)) {
            return sPreferences.getFloat(key, (Float) defaultObject);

        } else if ("Long".equals(type)) {
            return sPreferences.getLong(key, (Long) defaultObject);
        }
        // Reached only when the default is of another class, such as Double; a missing key alone
        // never gets here, since each branch falls back to the default.
        return null;

    }

    /**
     * Writes only to the PRETYRE_NAME file, which putString also uses, so the two are
     * interchangeable; editor is the key and pre_tyre its value.
     */
    public static void setPretyParam(Context context, String editor, String pre_tyre) {
        SharedPreferences sPreferences = context.getSharedPreferences(
                PRETYRE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editors = sPreferences.edit();
        editors.putString(editor, pre_tyre);
        editors.commit();
    }

    /**
     * Returns defaultObject when the key is absent.
     */
    public static String getPretyParam(Context context, String name, String defaultObject) {
        SharedPreferences sPreferences = context.getSharedPreferences(
                PRETYRE_NAME, context.MODE_PRIVATE);
        return sPreferences.getString(name, defaultObject);
    }

    /**
     * Uses the separate INITMESSAGE file, so keys here never clash with the same names in the
     * other two files, and getParam cannot see them.
     */
    public static void setInitParam(Context context, String editor, String pre_tyre) {
        SharedPreferences sPreferences = context.getSharedPreferences(
                INITMESSAGE, context.MODE_PRIVATE);
        SharedPreferences.Editor editors = sPreferences.edit();
        editors.putString(editor, pre_tyre);
        editors.commit();
    }

    public static String getInitParam(Context context, String name, String defaultObject) {
        SharedPreferences sPreferences = context.getSharedPreferences(
                INITMESSAGE, context.MODE_PRIVATE);
        // Reads only the INITMESSAGE file, so a value saved with setParam under the same key is
        // not seen here.
        return sPreferences.getString(name, defaultObject);
    }



    /**
     * 删除*
     */
    public static void delete(Context context, String key) {
        // Removes the key from the FILE_NAME file only; values saved under the same key through
        // setPretyParam, putString or setInitParam stay. Removing an absent key still commits
        // without error.
        SharedPreferences sPreferences = context.getSharedPreferences(
                FILE_NAME, context.MODE_PRIVATE);
        sPreferences.edit().remove(key).commit();

    }

    /**
     * put string preferences
     *
     * @param context
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     */
    public static void putString( Context context, String key, String value )
    {
        // Same PRETYRE_NAME file as setPretyParam; passing null as value removes the key instead
        // of storing anything.
        SharedPreferences sp = context.getSharedPreferences(PRETYRE_NAME,
                context.MODE_PRIVATE ) ;
        SharedPreferences.Editor editor = sp.edit() ;
        editor.putString(key, value ) ;
        editor.commit() ;

    }



    /**
     * get string preferences
     *
     * @param context
     * @param key     The name of the preference to retrieve
     * @return The value of the preference
     */
    public static String getString( Context context, String key )
    {
        // Falls back to an empty string, so getString(ctx, k) equals getPretyParam(ctx, k, ""); an
        // empty result can't tell a missing key from a stored "".
        SharedPreferences sp = context.getSharedPreferences(PRETYRE_NAME,
                context.MODE_PRIVATE ) ;
        return sp.getString( key, "" ) ;
    }


}
