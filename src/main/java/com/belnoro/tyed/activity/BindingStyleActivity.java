/*
 * Lets the user choose how to bind devices. Three buttons open BindingDeviceActivity with a "type"
 * extra that names the button, and a fourth button starts the QR scanner. The intent extras read
 * in initView are kept in fields and passed on in onClick. onCreate also stores "set_statechange"
 * as "true" through SPUtils. A scan result whose trimmed text is 27 characters long opens
 * MainActivity, and any other non-empty result shows a toast.
 */
package com.belnoro.tyed.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.zxing.activity.CaptureActivity;

public class BindingStyleActivity extends BaseActivity implements View.OnClickListener {

    private Button btSaomiao, btAuto, btManual, btOnebond;
    private String tianjia;
    private ImageView imageViewBack;
    /**
     * Copied from the launching intent's extras. Each one is null when the caller did not supply
     * it.
     */
    private String count, bdxsb, shouci;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingstyle);
        getSupportActionBar().hide();
        initView();
        SPUtils.setParam(this, "set_statechange", "true");
    }

    private void initView() {

        tianjia = getIntent().getStringExtra("tianjia");
        count = getIntent().getStringExtra("count");
        // Read under the key "banding" but forwarded to BindingDeviceActivity under "bdxinshe".
        bdxsb = getIntent().getStringExtra("banding");
        shouci = getIntent().getStringExtra("shouci");
        btSaomiao = findViewById(R.id.bt_saomiao);
        btAuto = findViewById(R.id.bt_auto);
        btManual = findViewById(R.id.bt_manual);
        btOnebond = findViewById(R.id.bt_onebond);

        btSaomiao.setOnClickListener(this);
        btAuto.setOnClickListener(this);
        btManual.setOnClickListener(this);
        btOnebond.setOnClickListener(this);

        imageViewBack = findViewById(R.id.imageView_back);
        imageViewBack.setOnClickListener(this);

        // When launched with tianjia "saomiaoshoudong", as CarSwitchActivity does when adding a
        // car, only the scan and manual buttons stay visible.
        if (tianjia != null) {
            if (tianjia.equals("saomiaoshoudong")) {
                btAuto.setVisibility(View.GONE);
                btOnebond.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_saomiao:
                intent = new Intent(BindingStyleActivity.this, BindingDeviceActivity.class);
                intent.putExtra("type", "bt_saomiao");
                // Only the "saomiaoshoudong" marker is forwarded, and other tianjia values are
                // dropped. If shouci is also set, "count" is put a second time with the same
                // value, which simply replaces the first.
                if (tianjia != null) {
                    if (tianjia.equals("saomiaoshoudong")) {
                        intent.putExtra("tianjia", "saomiaoshoudong");
                        intent.putExtra("count", count);
                    }
                }
                if (bdxsb != null) {
                    intent.putExtra("bdxinshe", bdxsb);
                }
                if (shouci != null) {
                    intent.putExtra("shouci", shouci);
                    intent.putExtra("count", count);
                }

                startActivity(intent);
                break;
            case R.id.bt_auto:
                intent = new Intent(BindingStyleActivity.this, BindingDeviceActivity.class);
                // The auto case never forwards tianjia. This matches initView, which hides this
                // button in the "saomiaoshoudong" mode.
                intent.putExtra("type", "bt_auto");
                if (bdxsb != null) {
                    intent.putExtra("bdxinshe", bdxsb);
                }
                if (shouci != null) {
                    intent.putExtra("shouci", shouci);
                    intent.putExtra("count", count);
                }

                startActivity(intent);
                break;
            case R.id.bt_manual:
                intent = new Intent(BindingStyleActivity.this, BindingDeviceActivity.class);
                intent.putExtra("type", "bt_manual");
                if (tianjia != null) {
                    if (tianjia.equals("saomiaoshoudong")) {
                        intent.putExtra("tianjia", "saomiaoshoudong");
                        intent.putExtra("count", count);
                    }
                }
                if (bdxsb != null) {
                    intent.putExtra("bdxinshe", bdxsb);
                }
                if (shouci != null) {
                    intent.putExtra("shouci", shouci);
                    intent.putExtra("count", count);
                }


                startActivity(intent);
                break;
            case R.id.bt_onebond:
                //没有相机权限时先申请权限，否则打开扫码界面
                if (ContextCompat.checkSelfPermission(BindingStyleActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    // 11003 tags the camera permission request. The scanner only starts from the
                    // else branch, with request code REQ_QR_CODE.
                    ActivityCompat.requestPermissions(BindingStyleActivity.this, new String[]{Manifest.permission.CAMERA}, 11003);
                } else {
                    intent = new Intent(this, CaptureActivity.class);
                    // The scanned text comes back through onActivityResult under the same
                    // REQ_QR_CODE request code.
                    startActivityForResult(intent, BindingDeviceActivity.REQ_QR_CODE);
                }
                break;
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    //扫码后 接数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == BindingDeviceActivity.REQ_QR_CODE && resultCode == RESULT_OK) {
            String s = data.getExtras().getString("qr_scan_result");
            Log.i("自定义打印TAGsaomiaoxinxi", s);
            if (!TextUtils.isEmpty(s)) {
                // Lowercasing does not change the length, so only the trimmed length decides. For
                // example, a 27-character code with a trailing space trims to 27 and opens
                // MainActivity, while a 26-character code shows the erweimatishi toast.
                if (s.trim().toLowerCase().length() == 27) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(BindingStyleActivity.this, R.string.erweimatishi, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
