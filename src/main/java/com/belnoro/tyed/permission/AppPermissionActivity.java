/*
 * Shows a screen that sends the user to the system settings that let the app keep running in the
 * background: the app's own permission page, the battery optimization exemption, and general
 * settings. initView wires each entry to its handler, shows the battery entry only on API 23 and
 * above while the app is not yet exempt, and fills a help text chosen by phone brand. The
 * exemption request is started for a result with BATTERY_OK, and onActivityResult checks the
 * exemption again to swap the tappable entry for a plain title.
 */
package com.belnoro.tyed.permission;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoro.tyed.R;
import com.belnoro.tyed.activity.BaseActivity;

public class AppPermissionActivity extends BaseActivity {
    /**
     * lowPowerLinearLayout is the tappable battery entry and lowPowerTitle replaces it once the
     * app is exempt; initView and onActivityResult always toggle the two together, one visible and
     * one gone.
     */
    private LinearLayout locationLinearLayout, lowPowerLinearLayout, highPowerLinearLayout;
    private LinearLayout highPowerView, lowPowerView;
    private TextView textView, lowPowerTitle;
    /**
     * Request code for both battery settings screens, matched in onActivityResult.
     */
    private final int BATTERY_OK = 12;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permission);
        getSupportActionBar().hide();
        initView();
    }

    private void initView() {
        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPermissionActivity.this.finish();
            }
        });
        //定位权限
        locationLinearLayout = findViewById(R.id.app_dingwei_quanxian);
        locationLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationPermissionSet();
            }
        });
        //其它权限
        lowPowerLinearLayout = findViewById(R.id.app_dianchiyouhua_quanxian);
        lowPowerLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowPowerPermissionSet();
            }
        });
        highPowerLinearLayout = findViewById(R.id.app_dianchigao_quanxian);
        highPowerLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highPowerPermissionSet();
            }
        });
        //权限内容view
        highPowerView = findViewById(R.id.high_power_content_view);
        lowPowerView = findViewById(R.id.app_dianchiyouhua_quanxian_view);
        textView = findViewById(R.id.app_background_run_title);
        lowPowerTitle = findViewById(R.id.app_dianchiyouhua_quanxian_title);
        // Battery optimization and its exemption exist only from API 23, so on older versions the
        // whole section is hidden and its entry is never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            lowPowerView.setVisibility(View.VISIBLE);
            if (!isIgnoringBatteryOptimizations()) {
                lowPowerLinearLayout.setVisibility(View.VISIBLE);
                lowPowerTitle.setVisibility(View.GONE);
            } else {
                lowPowerLinearLayout.setVisibility(View.GONE);
                lowPowerTitle.setVisibility(View.VISIBLE);
            }
        }else {
            lowPowerView.setVisibility(View.GONE);
        }

        //显示不同品牌手机的保活设置解决方案
        dataHandleByBrand();
    }

    /**
     * 根据不同品牌手机显示不同的保活解决方案
     */
    private void dataHandleByBrand() {
        // highPowerView is hidden first and only the vivo and OPPO branches show it again. The
        // checks run in order and the first matching brand wins.
        highPowerView.setVisibility(View.GONE);
        if (KeepLiveUtils.isHuawei()) {
            // Every branch builds the same two leading paragraphs followed by the brand's own
            // text, joined by blank lines; Samsung gets two brand paragraphs.
            textView.setText(getString(R.string.permission_message_17)+"\n\n"+getString(R.string.permission_message_18)+"\n\n"+getString(R.string.permission_message_huawei));
        } else if (KeepLiveUtils.isVIVO()) {
            highPowerView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.permission_message_17)+"\n\n"+getString(R.string.permission_message_18)+"\n\n"+getString(R.string.permission_message_vivo));
        } else if (KeepLiveUtils.isOPPO()) {
            highPowerView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.permission_message_17)+"\n\n"+getString(R.string.permission_message_18)+"\n\n"+getString(R.string.permission_message_oppo));
        } else if (KeepLiveUtils.isXiaomi()) {
            textView.setText(getString(R.string.permission_message_17)+"\n\n"+getString(R.string.permission_message_18)+"\n\n"+getString(R.string.permission_message_xiaomi));
        } else if (KeepLiveUtils.isLenovo()) {
            textView.setText(getString(R.string.permission_message_17)+"\n\n"+getString(R.string.permission_message_18)+"\n\n"+getString(R.string.permission_message_lianxiang));
        } else if (KeepLiveUtils.isSamsung()) {
            textView.setText(getString(R.string.permission_message_17)+"\n\n"+getString(R.string.permission_message_18)+"\n\n"+getString(R.string.permission_message_sanxing_1)+"\n\n"+getString(R.string.permission_message_sanxing_2));
        } else if (KeepLiveUtils.isMeizu()) {
            textView.setText(getString(R.string.permission_message_17)+"\n\n"+getString(R.string.permission_message_18)+"\n\n"+getString(R.string.permission_message_meizu));
        } else if (KeepLiveUtils.isNubia()) {
            textView.setText(getString(R.string.permission_message_17)+"\n\n"+getString(R.string.permission_message_18)+"\n\n"+getString(R.string.permission_message_lubiya));
        } else {
            //其它品牌不需要太特殊处里。
            textView.setText(getString(R.string.permission_message_17)+"\n\n"+getString(R.string.permission_message_18)+"\n\n"+getString(R.string.permission_message_default));
        }
    }

    /**
     * 高功耗启动，跳转到设置界面
     */
    private void highPowerPermissionSet() {
        // Opens the top-level settings screen, from which the user must find the right page by
        // hand.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * 低功耗后台，跳转到权限设置页面
     */
    private void lowPowerPermissionSet() {
        // Below API 23 a tap does nothing, though the entry is hidden there anyway.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ignoringBatteryOptimizations();
        }
    }

    /**
     * 定位，跳转到权限设置页面
     */
    private void locationPermissionSet() {
        // Opens this app's details page; if no activity handles it, startActivity throws
        // ActivityNotFoundException and the general settings screen is opened instead, without a
        // further guard.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }catch (Exception e){
            //如果上面的语句发生异常，跳转到设置，自己选择
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }


    /**
     * 判断是否设置忽略电池优化
     * true：已经设置后台电池优化
     * false：还没有设置后台电池优化
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        // If the service is unavailable the method reports false, so the battery entry stays
        // visible.
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 点击忽略电池优化。
     * <p>
     * 1.首先点击会提示是否允许应用不受电量优化的影响，并且始终在后台运行。
     * 点击允许，电池设置界面就会显示允许后台运行
     * 2.点击禁止，返回电池设置界面显示未允许后台运行
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void ignoringBatteryOptimizations() {
        // Fallback order: the direct exemption request for this package, then the list of all
        // apps, then a dialog explaining the manual steps; when already exempt it only logs.
        if (!isIgnoringBatteryOptimizations()) {
            Log.d("自定义打印TAG","未设置忽略电池优化: ");
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                // resolveActivity returns null when no installed activity accepts the intent, and
                // checking it before starting means startActivityForResult cannot fail for that
                // reason.
                if (intent.resolveActivity(getPackageManager()) == null){
                    Log.d("自定义打印TAG","未设置忽略电池优化: 11111111");
                    //如果无法直接请求，检测是否可以跳转到电池优化的批量管理页面让用户选择。
                    // The list of all apps takes no package data: with it, no screen resolves.
                    intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    if (intent.resolveActivity(getPackageManager()) == null){
                        //如果也无法跳转，显示窗口教用户自己去设置界面设置
                        showdialog();
                    }else {
                        // Both screens share BATTERY_OK, so onActivityResult handles either the
                        // same way.
                        startActivityForResult(intent,BATTERY_OK);
                    }
                }else {
                    Log.d("自定义打印TAG","未设置忽略电池优化: 2222222222");
                    startActivityForResult(intent,BATTERY_OK);
                }
            }catch (Exception e){
                // Any other failure is only printed, and the screen stays unchanged.
                e.printStackTrace();
            }
        } else {
            Log.d("自定义打印TAG","已经设置忽略电池优化: ");
        }
    }

    /**
     * 本机没有电池优化设置页面：说明如何手动设置，可直接打开设置。
     */
    private void showdialog() {
        // The positive button opens general settings through highPowerPermissionSet; the negative
        // button has no listener and just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tishi)
                .setMessage(R.string.permission_dialog_message)
                .setPositiveButton(R.string.permission_dialog_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        highPowerPermissionSet();
                    }
                })
                .setNegativeButton(R.string.text_cancel, null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        switch (requestCode) {
            case BATTERY_OK:
                Log.d("自定义打印TAG","onActivityResult: " + resultCode);
                // The list of all apps answers RESULT_CANCELED whatever the user chose, and a
                // declined request does too, so the entry is hidden only once the app is exempt.
                if (isIgnoringBatteryOptimizations()){
                    lowPowerLinearLayout.setVisibility(View.GONE);
                    lowPowerTitle.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
