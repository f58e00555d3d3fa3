/*
 * Settings screen that shows and edits front and rear tyre pressure upper and lower limits,
 * temperature upper limits and a battery threshold, along with pressure and temperature units, a
 * language toggle and a vibration toggle. The current values live in static fields of
 * MyApplication. initView binds views and attaches listeners, then initSetSystem turns those
 * static values into seek bar positions and text labels. Each seek bar listener turns a user-made
 * position back into a value, saves it through SetValueTool and relabels from the static field.
 * Unit choices rewrite every label through SetValueTool's conversions, and a confirm dialog
 * restores defaults and reruns initSetSystem.
 */
package com.belnoro.tyed.activity;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.application.MyApplication;
import com.belnoro.tyed.utils.SetValueTool;
import com.belnoro.tyed.utils.Store;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */

public class SetActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    /**
     * The progress formulas in initSetSystem and the listeners treat every bar as a 0 to 100
     * scale, mapped linearly onto each threshold's range.
     */
    private SeekBar sbPressUpper, sbPressLower, sbTempUpper, sbPowerLower;
    private SeekBar rearSbPressUpper, rearSbPressLower, rearSbTempUpper;
    private ToggleButton tbZhEn, tbVibrate2;
    private TextView tvPressUpper, tvPressLower, tvTempUpper, tvPowerLower;
    private TextView rearTvPressUpper, rearTvPressLower, rearTvTempUpper, tvVersion;
    private TextView textViewFuwu;

    private Button btPsi, btKpa, btBar, btC, btF, btDefault;

    /**
     * Set by isTempUnitC so it matches whichever temperature button is highlighted.
     */
    private boolean isTempC;

    //最大最小值
    private static final int maxPressUpper = 640;
    /**
     * The 360 used as the span in the upper-pressure formulas equals maxPressUpper minus
     * minPressUpper (640 - 280).
     */
    private static final int minPressUpper = 280;
    /**
     * The lower-pressure span of 240 in the formulas is maxPressLower minus minPressLower (250 -
     * 10).
     */
    private static final int maxPressLower = 250;
    private static final int minPressLower = 10;
    /**
     * The temperature span of 20 in the formulas is maxC minus minC (80 - 60).
     */
    private static final int maxC = 80;
    private static final int minC = 60;
    /**
     * The battery bar uses its progress directly as the stored value, with no offset.
     */
    private static final int maxBattery = 100;
    private static final int minBattery = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        getSupportActionBar().hide();
        // initView must run before initSetSystem. initSetSystem writes into the view fields and
        // relies on the focus listeners that initView attaches.
        initView();
        initSetSystem();
        tvVersion = findViewById(R.id.tv_version);
        String versionName = "";
        String packageName = getPackageName();//"com.***.***" 等同于当前包名
        // If the package lookup throws, versionName stays empty and the label shows only the
        // prefix string.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;//版本名
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(getString(R.string.ac_set_verison_current) + versionName);
    }


    /**
     * Maps the stored thresholds onto bar positions using integer division, so fractions are
     * truncated. For example, 460 upper gives (460-280)*100/360 = 50, while 300 gives 2000/360 =
     * 5. This method is also called again after a reset.
     */
    private void initSetSystem() {
        if (MyApplication.isShake) {
            tbVibrate2.setChecked(true);
        } else {
            tbVibrate2.setChecked(false);
        }

        // Because setProgress here is a programmatic change, the listeners' fromUser check stops
        // this sync from saving the values again.
        int value = (MyApplication.frontPressureUp - minPressUpper) * 100 / 360;
        sbPressUpper.setProgress(value);
        tvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureUp,
                MyApplication.pressureUnit));

        // Example: a lower limit of 130 gives (130-10)*100/240 = 50.
        int value1 = (MyApplication.frontPressureLow - minPressLower) * 100 / 240;
        sbPressLower.setProgress(value1);
        tvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureLow,
                MyApplication.pressureUnit));

        // Example: an upper temperature of 70 gives (70-60)*100/20 = 50.
        sbTempUpper.setProgress((MyApplication.frontTemperatureUp - minC) * 100 / 20);

        tvTempUpper.setText(SetValueTool.temperatureValueConversion(MyApplication.frontTemperatureUp,
                MyApplication.temperatureUnit));

        int value3 = (MyApplication.rearPressureUp - minPressUpper) * 100 / 360;
        rearSbPressUpper.setProgress(value3);
        rearTvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureUp,
                MyApplication.pressureUnit));

        int value4 = (MyApplication.rearPressureLow - minPressLower) * 100 / 240;
        rearSbPressLower.setProgress(value4);
        rearTvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureLow,
                MyApplication.pressureUnit));

        rearSbTempUpper.setProgress((MyApplication.rearTemperatureUp - minC) * 100 / 20);
        rearTvTempUpper.setText(SetValueTool.temperatureValueConversion(MyApplication.rearTemperatureUp,
                MyApplication.temperatureUnit));

        // Unit codes are 0 for kPa, 1 for psi and 2 for bar. Gaining focus fires the focus
        // listeners attached in initView, which relabel the pressures and store the unit. If the
        // button already has focus, no callback runs. Any other code focuses no button.
        if (MyApplication.pressureUnit == 0) {
            btKpa.requestFocus();
        } else if (MyApplication.pressureUnit == 1) {
            btPsi.requestFocus();
        } else if (MyApplication.pressureUnit == 2) {
            btBar.requestFocus();
        }

        // temperatureUnit true means Fahrenheit (the F button sets it true), so the highlight call
        // receives its negation.
        if (MyApplication.temperatureUnit) {
            isTempUnitC(false);
        } else {
            isTempUnitC(true);
        }

        sbPowerLower.setProgress(MyApplication.batteryUp);
        tvPowerLower.setText(MyApplication.batteryUp + "");

    }


    /**
     * Looks up every view, wires click, focus and seek bar listeners, and builds the agreement
     * link text. It must finish before initSetSystem touches the views.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        sbPressUpper = findViewById(R.id.sb_press_upper);
        sbPressLower = findViewById(R.id.sb_press_lower);
        tvPressUpper = findViewById(R.id.tv_press_upper);
        tvPressLower = findViewById(R.id.tv_press_lower);
        btPsi = findViewById(R.id.bt_psi);
        btKpa = findViewById(R.id.bt_kpa);
        btBar = findViewById(R.id.bt_bar);
        btC = findViewById(R.id.bt_c);
        btF = findViewById(R.id.bt_f);
        btDefault = findViewById(R.id.bt_default);
        btDefault.setOnClickListener(this);
        tvTempUpper = findViewById(R.id.tv_temp_upper);
        sbTempUpper = findViewById(R.id.sb_temp_upper);
        tvPowerLower = findViewById(R.id.tv_power_lower);
        sbPowerLower = findViewById(R.id.sb_power_lower);
        tbZhEn = findViewById(R.id.tb_zh_en);
        tbVibrate2 = findViewById(R.id.tb_vibrate2);
        tvVersion = findViewById(R.id.tv_version);
        rearSbPressUpper = findViewById(R.id.sb_press_upper_rear);
        rearTvPressUpper = findViewById(R.id.tv_press_upper_rear);
        rearSbPressLower = findViewById(R.id.sb_press_lower_rear);
        rearTvPressLower = findViewById(R.id.tv_press_lower_rear);
        rearSbTempUpper = findViewById(R.id.sb_temp_upper_rear);
        rearTvTempUpper = findViewById(R.id.tv_temp_upper_rear);
        // The drawable reflects the stored language flag: true shows the open image and false
        // shows the closed one.
        boolean language = Store.getLanguageLocal(this);
        if (language) {
            tbZhEn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_tb_open));
        } else {
            tbZhEn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_tb_close));
        }

        tbZhEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored language flag, swaps the drawable to match and records the
                // chosen language name under a separate preference key. It then writes "true"
                // under KEY_SHENGYIN and posts an event so subscribers can react.
                if (Store.getLanguageLocal(SetActivity.this)) {
                    tbZhEn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_tb_close));
                    Store.setLanguageLocal(SetActivity.this, false);
                    SPUtils.setParam(SetActivity.this, "zhongyingwenqihuan", "English");

                } else {
                    tbZhEn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_tb_open));
                    Store.setLanguageLocal(SetActivity.this, true);
                    SPUtils.setParam(SetActivity.this, "zhongyingwenqihuan", "Chinese");
                }

                SPUtils.setParam(SetActivity.this, SPUtils.KEY_SHENGYIN, "true");
                //修改中英文，通知首页更新
                EventBus.getDefault().post("EVENT_REFRESH_LANGUAGE");
            }
        });
        btC.setOnClickListener(this);
        btF.setOnClickListener(this);
        // These are focus listeners, not click listeners, so a unit changes when its button gains
        // focus. That is what lets initSetSystem select a unit with requestFocus.
        btPsi.setOnFocusChangeListener(psi);
        btKpa.setOnFocusChangeListener(kpa);
        btBar.setOnFocusChangeListener(bar);
        //震动开关
        tbVibrate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the static flag rather than reading the toggle's checked state. The two
                // stay aligned only because initSetSystem set the toggle from the same flag when
                // the screen opened.
                MyApplication.isShake = !MyApplication.isShake;
                SPUtils.setParam(SetActivity.this, "vibrate", MyApplication.isShake);
            }
        });
        // Attaches the six threshold listeners for the front and rear wheels.
        frontDataHandle();
        rearDataHandle();

        sbPowerLower.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags are saved, so the programmatic setProgress calls in
                // initSetSystem don't write values back.
                if (b) {
                    // Updates the static field first, because the label is built from it, then
                    // persists the value.
                    MyApplication.batteryUp = i;
                    tvPowerLower.setText(MyApplication.batteryUp + "");
                    SetValueTool.saveBatteryValue(i, SetActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //隐私服务协议
        textViewFuwu = findViewById(R.id.textView_fuwu);

        String zhyw = (String) SPUtils.getParam(SetActivity.this, "zhongyingwenqihuan", "");
        if (zhyw != "" && zhyw != null) {
            if (zhyw.equals("Chinese")) {
                textViewFuwu.setVisibility(View.GONE);
            } else {
                textViewFuwu.setVisibility(View.GONE);
            }
            // Spans cover fixed character offsets 0 to 4 and 7 to 11, giving two blue links. The
            // fuwuxieyi string must be at least 11 characters long, or setSpan throws
            // IndexOutOfBoundsException.
            SpannableString ss = new SpannableString(getString(R.string.fuwuxieyi));
            URLSpan url = new URLSpan("http://www.app-server.example:6789/apk/tpms/tpmsiixieyi.html");
            URLSpan url2 = new URLSpan("http://www.app-server.example:6789/apk/tpms/tpmsiizhengci.html");
            ss.setSpan(url, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1E90FF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(url2, 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1E90FF")), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod makes the URLSpans clickable. A zero auto-link mask stops
            // automatic link detection from replacing the hand-placed spans.
            textViewFuwu.setMovementMethod(LinkMovementMethod.getInstance());
            textViewFuwu.setAutoLinkMask(0);
            textViewFuwu.setText(getString(R.string.fuwuxieyi));
            textViewFuwu.setText(ss);
        }
    }

    /**
     * Attaches the front-wheel listeners. Each one inverts the matching initSetSystem formula,
     * saves the result through SetValueTool and refreshes one label.
     */
    private void frontDataHandle() {
        sbPressUpper.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    double value = i;
                    // Progress 50 gives 0.5*360+280 = 460. Progress 1 gives 283.6, which keeps one
                    // decimal after setScale, and intValue then drops it to 283.
                    int twoFloat = new BigDecimal((value / 100) * 360 + minPressUpper)
                            .setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                    // The label below reads MyApplication.frontPressureUp instead of twoFloat, so
                    // it shows whatever value the save call left in that field.
                    SetValueTool.saveFrontPressureHighValue(twoFloat, SetActivity.this);
                    tvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureUp,
                            MyApplication.pressureUnit));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbPressLower.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    double value1 = i;
                    // Progress 50 gives 0.5*240+10 = 130. Progress 1 gives 12.4, which becomes 12.
                    int twoFloat1 = new BigDecimal((value1 / 100) * 240 + minPressLower)
                            .setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                    SetValueTool.saveFrontPressureDownValue(twoFloat1, SetActivity.this);
                    tvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureLow,
                            MyApplication.pressureUnit));
                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbTempUpper.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    double value2 = i;
                    // The int cast truncates, so progress 33 gives 6.6+60 = 66.6, which becomes
                    // 66.
                    int twoFloat2 = (int) ((value2 / 100) * 20 + minC);
                    SetValueTool.saveFrontTemperatureValue(twoFloat2, SetActivity.this);
                    tvTempUpper.setText(SetValueTool.temperatureValueConversion(MyApplication.frontTemperatureUp,
                            MyApplication.temperatureUnit));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Same mappings and rounding as frontDataHandle, but these listeners save to and label from
     * the rear fields.
     */
    private void rearDataHandle() {
        rearSbPressUpper.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    double value = i;
                    int twoFloat = new BigDecimal((value / 100) * 360 + minPressUpper).setScale(1, BigDecimal.ROUND_HALF_UP).
                            intValue();
                    SetValueTool.saveRearPressureHighValue(twoFloat, SetActivity.this);
                    rearTvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureUp,
                            MyApplication.pressureUnit));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        rearSbPressLower.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    double value1 = i;
                    int twoFloat1 = new BigDecimal((value1 / 100) * 240 + minPressLower).setScale(1, BigDecimal.ROUND_HALF_UP).
                            intValue();
                    SetValueTool.saveRearPressureDownValue(twoFloat1, SetActivity.this);
                    rearTvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureLow,
                            MyApplication.pressureUnit));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        rearSbTempUpper.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    double value2 = i;
                    int twoFloat2 = (int) ((value2 / 100) * 20 + minC);
                    SetValueTool.saveRearTemperatureValue(twoFloat2, SetActivity.this);
                    rearTvTempUpper.setText(SetValueTool.temperatureValueConversion(MyApplication.rearTemperatureUp,
                            MyApplication.temperatureUnit));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back runs savaParam before finishing. The C and F buttons set the highlight, store the
        // unit as "c" or "f" and redraw both temperature labels. Default opens the reset
        // confirmation.
        switch (v.getId()) {
            case R.id.iv_back:
                savaParam();
                finish();
                break;
            case R.id.bt_c:
                isTempUnitC(true);
                SPUtils.setParam(this,"temp_unit","c");
                // Celsius is false in temperatureUnit. The literal false passed below matches the
                // value just stored.
                MyApplication.temperatureUnit = false;
                tvTempUpper.setText(SetValueTool.temperatureValueConversion(MyApplication.frontTemperatureUp,
                        false));
                rearTvTempUpper.setText(SetValueTool.temperatureValueConversion(MyApplication.rearTemperatureUp,
                        false));

                break;
            case R.id.bt_f:
                isTempUnitC(false);
                MyApplication.temperatureUnit = true;
                SPUtils.setParam(this,"temp_unit","f");
                tvTempUpper.setText(SetValueTool.temperatureValueConversion(MyApplication.frontTemperatureUp,
                        true));
                rearTvTempUpper.setText(SetValueTool.temperatureValueConversion(MyApplication.rearTemperatureUp,
                        true));
                break;
            case R.id.bt_default:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the current reset dialog so the button handlers can dismiss it.
     */
    private PfCustomDialog pfCustomDialog;
    Dialog dialog;

    /**
     * The dialog is kept in a field, and both button handlers dismiss through it, so they act on
     * the dialog created most recently. Back press and outside touches are disabled, so
     * only the two buttons close it.
     */
    private void showDialog() {
        (pfCustomDialog = new PfCustomDialog(this, getString(R.string.tishi),
                getString(R.string.reset_default_tishi), getString(R.string.text_sure), getString(R.string.text_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Defaults are applied before the dialog closes, so the screen already
                        // shows the reset values when it disappears.
                        reset();
                        pfCustomDialog.dismiss();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pfCustomDialog.dismiss();
            }
        })).setCannotBackPress();
        pfCustomDialog.setCanceledOnTouchOutside(false);
        pfCustomDialog.show();
    }

    /**
     * Restores default thresholds through SetValueTool, then reruns initSetSystem to move the
     * bars, redraw the labels and reselect the unit buttons. Programmatic progress changes skip
     * the save path.
     */
    private void reset() {
        getResources().getConfiguration().locale.getLanguage();
        SetValueTool.setDefaultWithUserDefaults(this);
        initSetSystem();
    }

    /**
     * The psi, kpa and bar listeners share one shape and differ only in the unit code and the
     * preference string they store. A listener acts only when its button gains focus.
     */
    public View.OnFocusChangeListener psi = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The code is set before relabelling because each conversion reads
                // MyApplication.pressureUnit.
                MyApplication.pressureUnit = 1;
                tvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureUp,
                        MyApplication.pressureUnit));
                tvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureLow,
                        MyApplication.pressureUnit));
                rearTvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureUp,
                        MyApplication.pressureUnit));
                rearTvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureLow,
                        MyApplication.pressureUnit));
                SPUtils.setParam(SetActivity.this,"press_unit","psi");
            }
        }
    };


    public View.OnFocusChangeListener kpa = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                MyApplication.pressureUnit = 0;
                tvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureUp,
                        MyApplication.pressureUnit));
                tvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureLow,
                        MyApplication.pressureUnit));
                rearTvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureUp,
                        MyApplication.pressureUnit));
                rearTvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureLow,
                        MyApplication.pressureUnit));
                SPUtils.setParam(SetActivity.this,"press_unit","kpa");
            }
        }
    };

    public View.OnFocusChangeListener bar = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                MyApplication.pressureUnit = 2;
                tvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureUp,
                        MyApplication.pressureUnit));
                tvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.frontPressureLow,
                        MyApplication.pressureUnit));
                rearTvPressUpper.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureUp,
                        MyApplication.pressureUnit));
                rearTvPressLower.setText(SetValueTool.pressureValueConversion(MyApplication.rearPressureLow,
                        MyApplication.pressureUnit));
                SPUtils.setParam(SetActivity.this,"press_unit","bar");
            }
        }
    };


    /**
     * Highlights the chosen temperature button with a rounded blue background and white text.
     * Passing 0 to setBackgroundResource removes the other button's background, and its text turns
     * to the unit colour.
     */
    private void isTempUnitC(boolean temp) {
        isTempC = temp;
        if (temp) {
            btC.setBackgroundResource(R.drawable.shape_rec_blue_left);
            btC.setTextColor(0xffffffff);
            btF.setBackgroundResource(0);
            btF.setTextColor(getResources().getColor(R.color.colorunitback));

        } else {
            btF.setBackgroundResource(R.drawable.shape_rec_blue_right);
            btF.setTextColor(0xffffffff);
            btC.setBackgroundResource(0);
            btC.setTextColor(getResources().getColor(R.color.colorunitback));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        savaParam();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies a pending "true" from the GET_DATA key into "set_statechange". If the key is missing
     * (the default is "false") or holds anything else, nothing is written, so an earlier "true"
     * under set_statechange stays.
     */
    private void savaParam() {
        String stateChange = (String) SPUtils.getParam(this, SPUtils.GET_DATA, "false");
        if(stateChange.equals("true")){
            SPUtils.setParam(this,"set_statechange","true");
        }
    }

}
