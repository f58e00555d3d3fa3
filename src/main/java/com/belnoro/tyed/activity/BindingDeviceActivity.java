/*
 * Binds one tyre sensor to a car by QR scan, Bluetooth LE search or a typed six-character code, as
 * the "type" extra chooses. A tap on a wheel image stores that wheel's key in tyre and starts the
 * search. Each path shows the code under the wheel and saves it in SPUtils under the wheel key.
 * Depending on the extras and the stored rows, it may also write the code to one of the columns
 * tyreone to tyrefour. In the LE search, the scan callback posts each advertising record as hex
 * text to handler, whose timer messages run searchDialog's countdown and end the scan.
 */
package com.belnoro.tyed.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.CommonUtil;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.SPUtils.SearchDialog;
import com.belnoro.tyed.sqlite.CarDataBean;
import com.belnoro.tyed.sqlite.MySqlite;
import com.belnoro.tyed.utils.SelfDialog;
import com.belnoro.tyed.zxing.activity.CaptureActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class BindingDeviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Dialog of the LE search now running. handler reads isShowing on it to decide whether the
     * countdown and scan go on, and calls setTime on it for the remaining seconds. It stays null
     * until the first search, so no timer tick may be handled before showSearchDialog has run.
     */
    private SearchDialog searchDialog;

    //先居设备
    private  TextView textViewRightBottomBangdingname,textViewLeftbottomBangdingname,textViewRighttopBangdingshebeiname,textViewLeftTopBangdingshebeiname;
    //扫码选择传递过来的;
    private String type;
    /**
     * Filled from the extra "tianjia". When it is non-null, the manual and QR paths write the code
     * to the car whose number is in count, inserting that row first if it holds no tyre data. The
     * scan handler never reads it.
     */
    private  String tianjia;
    /**
     * Filled from the extra "count" and used as the car number in those writes. It goes straight
     * into the carnumber=? selection and, after an insert, becomes the stored current car number,
     * so it must be that car's number as text.
     */
    private  String count;

    /**
     * Filled from the extra "bdxinshe". If this field or shouci is non-null, initView fills the
     * labels from the database. Every bind path also updates car 1 when it is the only car, and
     * updates the car in carnumbersave.
     */
    private String bdxsb;
    /**
     * Filled from the extra "shouci". It is read only in the same null test as bdxsb, so either
     * extra being present turns on the same paths.
     */
    private String shouci;
    /**
     * Current car number, read from SPUtils once in initView. Later writes of "currentcarnumber"
     * on this screen do not change it. The bind paths therefore keep updating the car that was
     * current when the screen opened, and skip that update when it was empty.
     */
    private String carnumbersave;
    //拿到扫描到的蓝牙；
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Request code for the system prompt that asks to turn Bluetooth on, started by autoSearch
     * when the adapter is off or absent.
     */
    private final static int REQUEST_ENABLE_BT = 0x00;
    /**
     * Request code for CaptureActivity. Only a RESULT_OK reply carrying a six-character
     * "qr_scan_result" binds a wheel.
     */
    public static final int REQ_QR_CODE = 11002;
    //设置设备Id；
    private  String tyre = "";

    /**
     * Manual-entry dialog, rebuilt on each manualSearch. Its yes and no listeners read this field
     * rather than a local copy, so they act on the newest dialog.
     */
    private SelfDialog selfDialog;



    /**
     * SPUtils flag "changestate" turned into text and compared with "true". initView reads it only
     * while bdxsb or shouci is set, to choose between the stored current car and the fallback to
     * car "1".
     */
    private String state;

    /**
     * Car database helper, created in initView before any tap can reach a bind path. Each path
     * first checks the row from findbyId. When that row's column is "0", it writes to carnumber 1,
     * and otherwise it writes to the car chosen by the extras.
     */
    private MySqlite mySqlite;

    /**
     * Back arrow. A tap finishes the screen without touching any stored code.
     */
    private ImageView imageViewBack;
    /**
     * The four wheel images are the tap targets. onClick turns each one into a tyre key and, for
     * manual entry, a wheel number from 1 to 4.
     */
    private ImageView imageViewRightBottom;
    private ImageView imageViewLeftBottom;
    private ImageView imageViewRighttop;
    private ImageView imageViewLeftTop;
    /**
     * Shows which of the three bind modes is active, set once in initView from type. A missing or
     * unknown type leaves the layout's own title.
     */
    private TextView textViewTitle;
    /**
     * Lower-cased QR code of the latest scan. bindScannedCode sets it before it is shown, saved in
     * SPUtils and written to the database.
     */
    private String mactoLower;


    //计时器
    private static final int HANDLER_BLE_MESSAGE = 1;
    /**
     * what code of the once-a-second countdown message. HANDLER_BLE_MESSAGE instead carries a hex
     * advertising record in obj.
     */
    private static final int HANDLER_TIMER = 2;

    /**
     * Search length in milliseconds. The handler counts down from it against mStartTime, and the
     * search ends at the first tick after less than 500 ms of it is left.
     */
    private long mTimeRemain = 1*60*1000;//需要计时的时间 60s

    /**
     * elapsedRealtime at the start of the search, set by autoSearch and by the Bluetooth-enabled
     * reply just before the first tick is queued. It is a monotonic clock, so a change of
     * wall-clock time does not shift the countdown.
     */
    private long mStartTime;//开始计时时的系统时间

    //保证只能存下一个数值；
    private boolean getmac1=false;
    /**
     * Together with getmac1, these flags let each wheel bind only once per search.
     * showSearchDialog clears all four. The handler sets a wheel's flag on the first record it
     * accepts for that wheel and ignores later records for it.
     */
    private boolean getmac2=false;
    private boolean getmac3=false;
    private boolean getmac4=false;

    /**
     * 处理各类的message
     */
    private Handler handler = new Handler(){
        // Runs on the looper of the thread that built the activity, where handler was created.
        // Scan records and timer ticks are therefore handled one at a time, and the views and
        // database are touched there rather than in the scan callback.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_BLE_MESSAGE:
                    // Hex text of one advertising record from a device whose name contains "TPMS".
                    // The tests below read characters 18-22, 22-24 and 28-34, so the string must
                    // be at least 34 characters long, or substring throws
                    // StringIndexOutOfBoundsException.
                    String s=(String)msg.obj;
                    //扫到的设备进行条件判断
                    if ("0001".equals(s.substring(18,22))){
                        // Front-left accepts a record in one of two ways. Here it needs "80" at
                        // characters 22-24 and needs getFromAssets to find characters 22-34
                        // nowhere in errorcode.txt. The else-if below instead accepts any sensor
                        // code whose first character is "1".
                        if ("leftfrontwheel".equals(tyre) && s.substring(22,24).equals("80") && getFromAssets("errorcode.txt",s)==0){
                            // showSearchDialog resets getmac1 for each search, so only the first
                            // accepted packet of a search binds front-left. Later packets for that
                            // wheel are dropped. If the flag is already set, the fallback branch
                            // is not tried either, because this outer test has already matched.
                            if (getmac1==false){
                                getmac1=true;
                                // Characters 28-34 are the six-character code that is shown and
                                // stored for the wheel. The whole record is kept in the static
                                // SPUtils.BROADCAST_BIND_TYRE1.
                                SPUtils.setParam(BindingDeviceActivity.this,"leftfrontwheel", s.substring(28, 34));
                                SPUtils.BROADCAST_BIND_TYRE1=s;
                                // Cancelling the dialog ends the search too: the next timer tick
                                // sees it is no longer showing and queues no further tick.
                                searchDialog.cancel();
                                String tmpsname=s.substring(28,34);
                                textViewLeftTopBangdingshebeiname.setText(tmpsname);
                                textViewLeftTopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));
                                //添加保存到Sqlite的代码
                                CarDataBean carData = mySqlite.findbyId();


                                //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;

                                if(carData.getTyreone().equals("0")){
                                    // A "0" front-left in the findbyId row counts as unbound
                                    // there. The code then goes to carnumber 1 and "1" becomes the
                                    // current car, whatever extras the screen got.
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("tyreone",tmpsname);

                                    mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                    SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                                }else {
                                    // Otherwise that row already holds a front-left code, and the
                                    // database is written only when bdxinshe or shouci came in.
                                    // Without them, the new code reaches SPUtils and the label but
                                    // no row. tianjia and count are not used by the scan path.
                                    if (bdxsb!=null|| shouci!=null){
                                        // When fintDataCount returns 1, that single car's
                                        // front-left code is replaced on carnumber 1, initdata1 is
                                        // set to "1" and car 1 is made current. The manual and QR
                                        // paths set initdata1 to "" in the same case.
                                        int count = mySqlite.fintDataCount();
                                        //判断在初始化情况下，绑定新设备
                                        if (count==1){
                                            carData= mySqlite.findbyId();
                                            if (!carData.getTyreone().equals("0")){
                                                SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","1");
                                                ContentValues contentValues = new ContentValues();
                                                contentValues.put("tyreone",tmpsname);
                                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");

                                            }

                                        }
                                        // Next, the car that was current when the screen opened
                                        // gets the code too. A bean whose four tyre fields are all
                                        // null is taken as a car with no data, and return then
                                        // leaves handleMessage at once, skipping the wheel checks
                                        // below.
                                        if (!TextUtils.isEmpty(carnumbersave)){
                                            carData= mySqlite.findByCarNumber(carnumbersave);
                                            if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                                return;
                                            }else{
                                                ContentValues contentValues = new ContentValues();
                                                contentValues.put("tyreone",tmpsname);
                                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                            }
                                        }
                                    }
                                }
                            }
                        }else if ("leftfrontwheel".equals(tyre) && s.substring(28,29).equals("1") && getmac1==false){
                            // From here on, the same steps run as in the branch above: store the
                            // code, keep the record, close the dialog, update the label, then do
                            // the same database writes on column tyreone.
                            getmac1=true;
                            SPUtils.setParam(BindingDeviceActivity.this,"leftfrontwheel", s.substring(28, 34));
                            SPUtils.BROADCAST_BIND_TYRE1=s;
                            searchDialog.cancel();
                            String tmpsname=s.substring(28,34);
                            textViewLeftTopBangdingshebeiname.setText(tmpsname);
                            textViewLeftTopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));
                            //添加保存到Sqlite的代码
                            CarDataBean carData = mySqlite.findbyId();


                            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;

                            if(carData.getTyreone().equals("0")){
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("tyreone",tmpsname);

                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                            }else {
                                //标示符：
                                if (bdxsb!=null|| shouci!=null){
                                    int count = mySqlite.fintDataCount();
                                    //判断在初始化情况下，绑定新设备
                                    if (count==1){
                                        carData= mySqlite.findbyId();
                                        if (!carData.getTyreone().equals("0")){
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","1");
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyreone",tmpsname);
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                            SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");

                                        }

                                    }
                                    if (!TextUtils.isEmpty(carnumbersave)){
                                        carData= mySqlite.findByCarNumber(carnumbersave);
                                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                            return;
                                        }else{
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyreone",tmpsname);
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                        }
                                    }
                                }
                            }
                        }
                        // Front-right follows the front-left pattern, with "81", getmac2,
                        // BROADCAST_BIND_TYRE2, column tyretwo and initdata2, and with a code
                        // starting with "2" in the fallback. It is a separate if, not an else-if,
                        // but only one key can equal tyre, so one record binds at most one wheel.
                        if ("rightfrontwheel".equals(tyre) && s.substring(22,24).equals("81") && getFromAssets("errorcode.txt",s)==0){
                            if (getmac2==false){
                                getmac2=true;
                                // The SPUtils key "rightfrontwheel" is the same string onClick
                                // puts in tyre, so initView and other readers find it under the
                                // wheel's own key.
                                SPUtils.setParam(BindingDeviceActivity.this,"rightfrontwheel", s.substring(28, 34));
                                SPUtils.BROADCAST_BIND_TYRE2=s;
                                searchDialog.cancel();
                                String tmpsname=s.substring(28,34);
                                textViewRighttopBangdingshebeiname.setText(tmpsname);
                                textViewRighttopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));
                                //添加保存到Sqlite的代码
                                CarDataBean carData = mySqlite.findbyId();

                                //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;

                                if(carData.getTyretwo().equals("0")){
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("tyretwo",tmpsname);

                                    mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                    

                                    SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                                }else {
                                    // As for front-left, the one-car and current-car updates run
                                    // only when bdxinshe or shouci is present. Otherwise the code
                                    // stays in SPUtils and the label.
                                    if (bdxsb!=null|| shouci!=null){
                                        int count = mySqlite.fintDataCount();
                                        //判断在初始化情况下，绑定新设备
                                        if (count==1){
                                            carData= mySqlite.findbyId();
                                            if (!carData.getTyretwo().equals("0")){
                                                SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","1");
                                                ContentValues contentValues = new ContentValues();
                                                contentValues.put("tyretwo",tmpsname);
                                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");

                                            }

                                        }
                                        if (!TextUtils.isEmpty(carnumbersave)){
                                            carData= mySqlite.findByCarNumber(carnumbersave);
                                            if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                                return;
                                            }else{
                                                ContentValues contentValues = new ContentValues();
                                                contentValues.put("tyretwo",tmpsname);
                                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                            }
                                        }
                                    }
                                }
                            }
                        }else if ("rightfrontwheel".equals(tyre) && s.substring(28,29).equals("2") && getmac2==false){
                            getmac2=true;
                            SPUtils.setParam(BindingDeviceActivity.this,"rightfrontwheel", s.substring(28, 34));
                            SPUtils.BROADCAST_BIND_TYRE2=s;
                            searchDialog.cancel();
                            String tmpsname=s.substring(28,34);
                            textViewRighttopBangdingshebeiname.setText(tmpsname);
                            textViewRighttopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));
                            //添加保存到Sqlite的代码
                            CarDataBean carData = mySqlite.findbyId();


                            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;

                            if(carData.getTyretwo().equals("0")){
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("tyretwo",tmpsname);

                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                            }else {
                                //标示符
                                if (bdxsb!=null|| shouci!=null){
                                    int count = mySqlite.fintDataCount();
                                    //判断在初始化情况下，绑定新设备
                                    if (count==1){
                                        carData= mySqlite.findbyId();
                                        if (!carData.getTyretwo().equals("0")){
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","1");
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyretwo",tmpsname);
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                            SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");

                                        }

                                    }
                                    if (!TextUtils.isEmpty(carnumbersave)){
                                        carData= mySqlite.findByCarNumber(carnumbersave);
                                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                            return;
                                        }else{
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyretwo",tmpsname);
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                        }
                                    }
                                }
                            }
                        }

                        //绑定轮胎传感器（3）
                        int a=Integer.parseInt("3004E3",16);
                        // Left-bottom turns the order round: a sensor code inside the hex range
                        // from a to b binds by its first character alone, with no "82" test and no
                        // errorcode.txt lookup. For example, "3005AB" lies between 3004E3 and
                        // 3009C4, so it can bind here. Every code in that range starts with "3",
                        // so for such codes the "3" test always holds.
                        int b=Integer.parseInt("3009C4",16);
                        String tmpaddressx3=s.substring(28,34);
                        // parseInt reads the six characters as hex and throws
                        // NumberFormatException on any other character. It runs for every "0001"
                        // record, whichever wheel is selected, because it comes before the tyre
                        // test.
                        final int m=Integer.parseInt(tmpaddressx3,16);
                        if (m>=a&&m<=b){
                            Log.i("自定义打印TAGtmpsname",s);
                            // Inside the range, the "82" fallback below is never tried, even when
                            // this test fails because getmac3 is already set or another wheel is
                            // selected.
                            if ("leftbottomwheel".equals(tyre) && s.substring(28,29).equals("3") && getmac3==false){
                                getmac3=true;
                                SPUtils.setParam(BindingDeviceActivity.this,"leftbottomwheel", s.substring(28, 34));
                                SPUtils.BROADCAST_BIND_TYRE3=s;
                                searchDialog.cancel();
                                String tmpsname=s.substring(28,34);
                                textViewLeftbottomBangdingname.setText(tmpsname);
                                textViewLeftbottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));
                                //添加保存到Sqlite的代码
                                CarDataBean carData = mySqlite.findbyId();


                                //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;

                                if(carData.getTyrethree().equals("0")){
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("tyrethree",tmpsname);

                                    mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                    SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                                }else {
                                    if (bdxsb!=null|| shouci!=null){
                                        int count = mySqlite.fintDataCount();
                                        //判断在初始化情况下，绑定新设备
                                        if (count==1){
                                            carData= mySqlite.findbyId();
                                            if (!carData.getTyrethree().equals("0")){
                                                // initdata3 is set to "1" here, the same way each
                                                // scan bind sets the initdata key of its own wheel
                                                // in the one-car case.
                                                SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","1");
                                                ContentValues contentValues = new ContentValues();
                                                contentValues.put("tyrethree",tmpsname);
                                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");

                                            }

                                        }
                                        if (!TextUtils.isEmpty(carnumbersave)){
                                            carData= mySqlite.findByCarNumber(carnumbersave);
                                            if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                                return;
                                            }else{
                                                ContentValues contentValues = new ContentValues();
                                                contentValues.put("tyrethree",tmpsname);
                                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                            }
                                        }
                                    }
                                }
                            }
                        }else if ("leftbottomwheel".equals(tyre) && s.substring(22,24).equals("82") && getmac3==false){
                            getmac3=true;
                            SPUtils.setParam(BindingDeviceActivity.this,"leftbottomwheel", s.substring(28, 34));
                            SPUtils.BROADCAST_BIND_TYRE3=s;
                            searchDialog.cancel();
                            String tmpsname=s.substring(28,34);
                            textViewLeftbottomBangdingname.setText(tmpsname);
                            textViewLeftbottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));
                            //添加保存到Sqlite的代码
                            CarDataBean carData = mySqlite.findbyId();


                            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;

                            if(carData.getTyrethree().equals("0")){
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("tyrethree",tmpsname);

                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                            }else {
                                if (bdxsb!=null|| shouci!=null){
                                    int count = mySqlite.fintDataCount();
                                    //判断在初始化情况下，绑定新设备
                                    if (count==1){
                                        carData= mySqlite.findbyId();
                                        if (!carData.getTyrethree().equals("0")){
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","1");
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyrethree",tmpsname);
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                            SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");

                                        }

                                    }
                                    if (!TextUtils.isEmpty(carnumbersave)){
                                        carData= mySqlite.findByCarNumber(carnumbersave);
                                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                            return;
                                        }else{
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyrethree",tmpsname);
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                        }
                                    }
                                }
                            }
                        }

                        //绑定轮胎传感器（4）
                        int c=Integer.parseInt("4004E3",16);
                        // Right-bottom mirrors left-bottom. Inside 4004E3 to 4009C4, a code
                        // starting with "4" binds, for example "400600". Outside, "83" at
                        // characters 22-24 is needed instead.
                        int d=Integer.parseInt("4009C4",16);
                        String tmpaddressx4=s.substring(28,34);
                        // Same hex parse as for left-bottom, on the same six characters, with the
                        // same NumberFormatException on non-hex text.
                        final int n=Integer.parseInt(tmpaddressx4,16);
                        if (n>=c&&n<=d){
                            // The tyre value and SPUtils key are both "rightbootomwheel", spelled
                            // exactly as onClick sets it, and the column written is tyrefour with
                            // initdata4.
                            if ("rightbootomwheel".equals(tyre) && s.substring(28,29).equals("4") && getmac4==false){
                                getmac4=true;
                                SPUtils.setParam(BindingDeviceActivity.this,"rightbootomwheel", s.substring(28, 34));
                                SPUtils.BROADCAST_BIND_TYRE4=s;
                                searchDialog.cancel();
                                String tmpsname=s.substring(28,34);
                                textViewRightBottomBangdingname.setText(tmpsname);
                                textViewRightBottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));
                                //添加保存到Sqlite的代码
                                CarDataBean carData = mySqlite.findbyId();


                                //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;

                                if(carData.getTyrefour().equals("0")){
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("tyrefour",tmpsname);

                                    mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                    SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                                }else {
                                    if (bdxsb!=null|| shouci!=null){
                                        int count = mySqlite.fintDataCount();
                                        //判断在初始化情况下，绑定新设备
                                        if (count==1){
                                            carData= mySqlite.findbyId();
                                            if (!carData.getTyrefour().equals("0")){
                                                SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","1");
                                                ContentValues contentValues = new ContentValues();
                                                contentValues.put("tyrefour",tmpsname);
                                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");

                                            }

                                        }
                                        if (!TextUtils.isEmpty(carnumbersave)){
                                            carData= mySqlite.findByCarNumber(carnumbersave);
                                            if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                                return;
                                            }else{
                                                ContentValues contentValues = new ContentValues();
                                                contentValues.put("tyrefour",tmpsname);
                                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                            }
                                        }
                                    }
                                }
                            }
                        }else if ("rightbootomwheel".equals(tyre) && s.substring(22,24).equals("83") && getmac4==false){
                            getmac4=true;
                            SPUtils.setParam(BindingDeviceActivity.this,"rightbootomwheel", s.substring(28, 34));
                            SPUtils.BROADCAST_BIND_TYRE4=s;
                            searchDialog.cancel();
                            String tmpsname=s.substring(28,34);
                            textViewRightBottomBangdingname.setText(tmpsname);
                            textViewRightBottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));
                            //添加保存到Sqlite的代码
                            CarDataBean carData = mySqlite.findbyId();


                            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;

                            if(carData.getTyrefour().equals("0")){
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("tyrefour",tmpsname);

                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                            }else {
                                if (bdxsb!=null|| shouci!=null){
                                    int count = mySqlite.fintDataCount();
                                    //判断在初始化情况下，绑定新设备
                                    if (count==1){
                                        carData= mySqlite.findbyId();
                                        if (!carData.getTyrefour().equals("0")){
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","1");
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyrefour",tmpsname);
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                            SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");

                                        }

                                    }
                                    if (!TextUtils.isEmpty(carnumbersave)){
                                        carData= mySqlite.findByCarNumber(carnumbersave);
                                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                            return;
                                        }else{
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyrefour",tmpsname);
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // After the four wheel checks the record is done. A wheel already bound in
                    // this search is not considered again until showSearchDialog clears its flag.
                    break;

                // Timer tick. While the dialog shows, it refreshes the countdown text and queues
                // the next tick one second later. The loop ends on its own because no tick is
                // queued once the dialog is gone.
                case HANDLER_TIMER:
                    if (searchDialog.isShowing()) {
                        // On API 23 and below, the scan is started from each tick, not from
                        // autoSearch. A false return from startLeScan makes the code stop the scan
                        // and start it once more, while a true return leaves it running.
                        if (Build.VERSION.SDK_INT <= 23) {
                            if (!bluetoothAdapter.startLeScan(mLeScanCallback2)) {
                                bluetoothAdapter.stopLeScan(mLeScanCallback2);
                                bluetoothAdapter.startLeScan(mLeScanCallback2);
                            }
                        }
                        // Adding 500 ms makes the division by 1000 round to the nearest second.
                        // With 60000 ms and the first tick about 0 ms after mStartTime, remainTime
                        // is 60500 and the dialog shows 60s. At 10.2 s in, it is 50300 and shows
                        // 50s. At 59.6 s in, it is 900, under 1000, so the search ends.
                        long remainTime = mTimeRemain - SystemClock.elapsedRealtime() + mStartTime+500;//过去了timeRemain之后，执行弹出提示。
                        if (remainTime >= 1000) {
                            searchDialog.setTime(getString(R.string.ac_bind_dialog_searching) + remainTime / 1000 + "s");
                            Message message = handler.obtainMessage();
                            message.what = HANDLER_TIMER;
                            handler.sendMessageDelayed(message, 1000);
                        } else {
                            if (remainTime >= 1000) {
                                searchDialog.setTime(getString(R.string.ac_bind_dialog_no_result));
                                Message message = handler.obtainMessage();
                                message.what = HANDLER_TIMER;
                                handler.sendMessageDelayed(message, 1000);
                            } else {
                                // Less than a second is left, so the dialog closes, the LE scan
                                // stops and no further tick is queued.
                                searchDialog.cancel();
                                bluetoothAdapter.stopLeScan(mLeScanCallback2);
                            }
                        }
                    } else {
                        // Once the dialog is gone, the LE scan is stopped while Bluetooth is on. No
                        // further tick is posted either way.
                        if (bluetoothAdapter.isEnabled()) {
                            bluetoothAdapter.stopLeScan(mLeScanCallback2);
                        }
                    }
                    break;
            }
        }
    };


    int containstag=0;
    /**
     * Counts non-comment lines that did not match, summed over every call since the activity was
     * built. Nothing resets it.
     */
    int containstagtwo=0;
    /**
     * Reads the asset file line by line and skips lines starting with "#". Every other line is
     * compared with characters 22-34 of s, upper-cased, so entries in the file must be upper-case
     * hex to match. The caller reads 0 as "not listed". The count lives in the field containstag,
     * which this method resets for each packet.
     */
    private int getFromAssets(String fileName,String s){
        containstag=0;
        try {
            // The asset is read from its start on every call. Because of the short-circuit && in
            // the handler, that happens only for records with "80" or "81" while the matching
            // front wheel is selected, even after that wheel's flag is set.
            InputStreamReader inputReader = new InputStreamReader ( getResources().getAssets().open(fileName) );
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            while((line = bufReader.readLine()) != null){
                if(line.startsWith("#")){
                    continue;
                }
                // Lines are compared whole, so a line with trailing spaces does not match. Each
                // line must hold all twelve characters, from the two wheel-code characters through
                // the six-character sensor code. A listed entry that appears twice counts twice,
                // but the caller only tests for zero.
                if (line.equals(s.substring(22,34).toUpperCase())){
                    containstag++;
                    Log.i("自定义打印TAG","lll2");
                }else {
                    containstagtwo++;
                }
            }
            bufReader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero means no line matched, and the front-wheel tests accept a record only in that case.
        return containstag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The action bar is hidden before the checks. The layout must be set before initView looks
        // up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingdevice);
        getSupportActionBar().hide();

        // checkGps only requests permissions or shows a toast. initView runs at once, without
        // waiting for the user's answer.
        checkGps();
        initView();
    }


    private void checkGps() {
        // Above API 28, background location is requested as well, with request code 2. Below that,
        // fine and coarse location are requested with code 1. onRequestPermissionsResult handles
        // neither code itself, so those replies only reach super.
        if (Build.VERSION.SDK_INT > 28) {
            //android  Q以上
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 2);
            } else {
                // The GPS warning appears only when all three permissions were already held, so on
                // the run that first asks for them no warning is shown.
                if (Build.VERSION.SDK_INT >= 28) {
                    LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        Toast.makeText(this, "请开启GPS！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }else {
            //android Q以下
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    private void initView() {

        // The helper must exist before the branch below reads car rows, and the handler and
        // dialogs use the same instance later.
        mySqlite=new MySqlite(this);

        // type picks the bind mode. onClick calls equals on it for every wheel tap, so the screen
        // needs this extra before any wheel is tapped.
        type = getIntent().getStringExtra("type");
        //重车辆中添加
        tianjia=getIntent().getStringExtra("tianjia");
        count=getIntent().getStringExtra("count");
        //初始化传数据过来

        bdxsb=getIntent().getStringExtra("bdxinshe");
        shouci=getIntent().getStringExtra("shouci");
        //重新设备绑定存储数据

        carnumbersave=(String) SPUtils.getParam(BindingDeviceActivity.this, "currentcarnumber", "");



        imageViewBack= findViewById(R.id.imageView_back);
        imageViewBack.setOnClickListener(this);

        textViewRightBottomBangdingname= findViewById(R.id.textView_right_bottom_bangdingname);
        textViewLeftbottomBangdingname= findViewById(R.id.textView_leftbottom_bangdingname);
        textViewRighttopBangdingshebeiname= findViewById(R.id.textView_righttop_bangdingshebeiname);
        textViewLeftTopBangdingshebeiname= findViewById(R.id.textView_left_top_bangdingshebeiname);

        imageViewRightBottom= findViewById(R.id.imageView_right_bottom);
        imageViewLeftBottom= findViewById(R.id.imageView_left_bottom);
        imageViewRighttop= findViewById(R.id.imageView_righttop);
        imageViewLeftTop= findViewById(R.id.imageView_left_top);
        textViewTitle= findViewById(R.id.textView_title);

        if (type!=null){
            if (type.equals("bt_saomiao")) {
                textViewTitle.setText(getString(R.string.ac_bind_type_zxing));
            }
            if (type.equals("bt_auto")) {
                textViewTitle.setText(getString(R.string.ac_bind_type_auto));
            }
            if (type.equals("bt_manual")) {
                textViewTitle.setText(getString(R.string.ac_bind_type_manual));
            }
        }

        imageViewLeftTop.setOnClickListener(this);
        imageViewRighttop.setOnClickListener(this);
        imageViewLeftBottom.setOnClickListener(this);
        imageViewRightBottom.setOnClickListener(this);

        //获取蓝牙适配器
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on a device without Bluetooth. autoSearch tests for null before
        // using it, and onDestroy does too.
        bluetoothAdapter=bluetoothManager.getAdapter();

        //保存、设置后跳转设置数据
        if (bdxsb!=null|| shouci!=null){
            state=SPUtils.getParam(this,"changestate",false)+"";
            //说明车辆切换了.
            if (state.equals("true")){
                String carnum = SPUtils.getParam(BindingDeviceActivity.this, "currentcarnumber", "") + "";
                CarDataBean carData = mySqlite.findByCarNumber(carnum);
                Log.i("自定义打印TAG",carData.getTyreone()+"zhixing");
                // Each getter is compared with "0" by calling equals on it, so the row read here
                // must have non-null tyre values.
                if (!carData.getTyreone().equals("0")){
                    textViewLeftTopBangdingshebeiname.setText(carData.getTyreone());
                    textViewLeftTopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));
                }else{
                    textViewLeftTopBangdingshebeiname.setText(R.string.ac_bind_bind);
                }
                if (!carData.getTyretwo().equals("0")){
                    textViewRighttopBangdingshebeiname.setText(carData.getTyretwo());
                    textViewRighttopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));
                }else{
                    textViewRighttopBangdingshebeiname.setText(R.string.ac_bind_bind);
                }
                if (!carData.getTyrethree().equals("0")){
                    textViewLeftbottomBangdingname.setText(carData.getTyrethree());
                    textViewLeftbottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));
                }else{
                    textViewLeftbottomBangdingname.setText(R.string.ac_bind_bind);
                }
                if (!carData.getTyrefour().equals("0")){
                    textViewRightBottomBangdingname.setText(carData.getTyrefour());
                    textViewRightBottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));
                }else{
                    textViewRightBottomBangdingname.setText(R.string.ac_bind_bind);
                }
            }else {
                //初始化的时候默认车辆为1
                String carnum = SPUtils.getParam(BindingDeviceActivity.this, "currentcarnumber", "") + "";
                CarDataBean carData;
                // trim makes a stored number made only of spaces count as blank too, so car "1" is
                // shown for it.
                if (carnum.trim().equals("")){
                    carData = mySqlite.findByCarNumber("1");
                }else {
                    carData= mySqlite.findByCarNumber(carnum);
                }
                Log.i("自定义打印TAG",carData.getTyreone()+"zhixing");
                if (!carData.getTyreone().equals("0")){
                    textViewLeftTopBangdingshebeiname.setText(carData.getTyreone());
                    textViewLeftTopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));
                }else{
                    textViewLeftTopBangdingshebeiname.setText(R.string.ac_bind_bind);
                }
                if (!carData.getTyretwo().equals("0")){
                    Log.i("自定义打印TAG",carData.getTyretwo()+"zhixing");
                    textViewRighttopBangdingshebeiname.setText(carData.getTyretwo());
                    textViewRighttopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));
                }else{
                    textViewRighttopBangdingshebeiname.setText(R.string.ac_bind_bind);
                }
                if (!carData.getTyrethree().equals("0")){
                    textViewLeftbottomBangdingname.setText(carData.getTyrethree());
                    textViewLeftbottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));
                }else{
                    textViewLeftbottomBangdingname.setText(R.string.ac_bind_bind);
                }
                if (!carData.getTyrefour().equals("0")){
                    textViewRightBottomBangdingname.setText(carData.getTyrefour());
                    textViewRightBottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));
                }else{
                    textViewRightBottomBangdingname.setText(R.string.ac_bind_bind);
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Each wheel image sets tyre first, because every search path reads tyre later to choose
        // the label, the SPUtils key and the column. Only one of the three type tests can match,
        // so a tap starts one search.
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            // Wheel numbers for manualSearch are 1 left-front, 2 right-front, 3 left-bottom and 4
            // right-bottom, matching the columns tyreone to tyrefour.
            case R.id.imageView_left_bottom:
                tyre="leftbottomwheel";
                if (type.equals("bt_saomiao")) {
                    saomiaoSearch();
                }
                if (type.equals("bt_auto")) {
                    autoSearch();
                }
                if (type.equals("bt_manual")) {
                    manualSearch(3);
                }
                break;
            case R.id.imageView_left_top:
                tyre="leftfrontwheel";
                if (type.equals("bt_saomiao")) {
                    saomiaoSearch();
                }
                if (type.equals("bt_auto")) {
                    autoSearch();
                }
                if (type.equals("bt_manual")) {
                    manualSearch(1);
                }
                break;
            case R.id.imageView_right_bottom:
                tyre="rightbootomwheel";
                if (type.equals("bt_saomiao")) {
                    saomiaoSearch();
                }
                if (type.equals("bt_auto")) {
                    autoSearch();
                }
                if (type.equals("bt_manual")) {
                    manualSearch(4);
                }
                break;
            case R.id.imageView_righttop:
                tyre="rightfrontwheel";
                if (type.equals("bt_saomiao")) {
                    saomiaoSearch();
                }
                if (type.equals("bt_auto")) {
                    autoSearch();
                }
                if (type.equals("bt_manual")) {
                    manualSearch(2);
                }
                break;
        }
    }

    /**
     * Builds a new SelfDialog for the tapped wheel. All the work happens in its yes listener,
     * which checks the code, shows it, stores it in lower case and writes it to the database. The
     * wheel number is captured by that listener.
     */
    private void manualSearch(final int wheel) {
        selfDialog = new SelfDialog(this);
        selfDialog.setTitle(getString(R.string.shebei_bianma));
        selfDialog.setMessage("");
        //对话框确认监听
        selfDialog.setYesOnclickListener(getString(R.string.text_sure), new SelfDialog.onYesOnclickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onYesClick() {
                if (wheel == 1) {
                    // Only the length is checked, so any six characters are accepted. The label
                    // shows them as typed, while SPUtils and the database get the lower-case form.
                    String s = selfDialog.getEditText().toString();
                    if (s.length() == 6) {
                        textViewLeftTopBangdingshebeiname.setText(selfDialog.getEditText().toString());

                        // tyre was set by the same tap that chose the wheel number, so this test
                        // holds for taps from onClick. It guards the stores, not the label.
                        if ("leftfrontwheel".equals(tyre)){
                            SPUtils.setParam(BindingDeviceActivity.this, "leftfrontwheel", s.toLowerCase());
                            //添加保存到Sqlite的代码
                            CarDataBean carData = mySqlite.findbyId();

                            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;
                            if(carData.getTyreone().equals("0")){
                                // As in the scan path, a "0" in the findbyId row sends the code to
                                // car 1 and makes car 1 current.
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("tyreone",s.toLowerCase());

                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                            }else {
                                // With tianjia, the code goes to car number count. A bean whose
                                // four tyre fields are all null is taken as a car with no row. A
                                // row with "0" codes, tpmsname "tpms" and location "bbbbb" is
                                // inserted, then updated with this code, and count becomes the
                                // current car.
                                if (tianjia!=null){
                                    Log.i("自定义打印TAG","tianjiazhixing");
                                    carData = mySqlite.findByCarNumber(count);

                                    if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("tyreone","0");
                                        contentValues.put("tyretwo","0");
                                        contentValues.put("tyrethree","0");
                                        contentValues.put("tyrefour","0");
                                        contentValues.put("tpmsname","tpms");
                                        contentValues.put("carnumber",count);
                                        contentValues.put("location","bbbbb");
                                        mySqlite.insert(contentValues);

                                        contentValues = new ContentValues();
                                        contentValues.put("tyreone",s.toLowerCase());
                                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                                        // Both the insert case and the update case clear initdata1
                                        // to initdata4 to the empty string.
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                        SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber",count);

                                    }else {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("tyreone",s.toLowerCase());
                                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});

                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                    }

                                }

                                Log.i("自定义打印TAG","bangdingzhi1");
                                // Then, as in the scan path, a single car gets this code on
                                // carnumber 1, and the car in carnumbersave gets it too. Here
                                // initdata1 is set to "" where the scan path sets it to "1".
                                if (bdxsb!=null|| shouci!=null){
                                    Log.i("自定义打印TAG","bangdingzhi2");
                                    int carnumberRecord = mySqlite.fintDataCount();
                                    if (carnumberRecord==1){
                                        carData= mySqlite.findbyId();
                                        if (!carData.getTyreone().equals("0")){
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyreone",s.toLowerCase());
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                        }
                                    }
                                    if (!TextUtils.isEmpty(carnumbersave)){
                                        carData= mySqlite.findByCarNumber(carnumbersave);
                                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                            return;
                                        }else {
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyreone",s.toLowerCase());
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A code of any other length leaves the label, SPUtils and the database
                        // untouched. Only a toast explains the required form.
                        Toast.makeText(BindingDeviceActivity.this, getString(R.string.bianma_yaoqiu), Toast.LENGTH_SHORT).show();

                    }
                } else if (wheel == 2) {
                    // Right-front repeats the left-front steps with key "rightfrontwheel", column
                    // tyretwo and initdata2. Its label is set from s directly.
                    String s = selfDialog.getEditText().toString();
                    if (s.length() == 6) {
                        textViewRighttopBangdingshebeiname.setText(s);

                        if ("rightfrontwheel".equals(tyre)){
                            SPUtils.setParam(BindingDeviceActivity.this, "rightfrontwheel", s.toLowerCase());
                            //添加保存到Sqlite的代码
                            CarDataBean carData = mySqlite.findbyId();

                            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;
                            if(carData.getTyretwo().equals("0")){
                                Log.i("自定义打印TAG",s.toLowerCase()+"");
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("tyretwo",s.toLowerCase());
                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                Log.i("自定义打印TAG", carData.getTyretwo() +"**22222");
                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                            }else {
                                //重车辆管理中添加车辆进入绑定设备
                                if (tianjia!=null){
                                    carData = mySqlite.findByCarNumber(count);

                                    //只处理车辆信息不存在的情况，设置所有数据为初始化;
                                    if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("tyreone","0");
                                        contentValues.put("tyretwo","0");
                                        contentValues.put("tyrethree","0");
                                        contentValues.put("tyrefour","0");
                                        contentValues.put("tpmsname","tpms");
                                        contentValues.put("carnumber",count);
                                        contentValues.put("location","bbbbb");
                                        mySqlite.insert(contentValues);
                                        //新添加车辆保存
                                        contentValues = new ContentValues();
                                        contentValues.put("tyretwo",s.toLowerCase());
                                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                        SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber",count);

                                    }else {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("tyretwo",s.toLowerCase());
                                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                    }

                                }
                                //判断如果是重新绑定设备;
                                if (bdxsb!=null|| shouci!=null){
                                    int carnumberRecord = mySqlite.fintDataCount();
                                    if (carnumberRecord==1){
                                        carData= mySqlite.findbyId();
                                        if (!carData.getTyretwo().equals("0")){
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyretwo",s.toLowerCase());
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                        }
                                    }
                                    Log.i("自定义打印TAG","gengxin1:"+carnumbersave);
                                    if (!TextUtils.isEmpty(carnumbersave)){
                                        carData= mySqlite.findByCarNumber(carnumbersave);
                                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                            return;
                                        }else {
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyretwo",s.toLowerCase());
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                            Log.i("自定义打印TAG","gengxin2");
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(BindingDeviceActivity.this, getString(R.string.bianma_yaoqiu), Toast.LENGTH_SHORT).show();
                    }
                } else if (wheel == 3) {
                    // Left-bottom repeats the same steps with key "leftbottomwheel", column
                    // tyrethree and initdata3.
                    String s = selfDialog.getEditText().toString();
                    if (s.length() == 6) {
                        textViewLeftbottomBangdingname.setText(s);

                        if ("leftbottomwheel".equals(tyre)){
                            SPUtils.setParam(BindingDeviceActivity.this, "leftbottomwheel", s.toLowerCase());
                            //添加保存到Sqlite的代码
                            CarDataBean carData = mySqlite.findbyId();

                            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;
                            if(carData.getTyrethree().equals("0")){
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("tyrethree",s.toLowerCase());
                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                            }else {
                                if (tianjia!=null){
                                    carData = mySqlite.findByCarNumber(count);

                                    if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("tyreone","0");
                                        contentValues.put("tyretwo","0");
                                        contentValues.put("tyrethree","0");
                                        contentValues.put("tyrefour","0");
                                        contentValues.put("tpmsname","tpms");
                                        contentValues.put("carnumber",count);
                                        contentValues.put("location","bbbbb");
                                        mySqlite.insert(contentValues);

                                        contentValues = new ContentValues();
                                        contentValues.put("tyrethree",s.toLowerCase());
                                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                        SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber",count);

                                    }else {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("tyrethree",s.toLowerCase());
                                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                    }

                                }
                                if (bdxsb!=null|| shouci!=null){
                                    int carnumberRecord = mySqlite.fintDataCount();
                                    if (carnumberRecord==1){
                                        carData= mySqlite.findbyId();
                                        if (!carData.getTyrethree().equals("0")){
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyrethree",s.toLowerCase());
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                        }
                                    }
                                    if (!TextUtils.isEmpty(carnumbersave)){
                                        carData= mySqlite.findByCarNumber(carnumbersave);
                                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                            return;
                                        }else {
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyrethree",s.toLowerCase());
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(BindingDeviceActivity.this, getString(R.string.bianma_yaoqiu), Toast.LENGTH_SHORT).show();
                    }
                } else if (wheel == 4) {
                    // Right-bottom repeats the same steps with key "rightbootomwheel", column
                    // tyrefour and initdata4.
                    String s = selfDialog.getEditText().toString();
                    if (s.length() == 6) {
                        textViewRightBottomBangdingname.setText(s);

                        if ("rightbootomwheel".equals(tyre)){
                            SPUtils.setParam(BindingDeviceActivity.this, "rightbootomwheel", s.toLowerCase());
                            //添加保存到Sqlite的代码
                            CarDataBean carData = mySqlite.findbyId();

                            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;
                            if(carData.getTyrefour().equals("0")){
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("tyrefour",s.toLowerCase());
                                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
                            }else {
                                //重车辆管理中添加车辆进入
                                if (tianjia!=null){
                                    carData = mySqlite.findByCarNumber(count);

                                    if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("tyreone","0");
                                        contentValues.put("tyretwo","0");
                                        contentValues.put("tyrethree","0");
                                        contentValues.put("tyrefour","0");
                                        contentValues.put("tpmsname","tpms");
                                        contentValues.put("carnumber",count);
                                        contentValues.put("location","bbbbb");
                                        mySqlite.insert(contentValues);

                                        contentValues = new ContentValues();
                                        contentValues.put("tyrefour",s.toLowerCase());
                                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                        SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber",count);

                                    }else {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("tyrefour",s.toLowerCase());
                                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                    }

                                }
                                if (bdxsb!=null|| shouci!=null){
                                    int carnumberRecord = mySqlite.fintDataCount();
                                    if (carnumberRecord==1){
                                        carData= mySqlite.findbyId();
                                        if (!carData.getTyrefour().equals("0")){
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyrefour",s.toLowerCase());
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                                        }
                                    }
                                    if (!TextUtils.isEmpty(carnumbersave)){
                                        carData= mySqlite.findByCarNumber(carnumbersave);
                                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                                            return;
                                        }else {
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("tyrefour",s.toLowerCase());
                                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(BindingDeviceActivity.this, getString(R.string.bianma_yaoqiu), Toast.LENGTH_SHORT).show();
                    }
                }
                // Paths that get this far close the dialog after saving or rejecting the code, so
                // retrying needs a new tap on the wheel.
                selfDialog.dismiss();
            }
        });
        //对话框取消监听
        selfDialog.setNoOnclickListener(getString(R.string.text_cancel), new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Cancel only closes the dialog. Nothing is shown or stored.
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * Opens CaptureActivity for a result only when camera permission is held. Otherwise it asks
     * with code 11003, and after a grant onRequestPermissionsResult calls this method again, which
     * then opens the camera screen.
     */
    private void saomiaoSearch() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//权限没有打开
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
        } else {//权限打开了
            startActivityForResult(new Intent(this, CaptureActivity.class), REQ_QR_CODE);
        }
    }


    //自动扫描(设备名搜索)
    private void autoSearch() {
        // If Bluetooth is off or absent, the system enable prompt is started instead.
        // onActivityResult then starts the countdown if the user agrees.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            // mStartTime must be set before the first tick, because the tick reads it.
            // sendEmptyMessage only queues the tick on the main looper, so the tick runs after
            // this method returns, by which time showSearchDialog has built and shown
            // searchDialog.
            mStartTime = SystemClock.elapsedRealtime();
            handler.sendEmptyMessage(HANDLER_TIMER);
            // Above API 23, the scan is started here, once. At API 23 and below, the timer tick
            // starts it.
            if (Build.VERSION.SDK_INT > 23) {
                bluetoothAdapter.startLeScan(mLeScanCallback2);
            }
            // showSearchDialog also clears the four getmac flags, so a record in this search can
            // bind a wheel that was bound in an earlier search.
            showSearchDialog();
        }
    }


    /**
     * 显示搜索Dialog
     */
    private void showSearchDialog() {
        // A new dialog is built for every search. The handler only ever refers to the latest one.
        // Each search may bind its wheel anew.
        getmac1=getmac2=getmac3=getmac4=false;
        searchDialog = new SearchDialog(this).builder();
        searchDialog.show();
    }

    /**
     * Leaving the screen ends a search that is still running: the dialog closes, so no tick
     * restarts the scan, and the scan stops.
     */
    @Override
    protected void onDestroy() {
        // searchDialog is still null when no search was started on this screen, hence the check.
        if (searchDialog != null) {
            searchDialog.cancel();
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(mLeScanCallback2);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled here. grantResults[0] is the camera result, because
        // that one permission was the only one asked for.
        if (requestCode == 11003) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saomiaoSearch();
            } else {
                Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 处理Activity之间反馈的结果
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reply to the Bluetooth enable prompt. On RESULT_OK, the countdown and dialog start
            // as in autoSearch. Any other result closes the screen.
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    mStartTime = SystemClock.elapsedRealtime();
                    handler.sendEmptyMessage(HANDLER_TIMER);
                    showSearchDialog();
                } else {
                    finish();
                }
                break;
            // The QR reply is handled in the second switch, and only when resultCode is RESULT_OK,
            // so a cancelled scan changes nothing.
            case REQ_QR_CODE:
                break;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_QR_CODE:
                    // data and its extras are read without a null check, so an OK reply must carry
                    // the extras bundle.
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("qr_scan_result");
                    Log.i("自定义打印TAG",scanResult);
                    //将扫描出的信息显示出来
                    if(!TextUtils.isEmpty(scanResult)){
                        // Codes of exactly six characters are bound, and other lengths get the
                        // erweimatishi toast. TextUtils.isEmpty also catches null, so an empty or
                        // missing result is ignored without a message.
                        if(scanResult.length()==6){
                            bindScannedCode(scanResult);
                        }else {
                            Toast.makeText(this, R.string.erweimatishi, Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Binds a scanned code to the wheel in tyre, following the manual-entry steps: the label in
     * the selected colour, SPUtils under the wheel key, then the findbyId check, the tianjia car,
     * the one-car case and the carnumbersave car. An unknown tyre only stores mactoLower.
     */
    private void bindScannedCode(String scanResult) {

        // The code is lower-cased before it is shown as well, unlike manual entry, which shows it
        // as typed.
        mactoLower=scanResult.toLowerCase();
        if ("leftfrontwheel".equals(tyre)){
            textViewLeftTopBangdingshebeiname.setText(mactoLower);
            textViewLeftTopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));

            SPUtils.setParam(BindingDeviceActivity.this, "leftfrontwheel", mactoLower);
            //添加保存到Sqlite的代码
            CarDataBean carData = mySqlite.findbyId();

            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;
            if(carData.getTyreone().equals("0")){
                //初始化的当前车辆给设备1;
                ContentValues contentValues = new ContentValues();
                // A "0" left-front in the findbyId row means car 1 gets the code and becomes the
                // current car.
                contentValues.put("tyreone",mactoLower);
                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
            }else {
                //重车辆管理中添加车辆进入
                if (tianjia!=null){
                    // If car count has all four fields null, it gets a new row first, with the
                    // same defaults that manualSearch inserts, and then count becomes the current
                    // car.
                    carData = mySqlite.findByCarNumber(count);
                    //当新添加的车辆没有设备信息，给它所有的字段赋值空，然后在更新；
                    if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("tyreone","0");
                        contentValues.put("tyretwo","0");
                        contentValues.put("tyrethree","0");
                        contentValues.put("tyrefour","0");
                        contentValues.put("tpmsname","tpms");
                        contentValues.put("carnumber",count);
                        contentValues.put("location","bbbbb");
                        mySqlite.insert(contentValues);

                        contentValues = new ContentValues();
                        contentValues.put("tyreone",mactoLower);
                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});

                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");

                        SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber",count);
                    }else {
                        //绑定新车辆不是初始化
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("tyreone",mactoLower);
                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});

                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                    }

                }
                //通过车辆管理中的绑定设备进入；
                if (bdxsb!=null|| shouci!=null){
                    // A count of 1 means the only car is car 1, so its left-front code is replaced
                    // and initdata1 is cleared.
                    int carnumberRecord = mySqlite.fintDataCount();
                    if (carnumberRecord==1){
                        carData= mySqlite.findbyId();
                        if (!carData.getTyreone().equals("0")){
                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tyreone",mactoLower);
                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                        }
                    }
                    // A car from opening time with no tyre data falls into the empty branch and is
                    // left unwritten. Unlike the manual path, the method does not return here.
                    if (!TextUtils.isEmpty(carnumbersave)){
                        carData= mySqlite.findByCarNumber(carnumbersave);
                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                        }else {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tyreone",mactoLower);
                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                        }
                    }


                }
            }
        }else if("rightfrontwheel".equals(tyre)){
            // Right-front repeats these steps with key "rightfrontwheel", column tyretwo and
            // initdata2.
            textViewRighttopBangdingshebeiname.setText(mactoLower);
            textViewRighttopBangdingshebeiname.setTextColor(getResources().getColor(R.color.text_select));

            SPUtils.setParam(BindingDeviceActivity.this, "rightfrontwheel", mactoLower);
            //添加保存到Sqlite的代码
            CarDataBean carData = mySqlite.findbyId();

            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;
            if(carData.getTyretwo().equals("0")){
                ContentValues contentValues = new ContentValues();
                contentValues.put("tyretwo",mactoLower);
                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
            }else {
                //重车辆管理中添加车辆进入
                if (tianjia!=null){
                    carData = mySqlite.findByCarNumber(count);

                    if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("tyreone","0");
                        contentValues.put("tyretwo","0");
                        contentValues.put("tyrethree","0");
                        contentValues.put("tyrefour","0");
                        contentValues.put("tpmsname","tpms");
                        contentValues.put("carnumber",count);
                        contentValues.put("location","bbbbb");
                        mySqlite.insert(contentValues);

                        contentValues = new ContentValues();
                        contentValues.put("tyretwo",mactoLower);
                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                        SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber",count);

                    }else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("tyretwo",mactoLower);
                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                    }

                }
                if (bdxsb!=null|| shouci!=null){
                    int carnumberRecord = mySqlite.fintDataCount();
                    if (carnumberRecord==1){
                        carData= mySqlite.findbyId();
                        if (!carData.getTyretwo().equals("0")){
                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tyretwo",mactoLower);
                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                        }
                    }
                    if (!TextUtils.isEmpty(carnumbersave)){
                        carData= mySqlite.findByCarNumber(carnumbersave);
                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                        }else {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tyretwo",mactoLower);
                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                            Log.i("自定义打印TAG","gengxin2");
                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                        }
                    }
                }
            }
        }else if ("leftbottomwheel".equals(tyre)){

            // Left-bottom repeats these steps with key "leftbottomwheel", column tyrethree and
            // initdata3.
            textViewLeftbottomBangdingname.setText(mactoLower);
            textViewLeftbottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));

            SPUtils.setParam(BindingDeviceActivity.this, "leftbottomwheel",mactoLower);
            //添加保存到Sqlite的代码
            CarDataBean carData = mySqlite.findbyId();

            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;
            if(carData.getTyrethree().equals("0")){
                ContentValues contentValues = new ContentValues();
                contentValues.put("tyrethree",mactoLower);
                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
            }else {
                //重车辆管理中添加车辆进入
                if (tianjia!=null){
                    carData = mySqlite.findByCarNumber(count);

                    if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("tyreone","0");
                        contentValues.put("tyretwo","0");
                        contentValues.put("tyrethree","0");
                        contentValues.put("tyrefour","0");
                        contentValues.put("tpmsname","tpms");
                        contentValues.put("carnumber",count);
                        contentValues.put("location","bbbbb");
                        mySqlite.insert(contentValues);

                        contentValues = new ContentValues();
                        contentValues.put("tyrethree",mactoLower);
                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                        SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber",count);

                    }else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("tyrethree",mactoLower);
                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                    }

                }
                if (bdxsb!=null|| shouci!=null){
                    int carnumberRecord = mySqlite.fintDataCount();
                    if (carnumberRecord==1){
                        carData= mySqlite.findbyId();
                        if (!carData.getTyrethree().equals("0")){
                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tyrethree",mactoLower);
                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                        }
                    }
                    if (!TextUtils.isEmpty(carnumbersave)){
                        carData= mySqlite.findByCarNumber(carnumbersave);
                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                        }else {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tyrethree",mactoLower);
                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                        }
                    }
                }
            }


        }else if ("rightbootomwheel".equals(tyre)){

            // Right-bottom repeats these steps with key "rightbootomwheel", column tyrefour and
            // initdata4.
            textViewRightBottomBangdingname.setText(mactoLower);
            textViewRightBottomBangdingname.setTextColor(getResources().getColor(R.color.text_select));

            SPUtils.setParam(BindingDeviceActivity.this, "rightbootomwheel", mactoLower);
            //添加保存到Sqlite的代码
            CarDataBean carData = mySqlite.findbyId();
            //初始化的时候进入车辆数据库然后调用,并且调用的车辆id为1;
            if(carData.getTyrefour().equals("0")){
                ContentValues contentValues = new ContentValues();
                contentValues.put("tyrefour",mactoLower);
                mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber","1");
            }else {
                //重车辆管理中添加车辆进入

                if (tianjia!=null){
                    carData = mySqlite.findByCarNumber(count);

                    if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("tyreone","0");
                        contentValues.put("tyretwo","0");
                        contentValues.put("tyrethree","0");
                        contentValues.put("tyrefour","0");
                        contentValues.put("tpmsname","tpms");
                        contentValues.put("carnumber",count);
                        contentValues.put("location","bbbbb");
                        mySqlite.insert(contentValues);

                        contentValues = new ContentValues();
                        contentValues.put("tyrefour",mactoLower);
                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                        SPUtils.setParam(BindingDeviceActivity.this,"currentcarnumber",count);

                    }else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("tyrefour",mactoLower);
                        mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{count});
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata1","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata2","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata3","");
                        SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                    }

                }
                if (bdxsb!=null|| shouci!=null){
                    int carnumberRecord = mySqlite.fintDataCount();
                    if (carnumberRecord==1){
                        carData= mySqlite.findbyId();
                        if (!carData.getTyrefour().equals("0")){
                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tyrefour",mactoLower);
                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{"1"});
                        }
                    }
                    if (!TextUtils.isEmpty(carnumbersave)){
                        carData= mySqlite.findByCarNumber(carnumbersave);
                        if (carData.getTyreone() == null && carData.getTyretwo() == null && carData.getTyrethree() == null && carData.getTyrefour()==null){
                        }else {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tyrefour",mactoLower);
                            mySqlite.update_cardata(contentValues,"carnumber=?",new String[]{carnumbersave});
                            SPUtils.setInitParam(BindingDeviceActivity.this,"initdata4","");
                        }
                    }
                }
            }
        }

    }

    /**
     * Called for each advertising packet the LE scan reports, while either autoSearch or the timer
     * tick keeps the scan running. It does no parsing itself, only name filtering.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback2 = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Devices without a name are skipped entirely, whatever their record holds.
            final String name  = device.getName();
            if(name!=null){
                // A name containing "TPMSR_" also contains "TPMS", so this exclusion has to be
                // tested before the match below.
                if(name.indexOf("TPMSR_")>=0){
                    return;
                }else if(name.indexOf("TPMS")>=0){
                    // The hex string is built here and handed over in message.obj. The handler
                    // does all parsing and binding on its own thread, so this callback touches no
                    // views and no database.
                    String tmps =  CommonUtil.bytesToHexString(scanRecord);
                    Message message = handler.obtainMessage();
                    message.what = HANDLER_BLE_MESSAGE;
                    message.obj = tmps;
                    handler.sendMessage(message);
                }
            }
        }
    };
}
