/*
 * Answers whether the interface should be Chinese; BaseActivity reads it when attaching each
 * screen's context, and setLanguageLocal writes the choice.
 */
package com.belnoro.tyed.utils;

import android.content.Context;

import com.belnoro.tyed.SPUtils.SPUtils;

import java.util.Locale;

/**
 * 保存的界面语言：true 中文，false 英文；未选择时跟随手机语言。
 */
public class Store {

    public static boolean getLanguageLocal(Context context) {
        String language = (String) SPUtils.getParam(context, SPUtils.LANGUAGE, "");
        // Any stored value other than SPUtils.CHINESE, not just ENGLISH, reads as English.
        if (language.equals("")) {
            return "zh".equals(Locale.getDefault().getLanguage());
        }
        return language.equals(SPUtils.CHINESE);
    }

    public static void setLanguageLocal(Context context, boolean chinese) {
        SPUtils.setParam(context, SPUtils.LANGUAGE, chinese ? SPUtils.CHINESE : SPUtils.ENGLISH);
    }
}
