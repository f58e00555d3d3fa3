/*
 * Each isX check is answered by isBrand against one or two fixed names, so Huawei also matches
 * honor and Xiaomi also matches redmi.
 */
package com.belnoro.tyed.permission;

import android.os.Build;

/**
 * 判断手机品牌（Build.BRAND 或 Build.MANUFACTURER，不区分大小写），用于显示各品牌的保活设置方法。
 */
public class KeepLiveUtils {

    public static boolean isHuawei() {
        return isBrand("huawei") || isBrand("honor");
    }

    public static boolean isVIVO() {
        return isBrand("vivo");
    }

    public static boolean isOPPO() {
        return isBrand("oppo");
    }

    public static boolean isXiaomi() {
        return isBrand("xiaomi") || isBrand("redmi");
    }

    public static boolean isLenovo() {
        return isBrand("lenovo");
    }

    public static boolean isSamsung() {
        return isBrand("samsung");
    }

    public static boolean isMeizu() {
        return isBrand("meizu");
    }

    public static boolean isNubia() {
        return isBrand("nubia");
    }

    private static boolean isBrand(String brand) {
        // Whole-string comparison only: a value that merely contains the name, or a null field,
        // gives false for that field.
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
