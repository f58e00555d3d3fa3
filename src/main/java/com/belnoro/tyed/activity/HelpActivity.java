/*
 * Help menu screen. The back image finishes it, and the device and app buttons each open
 * HelpDetailActivity with a "type" extra of "device" or "app". That extra chooses the title and
 * images shown there.
 */
package com.belnoro.tyed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belnoro.tyed.R;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageViewBack;
    private Button btDevice,btApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getSupportActionBar().hide();
        initView();
    }

    private void initView() {
        imageViewBack = findViewById(R.id.imageView_back);
        imageViewBack.setOnClickListener(this);
        btDevice = findViewById(R.id.bt_device);
        btApp = findViewById(R.id.bt_app);
        btDevice.setOnClickListener(this);
        btApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.bt_device:
                Intent intent1 = new Intent(this, HelpDetailActivity.class);
                // HelpDetailActivity treats any type other than "device" as app help. The "app"
                // value below therefore only needs to differ from "device".
                intent1.putExtra("type", "device");
                startActivity(intent1);
                break;
            case R.id.bt_app:
                Intent intent2 = new Intent(this, HelpDetailActivity.class);
                intent2.putExtra("type", "app");
                startActivity(intent2);
                break;
        }
    }
}
