/*
 * Lets the user swap the sensor bindings of two wheel positions on a four-wheel layout, then shows
 * the stored tyre names again. A double tap on a wheel selects it: the shared GestureDetector
 * calls switchBackgroundColor, which records the wheel in tyrekey2, highlights its label and has
 * getMac copy its stored values into the ...2 fields. A later touch on a different wheel copies
 * that wheel into the ...1 fields and swaps the code and type preferences. exchangeData then
 * writes each wheel's readings, settings and database tyre column into the other wheel's slots,
 * and initAnimation raises static flags for both positions. Every touch event ends with getData,
 * which refills the four labels from the current car's database row.
 */
package com.belnoro.tyed.activity;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.CommonUtil;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.application.MyApplication;
import com.belnoro.tyed.sqlite.CarDataBean;
import com.belnoro.tyed.sqlite.MySqlite;

//触摸切换
public class ExChangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Back arrow. The activity is its click listener, and onClick finishes the activity when this
     * view is tapped.
     */
    private ImageView imageViewBack;
    /**
     * One detector is fed events from all four wheel views. It reports a double tap through
     * OnDoubleClick, which reads btnid, so each listener must set btnid before passing the event
     * in or the wrong wheel would be selected.
     */
    private GestureDetector mGestureDetector;
    /**
     * Four wheel labels, one per corner of the layout. Each shows the matching tyre column of the
     * current car, or the bind prompt, and turns red while its wheel is the selected one.
     */
    private TextView textViewRightBottomBangdingname;
    private TextView textViewLeftbottomBangdingname;
    private TextView textViewRighttopBangdingshebeiname;
    private TextView textViewLeftTopBangdingshebeiname;
    /**
     * Wheel whose view last received a motion event. Each touch listener writes it first, and
     * onDoubleTap hands it to switchBackgroundColor.
     */
    private CommonUtil.BtnEvent btnid;
    /**
     * Touch targets for the four wheels. Their listeners differ only in the btnid value and the
     * wheel key they use.
     */
    private RelativeLayout rightbottomRelative;
    private RelativeLayout leftbottomRelative;
    private RelativeLayout lefttopRelative;
    private RelativeLayout righttopRelative;
    /**
     * Preference key of the wheel touched most recently: "leftfrontwheel", "rightfrontwheel",
     * "leftbottomwheel" or "rightbootomwheel". getMac(false) switches on it.
     */
    private String tyrekey;
    /**
     * Preference key of the wheel selected by a double tap. It is assigned only in
     * switchBackgroundColor, and only from the same four string literals the listeners compare it
     * with.
     */
    private String tyrekey2;
    //单击组件 点击一次，第二次点击才切换
    private boolean click1 = false;

    /**
     * Code stored under tyrekey, read by getMac(false) just before a swap.
     */
    private String tyrecode;
    /**
     * Code stored under tyrekey2. A non-empty value means a wheel is selected, and the next touch
     * on another wheel performs the swap. It is set to null after each swap so the remaining
     * events of that touch cannot swap again.
     */
    private String tyrecode2;
    /**
     * Car number from the "currentcarnumber" preference, with "1" as the default. getMac and
     * exchangeData refresh it before every database call, so a change of car is picked up.
     */
    private String currentcarnumber;
    /**
     * Every ...1 field below belongs to the touched wheel and every ...2 field to the selected
     * wheel. getMac fills them and exchangeData writes them crosswise.
     */
    private String pretype;
    private String pretype2;
    /**
     * Type keys "80" to "83" that getMac chose for the touched (pretypekey) and selected
     * (pretypekey2) wheel. The swap writes pretype2 under pretypekey and pretype under
     * pretypekey2.
     */
    private String pretypekey;
    private String pretypekey2;
    /**
     * The digit in these field names gives the side, not the wheel. For example, when the touched
     * wheel is left bottom, celsiusc1 holds the value read from key "celsiusc3".
     */
    private String celsiusc1;
    private String celsiusc2;
    private String pressure1;
    private String pressure2;
    private String celsiuscv1;
    private String celsiuscv2;
    private String pressurev1;
    private String pressurev2;
    private String powerv1;
    private String powerv2;
    private String isleakv1;
    private String isleakv2;
    private String saveoriginal1;
    private String saveoriginal2;
    /**
     * Tyre columns of the current car for the touched (one) and selected (two) wheel. exchangeData
     * writes each into the other wheel's column.
     */
    private String locationone;
    private String locationtwo;
    /**
     * Values stored under the SPUtils CHANGELOCATION_* key of each wheel. They are swapped along
     * with the other per-wheel settings.
     */
    private String changelocationone;
    private String changelocationtwo;
    private String celsiuscw1;
    private String celsiuscw2;
    private String pressurew1;
    private String pressurew2;
    private String powerw1;
    private String powerw2;
    /**
     * Row last loaded by getMac. It is replaced on every getMac call, so it reflects the car at
     * that moment; getData uses its own local bean instead.
     */
    private CarDataBean carDataBean;
    MySqlite mySqlite;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        // The support action bar is hidden; the layout supplies the back arrow found in initView.
        getSupportActionBar().hide();
        // The same helper serves the reads in getMac, the writes in exchangeData and the label
        // lookups in getData.
        mySqlite = new MySqlite(this);
        // Initial value only. getMac assigns a database row to this field before reading any tyre
        // column from it.
        carDataBean = new CarDataBean();
        initView();
    }

    private void initView() {
        textViewRightBottomBangdingname = findViewById(R.id.textView_right_bottom_bangdingname);
        textViewLeftbottomBangdingname = findViewById(R.id.textView_leftbottom_bangdingname);
        textViewRighttopBangdingshebeiname = findViewById(R.id.textView_righttop_bangdingshebeiname);
        textViewLeftTopBangdingshebeiname = findViewById(R.id.textView_left_top_bangdingshebeiname);
        imageViewBack = findViewById(R.id.imageView_back);
        // Only the back arrow is registered with the activity's onClick; the wheel views use touch
        // listeners instead.
        imageViewBack.setOnClickListener(this);



        //初始化显示
        String lf = (String) SPUtils.getParam(this, "leftfrontwheel", "");
        String rf = (String) SPUtils.getParam(this, "rightfrontwheel", "");
        String lb = (String) SPUtils.getParam(this, "leftbottomwheel", "");
        String rb = (String) SPUtils.getParam(this, "rightbootomwheel", "");
        // getParam returns "" when nothing is stored under a key, so only wheels with a stored
        // name change their label text here. getData at the end of initView sets all four labels
        // again from the database.
        if(!lf.equals("")){
            textViewLeftTopBangdingshebeiname.setText(lf);
        }
        if(!rf.equals("")){
            textViewRighttopBangdingshebeiname.setText(rf);
        }
        if(!lb.equals("")){
            textViewLeftbottomBangdingname.setText(lb);
        }
        if(!rb.equals("")){
            textViewRightBottomBangdingname.setText(rb);
        }

        // OnDoubleClick overrides only onDoubleTap. Every other gesture uses
        // SimpleOnGestureListener's defaults, which do nothing.
        mGestureDetector = new GestureDetector(this, new OnDoubleClick());//创建了一个手势的监听器
        rightbottomRelative = findViewById(R.id.rightbottom_relative);
        leftbottomRelative = findViewById(R.id.leftbottom_relative);
        righttopRelative = findViewById(R.id.righttop_relative);
        lefttopRelative = findViewById(R.id.lefttop_relative);
        // onTouch runs for every motion event of a touch, including down, move and up, so these
        // steps can run several times per touch. Returning true consumes each event, which keeps
        // the whole gesture coming to this listener and its detector.
        lefttopRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set before the detector sees the event, because onDoubleTap reads btnid during
                // that same call.
                btnid = CommonUtil.BtnEvent.LEFTTOP;
                // On the second down of a double tap this selects the left front wheel: tyrekey2
                // and tyrecode2 are filled before the check below runs.
                mGestureDetector.onTouchEvent(event);
                tyrekey = "leftfrontwheel";
                // tyrecode2 is non-empty when a selected wheel has a stored code. The selection
                // may come from an earlier double tap or from one detected in this same event.
                if (!TextUtils.isEmpty(tyrecode2)) {
                    // Copies the touched wheel's code, type and settings into the ...1 fields.
                    // This must happen before the preference writes below, so that the values read
                    // are the ones from before the swap.
                    getMac(false);
                    // Touching the selected wheel itself, including the double tap that selected
                    // it, skips the swap. tyrekey2 only ever holds one of these interned literals,
                    // so the reference comparison matches exactly when the keys are equal.
                    if (tyrekey2 != "leftfrontwheel") {
                        // Writes the codes crosswise. Example: the selected right front holds "B"
                        // and the touched left front holds "A". Afterwards leftfrontwheel is "B"
                        // and rightfrontwheel is "A", and the types under "80" and "81" are
                        // exchanged the same way.
                        SPUtils.setParam(ExChangeActivity.this, tyrekey, tyrecode2);
                        SPUtils.setPretyParam(ExChangeActivity.this, pretypekey, pretype2);
                        SPUtils.setParam(ExChangeActivity.this, tyrekey2, tyrecode);
                        SPUtils.setPretyParam(ExChangeActivity.this, pretypekey2, pretype);
                        // Cleared before the redraw so the later events of this touch go to the
                        // else branch and do not swap the wheels back.
                        tyrecode2 = null;
                        // Clears all highlights and resets click1, so no help toast follows. It
                        // also shows the result toast and sets the preference flag.
                        switchBackgroundColor(CommonUtil.BtnEvent.NOSELECT);
                        // exchangeData still gets both wheel keys; only tyrecode2 was cleared above.
                        exchangeData(tyrekey, tyrekey2);
                        // Marks both exchanged positions in the static SPUtils flags.
                        initAnimation(tyrekey, tyrekey2);
                    }
                } else {
                    // click1 can be true here only right after a double tap on a wheel with no
                    // stored code. In that case getMac(true) read "" while switchBackgroundColor
                    // still set click1, so this event shows the help toast once and clears the
                    // flag.
                    if (click1) {
                        Toast.makeText(ExChangeActivity.this, getString(R.string.ac_bind_helpts), Toast.LENGTH_SHORT).show();
                        click1 = false;
                    }
                }
                // Runs on every motion event, whether or not a swap happened, so the labels follow
                // the database after each exchange.
                getData();
                return true;
            }
        });
        // Same steps as the left front listener, using RIGHTTOP and "rightfrontwheel".
        righttopRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btnid = CommonUtil.BtnEvent.RIGHTTOP;
                mGestureDetector.onTouchEvent(event);
                tyrekey = "rightfrontwheel";
                if (!TextUtils.isEmpty(tyrecode2)) {
                    getMac(false);
                    // Skips the swap when the right front is itself the selected wheel.
                    if (tyrekey2 != "rightfrontwheel") {
                        SPUtils.setParam(ExChangeActivity.this, tyrekey, tyrecode2);
                        SPUtils.setPretyParam(ExChangeActivity.this, pretypekey, pretype2);
                        SPUtils.setParam(ExChangeActivity.this, tyrekey2, tyrecode);
                        SPUtils.setPretyParam(ExChangeActivity.this, pretypekey2, pretype);
                        tyrecode2 = null;
                        switchBackgroundColor(CommonUtil.BtnEvent.NOSELECT);
                        exchangeData(tyrekey, tyrekey2);
                        initAnimation(tyrekey, tyrekey2);
                    }
                } else {
                    if (click1) {
                        Toast.makeText(ExChangeActivity.this, getString(R.string.ac_bind_helpts), Toast.LENGTH_SHORT).show();
                        click1 = false;
                    }
                }
                getData();
                return true;
            }
        });
        // Same steps as the left front listener, using LEFTBOTTOM and "leftbottomwheel".
        leftbottomRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btnid = CommonUtil.BtnEvent.LEFTBOTTOM;
                mGestureDetector.onTouchEvent(event);
                tyrekey = "leftbottomwheel";
                if (!TextUtils.isEmpty(tyrecode2)) {
                    getMac(false);
                    // Skips the swap when the left bottom is itself the selected wheel.
                    if (tyrekey2 != "leftbottomwheel") {
                        SPUtils.setParam(ExChangeActivity.this, tyrekey, tyrecode2);
                        SPUtils.setPretyParam(ExChangeActivity.this, pretypekey, pretype2);
                        SPUtils.setParam(ExChangeActivity.this, tyrekey2, tyrecode);
                        SPUtils.setPretyParam(ExChangeActivity.this, pretypekey2, pretype);
                        tyrecode2 = null;
                        switchBackgroundColor(CommonUtil.BtnEvent.NOSELECT);
                        exchangeData(tyrekey, tyrekey2);
                        initAnimation(tyrekey, tyrekey2);
                    }
                } else {
                    if (click1) {
                        Toast.makeText(ExChangeActivity.this, getString(R.string.ac_bind_helpts), Toast.LENGTH_SHORT).show();
                        click1 = false;
                    }
                }
                getData();
                return true;
            }
        });
        // Same steps as the left front listener, using RIGHTBOTTOM and "rightbootomwheel". The key
        // is spelled the same way as in every other use in this class, and it has to match those
        // uses for the swap to happen.
        rightbottomRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btnid = CommonUtil.BtnEvent.RIGHTBOTTOM;
                mGestureDetector.onTouchEvent(event);
                tyrekey = "rightbootomwheel";
                if (!TextUtils.isEmpty(tyrecode2)) {
                    getMac(false);
                    // Skips the swap when the right bottom is itself the selected wheel.
                    if (tyrekey2 != "rightbootomwheel") {
                        SPUtils.setParam(ExChangeActivity.this, tyrekey, tyrecode2);
                        SPUtils.setPretyParam(ExChangeActivity.this, pretypekey, pretype2);
                        SPUtils.setParam(ExChangeActivity.this, tyrekey2, tyrecode);
                        SPUtils.setPretyParam(ExChangeActivity.this, pretypekey2, pretype);
                        tyrecode2 = null;
                        switchBackgroundColor(CommonUtil.BtnEvent.NOSELECT);
                        exchangeData(tyrekey, tyrekey2);
                        initAnimation(tyrekey, tyrekey2);
                    }
                } else {
                    if (click1) {
                        Toast.makeText(ExChangeActivity.this, getString(R.string.ac_bind_helpts), Toast.LENGTH_SHORT).show();
                        click1 = false;
                    }
                }
                getData();
                return true;
            }
        });
        // First fill of the labels from the current car's row, before any touch.
        getData();
    }

    /**
     * The selection step. It is reached only through the shared detector that each wheel's touch
     * listener feeds.
     */
    public class OnDoubleClick extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // btnid was set by the listener that passed in this event, so it is one of the four
            // wheel values.
            switchBackgroundColor(btnid);
            // The return value has no effect, because the touch listeners ignore what onTouchEvent
            // returns.
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener. Any other id falls to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            default:
                break;
        }
    }

    //切换背景色
    public void switchBackgroundColor(CommonUtil.BtnEvent btnid) {
        // Each wheel case stores its key in tyrekey2, copies the wheel into the ...2 fields and
        // paints only its label red. A new double tap on another wheel replaces the earlier
        // selection with fresh values. "#00FFFFFF" has alpha 00, so the other labels become
        // transparent.
        switch (btnid) {
            case LEFTTOP:
                // Must be set before getMac(true), which switches on tyrekey2 to decide what to
                // read.
                tyrekey2 = "leftfrontwheel";
                getMac(true);
                textViewLeftTopBangdingshebeiname.setBackgroundColor(Color.RED);
                textViewRighttopBangdingshebeiname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewLeftbottomBangdingname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewRightBottomBangdingname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                // Lets the touch listener show the help toast when the wheel just selected has no
                // stored code.
                click1 = true;
                break;
            case RIGHTTOP:
                tyrekey2 = "rightfrontwheel";
                getMac(true);
                textViewLeftTopBangdingshebeiname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewRighttopBangdingshebeiname.setBackgroundColor(Color.RED);
                textViewLeftbottomBangdingname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewRightBottomBangdingname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                click1 = true;
                break;
            case LEFTBOTTOM:
                tyrekey2 = "leftbottomwheel";
                getMac(true);
                textViewLeftTopBangdingshebeiname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewRighttopBangdingshebeiname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewLeftbottomBangdingname.setBackgroundColor(Color.RED);
                textViewRightBottomBangdingname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                click1 = true;
                break;
            case RIGHTBOTTOM:
                tyrekey2 = "rightbootomwheel";
                getMac(true);
                textViewLeftTopBangdingshebeiname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewRighttopBangdingshebeiname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewLeftbottomBangdingname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewRightBottomBangdingname.setBackgroundColor(Color.RED);
                click1 = true;
                break;
            // NOSELECT is passed only after a completed swap. It removes every highlight but
            // leaves tyrekey2 as it is; an empty tyrecode2 is what ends the selection.
            case NOSELECT:
                textViewLeftTopBangdingshebeiname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewRighttopBangdingshebeiname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewLeftbottomBangdingname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                textViewRightBottomBangdingname.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                click1 = false;
                Toast.makeText(ExChangeActivity.this, getString(R.string.ac_main_switch_result), Toast.LENGTH_SHORT).show();
                // Stored as the text "true" each time a swap completes.
                SPUtils.setParam(ExChangeActivity.this, "tiao_tai_donghuaguolv", "true");//标记当前调胎
                break;
            default:
                break;
        }
    }

    /**
     * Both branches use one map from wheel key to storage. Left front uses index 1, type key "80"
     * and column tyreone. Right front uses 2, "81", tyretwo. Left bottom uses 3, "82", tyrethree.
     * Right bottom uses 4, "83", tyrefour. A key outside these four still gets its code read, but
     * it matches no case and leaves the other fields unchanged.
     */
    private void getMac(Boolean selectedWheel) {
        // true reads the selected wheel (tyrekey2) into the ...2 fields; false reads the touched
        // wheel (tyrekey) into the ...1 fields.
        if (selectedWheel) {//false 是tyrekey  true是tyrekey2
            // Empty string when no code is stored. The touch listeners treat that as no usable
            // selection.
            tyrecode2 = (String) SPUtils.getParam(ExChangeActivity.this, tyrekey2, "");
            switch (tyrekey2) {
                case "leftfrontwheel":
                    pretype2 = SPUtils.getPretyParam(ExChangeActivity.this, "80", "");
                    pretypekey2 = "80";
                    // Here celsiusc2 receives key "celsiusc1": the field suffix names the selected
                    // side, and the key suffix names the left front wheel.
                    celsiusc2 = SPUtils.getInitParam(ExChangeActivity.this, "celsiusc1", "");
                    pressure2 = SPUtils.getInitParam(ExChangeActivity.this, "pressure1", "");
                    celsiuscv2 = SPUtils.getInitParam(ExChangeActivity.this, "visiblewd1", "");
                    pressurev2 = SPUtils.getInitParam(ExChangeActivity.this, "visibleyl1", "");
                    powerv2 = SPUtils.getInitParam(ExChangeActivity.this, "visibledl1", "");
                    isleakv2 = SPUtils.getInitParam(ExChangeActivity.this, "visibl1", "");
                    saveoriginal2 = SPUtils.getInitParam(ExChangeActivity.this, "initdata1", "");
                    changelocationtwo = SPUtils.getInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_ONE, "");
                    celsiuscw2 = SPUtils.getInitParam(ExChangeActivity.this, "warningwd1", "");
                    pressurew2 = SPUtils.getInitParam(ExChangeActivity.this, "warningyl1", "");
                    powerw2 = SPUtils.getInitParam(ExChangeActivity.this, "warningdl1", "");
                    // Read again on each call. The "" + turns the stored object into a String for
                    // the query.
                    currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                    // The tyre column is read from the current car that getData shows (car "1"
                    // when none is saved), and exchangeData writes back to that same car number.
                    carDataBean = mySqlite.findByCarNumber(currentcarnumber);
                    // Column tyreone belongs to the left front, the same index 1 as the preference
                    // keys above.
                    locationtwo = carDataBean.getTyreone();
                    break;
                case "leftbottomwheel":
                    pretype2 = SPUtils.getPretyParam(ExChangeActivity.this, "82", "");
                    pretypekey2 = "82";
                    celsiusc2 = SPUtils.getInitParam(ExChangeActivity.this, "celsiusc3", "");
                    pressure2 = SPUtils.getInitParam(ExChangeActivity.this, "pressure3", "");
                    celsiuscv2 = SPUtils.getInitParam(ExChangeActivity.this, "visiblewd3", "");
                    pressurev2 = SPUtils.getInitParam(ExChangeActivity.this, "visibleyl3", "");
                    powerv2 = SPUtils.getInitParam(ExChangeActivity.this, "visibledl3", "");
                    isleakv2 = SPUtils.getInitParam(ExChangeActivity.this, "visibl3", "");
                    saveoriginal2 = SPUtils.getInitParam(ExChangeActivity.this, "initdata3", "");
                    changelocationtwo = SPUtils.getInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_THREE, "");
                    celsiuscw2 = SPUtils.getInitParam(ExChangeActivity.this, "warningwd3", "");
                    pressurew2 = SPUtils.getInitParam(ExChangeActivity.this, "warningyl3", "");
                    powerw2 = SPUtils.getInitParam(ExChangeActivity.this, "warningdl3", "");
                    currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                    carDataBean = mySqlite.findByCarNumber(currentcarnumber);
                    // Left bottom maps to column tyrethree, matching index 3 in its keys.
                    locationtwo = carDataBean.getTyrethree();
                    break;
                case "rightfrontwheel":
                    pretype2 = SPUtils.getPretyParam(ExChangeActivity.this, "81", "");
                    pretypekey2 = "81";
                    celsiusc2 = SPUtils.getInitParam(ExChangeActivity.this, "celsiusc2", "");
                    pressure2 = SPUtils.getInitParam(ExChangeActivity.this, "pressure2", "");
                    celsiuscv2 = SPUtils.getInitParam(ExChangeActivity.this, "visiblewd2", "");
                    pressurev2 = SPUtils.getInitParam(ExChangeActivity.this, "visibleyl2", "");
                    powerv2 = SPUtils.getInitParam(ExChangeActivity.this, "visibledl2", "");
                    isleakv2 = SPUtils.getInitParam(ExChangeActivity.this, "visibl2", "");
                    saveoriginal2 = SPUtils.getInitParam(ExChangeActivity.this, "initdata2", "");
                    changelocationtwo = SPUtils.getInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_TWO, "");
                    celsiuscw2 = SPUtils.getInitParam(ExChangeActivity.this, "warningwd2", "");
                    pressurew2 = SPUtils.getInitParam(ExChangeActivity.this, "warningyl2", "");
                    powerw2 = SPUtils.getInitParam(ExChangeActivity.this, "warningdl2", "");
                    currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                    carDataBean = mySqlite.findByCarNumber(currentcarnumber);
                    // Right front maps to column tyretwo, matching index 2 in its keys.
                    locationtwo = carDataBean.getTyretwo();
                    break;
                case "rightbootomwheel":
                    pretype2 = SPUtils.getPretyParam(ExChangeActivity.this, "83", "");
                    pretypekey2 = "83";
                    celsiusc2 = SPUtils.getInitParam(ExChangeActivity.this, "celsiusc4", "");
                    pressure2 = SPUtils.getInitParam(ExChangeActivity.this, "pressure4", "");
                    celsiuscv2 = SPUtils.getInitParam(ExChangeActivity.this, "visiblewd4", "");
                    pressurev2 = SPUtils.getInitParam(ExChangeActivity.this, "visibleyl4", "");
                    powerv2 = SPUtils.getInitParam(ExChangeActivity.this, "visibledl4", "");
                    isleakv2 = SPUtils.getInitParam(ExChangeActivity.this, "visibl4", "");
                    saveoriginal2 = SPUtils.getInitParam(ExChangeActivity.this, "initdata4", "");
                    changelocationtwo = SPUtils.getInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_FOUR, "");
                    celsiuscw2 = SPUtils.getInitParam(ExChangeActivity.this, "warningwd4", "");
                    pressurew2 = SPUtils.getInitParam(ExChangeActivity.this, "warningyl4", "");
                    powerw2 = SPUtils.getInitParam(ExChangeActivity.this, "warningdl4", "");
                    currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                    carDataBean = mySqlite.findByCarNumber(currentcarnumber);
                    // Right bottom maps to column tyrefour, matching index 4 in its keys.
                    locationtwo = carDataBean.getTyrefour();
                    break;
            }
        } else {
            // Code of the touched wheel. The swap writes it under tyrekey2.
            tyrecode = (String) SPUtils.getParam(ExChangeActivity.this, tyrekey, "");
            // Mirrors the branch above, with the ...1 fields and tyrekey, using the same
            // key-to-index and key-to-column map.
            switch (tyrekey) {
                case "leftfrontwheel":
                    pretype = SPUtils.getPretyParam(ExChangeActivity.this, "80", "");
                    pretypekey = "80";
                    celsiusc1 = SPUtils.getInitParam(ExChangeActivity.this, "celsiusc1", "");
                    pressure1 = SPUtils.getInitParam(ExChangeActivity.this, "pressure1", "");
                    celsiuscv1 = SPUtils.getInitParam(ExChangeActivity.this, "visiblewd1", "");
                    pressurev1 = SPUtils.getInitParam(ExChangeActivity.this, "visibleyl1", "");
                    powerv1 = SPUtils.getInitParam(ExChangeActivity.this, "visibledl1", "");
                    isleakv1 = SPUtils.getInitParam(ExChangeActivity.this, "visibl1", "");
                    saveoriginal1 = SPUtils.getInitParam(ExChangeActivity.this, "initdata1", "");
                    changelocationone = SPUtils.getInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_ONE, "");
                    celsiuscw1 = SPUtils.getInitParam(ExChangeActivity.this, "warningwd1", "");
                    pressurew1 = SPUtils.getInitParam(ExChangeActivity.this, "warningyl1", "");
                    powerw1 = SPUtils.getInitParam(ExChangeActivity.this, "warningdl1", "");
                    currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                    carDataBean = mySqlite.findByCarNumber(currentcarnumber);
                    locationone = carDataBean.getTyreone();
                    break;
                case "leftbottomwheel":
                    pretype = SPUtils.getPretyParam(ExChangeActivity.this, "82", "");
                    pretypekey = "82";
                    celsiusc1 = SPUtils.getInitParam(ExChangeActivity.this, "celsiusc3", "");
                    pressure1 = SPUtils.getInitParam(ExChangeActivity.this, "pressure3", "");
                    celsiuscv1 = SPUtils.getInitParam(ExChangeActivity.this, "visiblewd3", "");
                    pressurev1 = SPUtils.getInitParam(ExChangeActivity.this, "visibleyl3", "");
                    powerv1 = SPUtils.getInitParam(ExChangeActivity.this, "visibledl3", "");
                    isleakv1 = SPUtils.getInitParam(ExChangeActivity.this, "visibl3", "");
                    saveoriginal1 = SPUtils.getInitParam(ExChangeActivity.this, "initdata3", "");
                    changelocationone = SPUtils.getInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_THREE, "");
                    celsiuscw1 = SPUtils.getInitParam(ExChangeActivity.this, "warningwd3", "");
                    pressurew1 = SPUtils.getInitParam(ExChangeActivity.this, "warningyl3", "");
                    powerw1 = SPUtils.getInitParam(ExChangeActivity.this, "warningdl3", "");
                    currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                    carDataBean = mySqlite.findByCarNumber(currentcarnumber);
                    locationone = carDataBean.getTyrethree();
                    break;
                case "rightfrontwheel":
                    pretype = SPUtils.getPretyParam(ExChangeActivity.this, "81", "");
                    pretypekey = "81";
                    celsiusc1 = SPUtils.getInitParam(ExChangeActivity.this, "celsiusc2", "");
                    pressure1 = SPUtils.getInitParam(ExChangeActivity.this, "pressure2", "");
                    celsiuscv1 = SPUtils.getInitParam(ExChangeActivity.this, "visiblewd2", "");
                    pressurev1 = SPUtils.getInitParam(ExChangeActivity.this, "visibleyl2", "");
                    powerv1 = SPUtils.getInitParam(ExChangeActivity.this, "visibledl2", "");
                    isleakv1 = SPUtils.getInitParam(ExChangeActivity.this, "visibl2", "");
                    saveoriginal1 = SPUtils.getInitParam(ExChangeActivity.this, "initdata2", "");
                    changelocationone = SPUtils.getInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_TWO, "");
                    celsiuscw1 = SPUtils.getInitParam(ExChangeActivity.this, "warningwd2", "");
                    pressurew1 = SPUtils.getInitParam(ExChangeActivity.this, "warningyl2", "");
                    powerw1 = SPUtils.getInitParam(ExChangeActivity.this, "warningdl2", "");
                    currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                    carDataBean = mySqlite.findByCarNumber(currentcarnumber);
                    locationone = carDataBean.getTyretwo();
                    break;
                case "rightbootomwheel":
                    pretype = SPUtils.getPretyParam(ExChangeActivity.this, "83", "");
                    pretypekey = "83";
                    celsiusc1 = SPUtils.getInitParam(ExChangeActivity.this, "celsiusc4", "");
                    pressure1 = SPUtils.getInitParam(ExChangeActivity.this, "pressure4", "");
                    celsiuscv1 = SPUtils.getInitParam(ExChangeActivity.this, "visiblewd4", "");
                    pressurev1 = SPUtils.getInitParam(ExChangeActivity.this, "visibleyl4", "");
                    powerv1 = SPUtils.getInitParam(ExChangeActivity.this, "visibledl4", "");
                    isleakv1 = SPUtils.getInitParam(ExChangeActivity.this, "visibl4", "");
                    saveoriginal1 = SPUtils.getInitParam(ExChangeActivity.this, "initdata4", "");
                    changelocationone = SPUtils.getInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_FOUR, "");
                    celsiuscw1 = SPUtils.getInitParam(ExChangeActivity.this, "warningwd4", "");
                    pressurew1 = SPUtils.getInitParam(ExChangeActivity.this, "warningyl4", "");
                    powerw1 = SPUtils.getInitParam(ExChangeActivity.this, "warningdl4", "");
                    currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                    carDataBean = mySqlite.findByCarNumber(currentcarnumber);
                    locationone = carDataBean.getTyrefour();
                    break;
            }
        }
    }

    /**
     * Writes the two copies crosswise. The first switch puts the selected wheel's ...2 values
     * under the touched wheel's keys and column; the second puts the touched wheel's ...1 values
     * under the selected wheel's keys and column. Because getMac read everything into fields
     * first, the first writes do not change what the second writes. Example: touched right front,
     * selected left front. "celsiusc2" gets the old "celsiusc1" value, "celsiusc1" gets the old
     * "celsiusc2" value, and tyreone and tyretwo trade places.
     */
    private void exchangeData(String tyrekey, String tyrekey2) {
        // The parameters hide the fields of the same names; callers pass those fields.
        switch (tyrekey) {
            case "leftfrontwheel"://左前轮
                SPUtils.setInitParam(ExChangeActivity.this, "celsiusc1", celsiusc2);
                SPUtils.setInitParam(ExChangeActivity.this, "pressure1", pressure2);
                SPUtils.setInitParam(ExChangeActivity.this, "visiblewd1", celsiuscv2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibleyl1", pressurev2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibledl1", powerv2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibl1", isleakv2);
                SPUtils.setInitParam(ExChangeActivity.this, "initdata1", saveoriginal2);
                SPUtils.setInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_ONE, changelocationtwo);
                SPUtils.setInitParam(ExChangeActivity.this, "warningwd1", celsiuscw2);
                SPUtils.setInitParam(ExChangeActivity.this, "warningyl1", pressurew2);
                SPUtils.setInitParam(ExChangeActivity.this, "warningdl1", powerw2);
                currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                ContentValues values = new ContentValues();
                // Only this one column is set, so the other tyre columns of the row keep their
                // values.
                values.put("tyreone", locationtwo);
                // The row is chosen by carnumber=? using the currentcarnumber preference, which
                // is the same car that getMac read the tyre column from.
                mySqlite.update_cardata(values, "carnumber=?", new String[]{currentcarnumber});
                break;
            // Touched wheel is left bottom: index 3 keys and column tyrethree get the selected
            // wheel's values.
            case "leftbottomwheel"://左后轮
                SPUtils.setInitParam(ExChangeActivity.this, "celsiusc3", celsiusc2);
                SPUtils.setInitParam(ExChangeActivity.this, "pressure3", pressure2);
                SPUtils.setInitParam(ExChangeActivity.this, "visiblewd3", celsiuscv2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibleyl3", pressurev2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibledl3", powerv2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibl3", isleakv2);
                SPUtils.setInitParam(ExChangeActivity.this, "initdata3", saveoriginal2);
                SPUtils.setInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_THREE, changelocationtwo);
                SPUtils.setInitParam(ExChangeActivity.this, "warningwd3", celsiuscw2);
                SPUtils.setInitParam(ExChangeActivity.this, "warningyl3", pressurew2);
                SPUtils.setInitParam(ExChangeActivity.this, "warningdl3", powerw2);
                currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                ContentValues values3 = new ContentValues();
                values3.put("tyrethree", locationtwo);
                mySqlite.update_cardata(values3, "carnumber=?", new String[]{currentcarnumber});
                break;
            // Touched wheel is right front: index 2 keys and column tyretwo get the selected
            // wheel's values.
            case "rightfrontwheel"://右前轮
                SPUtils.setInitParam(ExChangeActivity.this, "celsiusc2", celsiusc2);
                SPUtils.setInitParam(ExChangeActivity.this, "pressure2", pressure2);
                SPUtils.setInitParam(ExChangeActivity.this, "visiblewd2", celsiuscv2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibleyl2", pressurev2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibledl2", powerv2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibl2", isleakv2);
                SPUtils.setInitParam(ExChangeActivity.this, "initdata2", saveoriginal2);
                SPUtils.setInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_TWO, changelocationtwo);
                SPUtils.setInitParam(ExChangeActivity.this, "warningwd2", celsiuscw2);
                SPUtils.setInitParam(ExChangeActivity.this, "warningyl2", pressurew2);
                SPUtils.setInitParam(ExChangeActivity.this, "warningdl2", powerw2);
                currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                ContentValues values2 = new ContentValues();
                values2.put("tyretwo", locationtwo);
                mySqlite.update_cardata(values2, "carnumber=?", new String[]{currentcarnumber});
                break;
            // Touched wheel is right bottom: index 4 keys and column tyrefour get the selected
            // wheel's values.
            case "rightbootomwheel"://右后轮
                SPUtils.setInitParam(ExChangeActivity.this, "celsiusc4", celsiusc2);
                SPUtils.setInitParam(ExChangeActivity.this, "pressure4", pressure2);
                SPUtils.setInitParam(ExChangeActivity.this, "visiblewd4", celsiuscv2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibleyl4", pressurev2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibledl4", powerv2);
                SPUtils.setInitParam(ExChangeActivity.this, "visibl4", isleakv2);
                SPUtils.setInitParam(ExChangeActivity.this, "initdata4", saveoriginal2);
                SPUtils.setInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_FOUR, changelocationtwo);
                SPUtils.setInitParam(ExChangeActivity.this, "warningwd4", celsiuscw2);
                SPUtils.setInitParam(ExChangeActivity.this, "warningyl4", pressurew2);
                SPUtils.setInitParam(ExChangeActivity.this, "warningdl4", powerw2);
                currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                ContentValues values4 = new ContentValues();
                values4.put("tyrefour", locationtwo);
                mySqlite.update_cardata(values4, "carnumber=?", new String[]{currentcarnumber});
                break;
            default:
                break;
        }
        // Second half: the selected wheel's slots get the touched wheel's ...1 values and
        // locationone.
        switch (tyrekey2) {
            case "leftfrontwheel"://左前轮
                SPUtils.setInitParam(ExChangeActivity.this, "celsiusc1", celsiusc1);
                SPUtils.setInitParam(ExChangeActivity.this, "pressure1", pressure1);
                SPUtils.setInitParam(ExChangeActivity.this, "visiblewd1", celsiuscv1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibleyl1", pressurev1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibledl1", powerv1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibl1", isleakv1);
                SPUtils.setInitParam(ExChangeActivity.this, "initdata1", saveoriginal1);
                SPUtils.setInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_ONE, changelocationone);
                SPUtils.setInitParam(ExChangeActivity.this, "warningwd1", celsiuscw1);
                SPUtils.setInitParam(ExChangeActivity.this, "warningyl1", pressurew1);
                SPUtils.setInitParam(ExChangeActivity.this, "warningdl1", powerw1);
                currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                ContentValues values = new ContentValues();
                // Gives the left front the touched wheel's former tyre column value.
                values.put("tyreone", locationone);
                mySqlite.update_cardata(values, "carnumber=?", new String[]{currentcarnumber});
                break;
            case "leftbottomwheel"://左后轮
                SPUtils.setInitParam(ExChangeActivity.this, "celsiusc3", celsiusc1);
                SPUtils.setInitParam(ExChangeActivity.this, "pressure3", pressure1);
                SPUtils.setInitParam(ExChangeActivity.this, "visiblewd3", celsiuscv1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibleyl3", pressurev1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibledl3", powerv1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibl3", isleakv1);
                SPUtils.setInitParam(ExChangeActivity.this, "initdata3", saveoriginal1);
                SPUtils.setInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_THREE, changelocationone);
                SPUtils.setInitParam(ExChangeActivity.this, "warningwd3", celsiuscw1);
                SPUtils.setInitParam(ExChangeActivity.this, "warningyl3", pressurew1);
                SPUtils.setInitParam(ExChangeActivity.this, "warningdl3", powerw1);
                currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                ContentValues values3 = new ContentValues();
                // Gives the left bottom the touched wheel's former tyre column value.
                values3.put("tyrethree", locationone);
                mySqlite.update_cardata(values3, "carnumber=?", new String[]{currentcarnumber});
                break;
            case "rightfrontwheel"://右前轮
                SPUtils.setInitParam(ExChangeActivity.this, "celsiusc2", celsiusc1);
                SPUtils.setInitParam(ExChangeActivity.this, "pressure2", pressure1);
                SPUtils.setInitParam(ExChangeActivity.this, "visiblewd2", celsiuscv1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibleyl2", pressurev1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibledl2", powerv1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibl2", isleakv1);
                SPUtils.setInitParam(ExChangeActivity.this, "initdata2", saveoriginal1);
                SPUtils.setInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_TWO, changelocationone);
                SPUtils.setInitParam(ExChangeActivity.this, "warningwd2", celsiuscw1);
                SPUtils.setInitParam(ExChangeActivity.this, "warningyl2", pressurew1);
                SPUtils.setInitParam(ExChangeActivity.this, "warningdl2", powerw1);
                currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                ContentValues values2 = new ContentValues();
                // Gives the right front the touched wheel's former tyre column value.
                values2.put("tyretwo", locationone);
                mySqlite.update_cardata(values2, "carnumber=?", new String[]{currentcarnumber});
                break;
            case "rightbootomwheel"://右后轮
                SPUtils.setInitParam(ExChangeActivity.this, "celsiusc4", celsiusc1);
                SPUtils.setInitParam(ExChangeActivity.this, "pressure4", pressure1);
                SPUtils.setInitParam(ExChangeActivity.this, "visiblewd4", celsiuscv1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibleyl4", pressurev1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibledl4", powerv1);
                SPUtils.setInitParam(ExChangeActivity.this, "visibl4", isleakv1);
                SPUtils.setInitParam(ExChangeActivity.this, "initdata4", saveoriginal1);
                SPUtils.setInitParam(ExChangeActivity.this, SPUtils.CHANGELOCATION_FOUR, changelocationone);
                SPUtils.setInitParam(ExChangeActivity.this, "warningwd4", celsiuscw1);
                SPUtils.setInitParam(ExChangeActivity.this, "warningyl4", pressurew1);
                SPUtils.setInitParam(ExChangeActivity.this, "warningdl4", powerw1);
                currentcarnumber = "" + SPUtils.getParam(ExChangeActivity.this, "currentcarnumber", "1");
                ContentValues values4 = new ContentValues();
                // Gives the right bottom the touched wheel's former tyre column value.
                values4.put("tyrefour", locationone);
                mySqlite.update_cardata(values4, "carnumber=?", new String[]{currentcarnumber});
                MyApplication.changeTireMessage = true;
                break;
            default:
                break;
        }
    }

    /**
     * Sets one static SPUtils flag per position for both swapped wheels: flag 1 for left front, 2
     * for right front, 3 for left bottom and 4 for right bottom. This class only ever sets them to
     * true. Because they are static, they keep their values after the activity finishes.
     */
    private void initAnimation(String tyrekey, String tyrekey2) {
        switch (tyrekey) {
            case "leftfrontwheel":
                SPUtils.BROADCAST_BIND_SWITCH1 = true;
                break;
            case "rightfrontwheel":
                SPUtils.BROADCAST_BIND_SWITCH2 = true;
                break;
            case "leftbottomwheel":
                SPUtils.BROADCAST_BIND_SWITCH3 = true;
                break;
            case "rightbootomwheel":
                SPUtils.BROADCAST_BIND_SWITCH4 = true;
                break;
        }
        switch (tyrekey2) {
            case "leftfrontwheel":
                SPUtils.BROADCAST_BIND_SWITCH1 = true;
                break;
            case "rightfrontwheel":
                SPUtils.BROADCAST_BIND_SWITCH2 = true;
                break;
            case "leftbottomwheel":
                SPUtils.BROADCAST_BIND_SWITCH3 = true;
                break;
            case "rightbootomwheel":
                SPUtils.BROADCAST_BIND_SWITCH4 = true;
                break;
        }
    }


    //获取缓存数据 显示绑定过设备的名称
    private void getData() {
        // The labels are filled from the current car's row. A tyre column equal to "0" counts as
        // unbound and shows the bind text instead.
        //换车状态
        state = SPUtils.getParam(this, "changestate", false)+"";
        // state holds the stored "changestate" boolean as text, so it is "false" when the
        // preference was never written.
        if(state.equals("true")){
            //标记已点换车按钮
            //1.查询数据库中轮胎信息
            String carNumber = "" + SPUtils.getParam(ExChangeActivity.this,"currentcarnumber","");
            CarDataBean carDataBean = mySqlite.findByCarNumber(carNumber);
            // Logs the left front column of the row on every refresh; this runs for each motion
            // event.
            Log.i("自定义打印TAG",carDataBean.getTyreone()+"zhixing");
            // Each corner shows its column's value, or the bind prompt when the value is "0".
            if(!carDataBean.getTyreone().equals("0")){//左前轮
                textViewLeftTopBangdingshebeiname.setText(carDataBean.getTyreone());
            }else{
                textViewLeftTopBangdingshebeiname.setText(R.string.ac_bind_bind);
            }
            if(!carDataBean.getTyretwo().equals("0")){//右前轮
                textViewRighttopBangdingshebeiname.setText(carDataBean.getTyretwo());
            }else{
                textViewRighttopBangdingshebeiname.setText(R.string.ac_bind_bind);
            }
            if(!carDataBean.getTyrethree().equals("0")){//左后轮
                textViewLeftbottomBangdingname.setText(carDataBean.getTyrethree());
            }else{
                textViewLeftbottomBangdingname.setText(R.string.ac_bind_bind);
            }
            if(!carDataBean.getTyrefour().equals("0")){//右后轮
                textViewRightBottomBangdingname.setText(carDataBean.getTyrefour());
            }else{
                textViewRightBottomBangdingname.setText(R.string.ac_bind_bind);
            }
        }else{//没有点换车
            //需要判断当前车牌号来显示  默认车牌：1
            String carNumber = "" + SPUtils.getParam(ExChangeActivity.this,"currentcarnumber","");
            CarDataBean carDataBean;
            // trim also treats a number made only of spaces as unset.
            if(carNumber.trim().equals("")){
                carDataBean = mySqlite.findByCarNumber("1");
            }else{
                carDataBean = mySqlite.findByCarNumber(carNumber);
            }
            // Same logging and label mapping as the branch above: tyreone is left top, tyretwo
            // right top, tyrethree left bottom and tyrefour right bottom.
            Log.i("自定义打印TAG",carDataBean.getTyreone()+"zhixing");
            if(!carDataBean.getTyreone().equals("0")){//左前轮
                textViewLeftTopBangdingshebeiname.setText(carDataBean.getTyreone());
            }else{
                textViewLeftTopBangdingshebeiname.setText(R.string.ac_bind_bind);
            }
            if(!carDataBean.getTyretwo().equals("0")){//右前轮
                textViewRighttopBangdingshebeiname.setText(carDataBean.getTyretwo());
            }else{
                textViewRighttopBangdingshebeiname.setText(R.string.ac_bind_bind);
            }
            if(!carDataBean.getTyrethree().equals("0")){//左后轮
                textViewLeftbottomBangdingname.setText(carDataBean.getTyrethree());
            }else{
                textViewLeftbottomBangdingname.setText(R.string.ac_bind_bind);
            }
            if(!carDataBean.getTyrefour().equals("0")){//右后轮
                textViewRightBottomBangdingname.setText(carDataBean.getTyrefour());
            }else{
                textViewRightBottomBangdingname.setText(R.string.ac_bind_bind);
            }
        }
    }

    /**
     * Written only by getData, which stores the text form of "changestate" here before branching
     * on it.
     */
    String state;

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the activity comes to the foreground, these four preferences are set to the
        // text "true", whether or not a swap has happened.
        SPUtils.setParam(this, "tiaotaione", "true");
        SPUtils.setParam(this, "tiaotaitwo", "true");
        SPUtils.setParam(this, "tiaotaithree", "true");
        SPUtils.setParam(this, "tiaotaifour", "true");
    }

}
