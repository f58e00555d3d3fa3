/*
 * Shows a help page whose title and images depend on the "type" extra and the device language.
 * "device" shows the device help image. Any other value, or a missing extra, shows the two app
 * help images. Each branch picks the Chinese images when the locale language is "zh" and the other
 * set otherwise.
 */
package com.belnoro.tyed.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnoro.tyed.R;

public class HelpDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_help,ivBackHelp,imageView2,iv_help2,imageViewBackHelp;
    private String  type;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        getSupportActionBar().hide();
        // initView must run before the type check, because it looks up tvTitle, which both
        // branches set.
        initView();

        imageView2 = findViewById(R.id.imageView2);
        iv_help2 = findViewById(R.id.iv_help2);

        // Only the language part of the locale is compared, so zh-CN and zh-TW both count as "zh".
        String languageCode = getResources().getConfiguration().locale.getLanguage();
        type = getIntent().getStringExtra("type");
        if ("device".equals(type)){
            tvTitle.setText(getString(R.string.ac_help_device));
            // The device page sets only imageView2, so iv_help2 keeps whatever the layout gives
            // it.
            if ("zh".equals(languageCode)) {
                imageView2.setImageResource(R.mipmap.instructmentcn);
            } else {
                imageView2.setImageResource(R.mipmap.instructmenten);
            }
        }else {
            tvTitle.setText(getString(R.string.ac_help_app));
            if ("zh".equals(languageCode)){
                imageView2.setImageResource(R.mipmap.czh);
                iv_help2.setImageResource(R.mipmap.dzh);
            }else {
                imageView2.setImageResource(R.mipmap.a);
                iv_help2.setImageResource(R.mipmap.b);
            }
        }
    }

    private void initView() {
        ivBackHelp = findViewById(R.id.iv_back_help);
        tvTitle = findViewById(R.id.tv_title);
        ivBackHelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_help:
                finish();
                break;
        }

    }
}
