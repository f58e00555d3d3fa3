/*
 * Every screen extends this: the context is rebuilt from a copy of the current configuration whose
 * locale follows Store, so only the language changes, and it is in place before any layout
 * inflates.
 */
package com.belnoro.tyed.activity;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.belnoro.tyed.utils.Store;

import java.util.Locale;

/**
 * 所有界面的基类：在加载布局之前按 Store 保存的语言（中文或英文）设置资源。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(Store.getLanguageLocal(newBase) ? Locale.CHINESE : Locale.ENGLISH);
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }
}
