/*
 * Runs as a sticky background service that scans Bluetooth LE advertisements, keeps packets from
 * devices whose name contains "TPMS", and passes those whose sensor id matches a stored tyre id to
 * a Handler supplied from outside. Callers hand over the adapter, manager and handler through the
 * static startRun or startRun5 before the service starts. onStartCommand then picks a scan path by
 * API level and the useLeScanner flag, builds a callback, starts a first scan and starts a timer
 * that repeats the scan. Every callback applies the same packet checks and calls sendbleMessage,
 * which reads tyre ids from MySqlite and SPUtils, updates the static vt fields and posts one
 * message per matching tyre.
 */
package com.belnoro.tyed.service;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.CommonUtil;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.sqlite.CarDataBean;
import com.belnoro.tyed.sqlite.MySqlite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainService extends Service {
    public MainService() {
    }
     /**
      * Hex text of the latest scan record. Whichever callback fires last overwrites it.
      */
     private String msg="";
    /**
     * startCanTimer schedules tasks on this timer and onDestroy cancels it, after which it takes
     * no more tasks.
     */
    public Timer timer = new Timer();
    /**
     * Notification id passed to startForeground in GohnsonInnerService.
     */
    private static final int GOHNSON_ID = 1000;  
    public static final int NOTICE_ID = 100; 
    /**
     * These fields are static so that startRun or startRun5 can fill them before the service
     * exists, and onStartCommand can then read them.
     */
    public static BluetoothAdapter.LeScanCallback BLEScanCallback;
    public static ScanCallback  lScanCallback;
    public static BluetoothManager bluetoothManager;
    public static BluetoothAdapter bluetoothAdapter;
    public static BluetoothLeScanner lscanner;
    /**
     * startRun sets this to false and startRun5 sets it to true. It is read only by the pre-M
     * branch of onStartCommand and by startCanTimer.
     */
    private static boolean useLeScanner = false;
 
    private static final String TAG = "MainService";
 
    /**
     * Handler what codes. Each one tells the receiver which of the four tyres matched.
     */
    private static final int HANDLER_BLE_MESSAGE1 = 11;
    private static final int HANDLER_BLE_MESSAGE2 = 12;
    private static final int HANDLER_BLE_MESSAGE3 =13;
    private static final int HANDLER_BLE_MESSAGE4 = 14;
    /**
     * sendbleMessage compares this with hex chars 18 to 22 of each packet and drops the packet
     * when they differ.
     */
    public static final String MANUFACTURER_NUMBER = "0001";
 
    /**
     * sendbleMessage calls obtainMessage on this handler. It must therefore be set before any
     * matching packet arrives.
     */
    private static Handler handler;
    private String keytypeone,keytypetwo,keytypethree,keytypefour;
    /**
     * Hold the last value read from hex chars 50 to 52 of the matching tyre's packet, parsed as
     * hex, so the range is 0 to 255.
     */
    public static int vt1,vt2,vt3,vt4;
    private String carnumbersave;
    private ScanSettings scanSettingBuilder;
    private ScanFilter.Builder scanFilterBuilder;
    private List<ScanFilter> scanFilterList;
    private Message mMessage;
    private ScanCallback startedScanCallback;
    @Override
    public void onCreate() {
        super.onCreate();
        // The database is opened here and closed in onDestroy. sendbleMessage queries it for every
        // packet that passes the checks.
        mySqlite=new MySqlite(this);
    }
    private MySqlite mySqlite;
      /**
       * Calls startForeground with an empty Notification, removes the notification at once, and
       * then stops itself.
       */
      public static class GohnsonInnerService extends Service{  
          @Override  
          public IBinder onBind(Intent intent) {  
             return null;  
          }  
        @Override  
        public int onStartCommand(Intent intent, int flags, int startId) {  
	     	startForeground(GOHNSON_ID, new Notification());  
			stopForeground(true);  
			stopSelf();  
			return super.onStartCommand(intent, flags, startId);  
	       }  
        }

    /**
     * Selects the legacy startLeScan path. Below M, onLeScanBle replaces BLEScanCallback before
     * the first scan, so the callback passed in is only kept until onStartCommand runs.
     */
    public static void startRun(BluetoothAdapter.LeScanCallback mBLEScanCallback, BluetoothManager mbluetoothManager, BluetoothAdapter mBluetoothAdapter,Handler muHandler) {
          BLEScanCallback = mBLEScanCallback;
          bluetoothManager=mbluetoothManager;
          bluetoothAdapter= mBluetoothAdapter;
          handler = muHandler;
        useLeScanner=false;
      }
    /**
     * Selects the BluetoothLeScanner path. lScanCallback is later replaced by onLeScanBleFive
     * below M or by searchBluetoothMoreOne on M and above. searchBluetoothFive keeps using
     * lscanner.
     */
    public static void startRun5(BluetoothLeScanner mlScanner, ScanCallback mlScanCallback, BluetoothManager mbluetoothManager, BluetoothAdapter mBluetoothAdapter, Handler muHandler) {
        lscanner = mlScanner;
        lScanCallback = mlScanCallback;
        bluetoothManager=mbluetoothManager;
        bluetoothAdapter= mBluetoothAdapter;
        handler = muHandler;
        useLeScanner=true;
    }
    /**
     * Stores the callback in moreScanCallback and overwrites the same static adapter, manager and
     * handler that startRun sets.
     */
    public void startRunMore(BluetoothAdapter.LeScanCallback mBLEScanCallback, BluetoothManager mbluetoothManager, BluetoothAdapter mBluetoothAdapter, Handler muHandler) {
        moreScanCallback = mBLEScanCallback;
        bluetoothManager=mbluetoothManager;
        bluetoothAdapter= mBluetoothAdapter;
        handler = muHandler;
    }
    BluetoothAdapter.LeScanCallback moreScanCallback;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On M and above the BluetoothLeScanner path is used whatever useLeScanner says. However,
        // startCanTimer still reads the flag to choose which method each timer tick runs.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            scanFilterList = new ArrayList<ScanFilter>();
            scanSettingBuilder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
            ScanFilter.Builder builder2 = new ScanFilter.Builder();
            ParcelUuid mSCAN_RESULT_SERVICE_UUID = ParcelUuid.fromString("0000fbb0-0000-1000-8000-00805f9b34fb");
            scanFilterList.add(builder2.setServiceUuid(mSCAN_RESULT_SERVICE_UUID).build());
            // The callback is built even when Bluetooth is off, so that the timer's scans have it
            // once Bluetooth is turned on. When it is off, only a toast is shown, but the timer
            // below still starts and keeps checking the adapter on each tick.
            searchBluetoothMoreOne();
            if(isBlueAdapterEnable())
            {
                searchBluetoothMore();
            } else {
                Toast.makeText(MainService.this,getString(R.string.state_close), Toast.LENGTH_SHORT).show();
            }

        }else{
            // Below M, the LE-scanner branch only builds the callback. The first scan then waits
            // for the timer.
            if(!useLeScanner) {
                onLeScanBle();
                searchBluetooth();
            }else{
                onLeScanBleFive();
            }
        }
        // Runs on every path. A second start cancels the previous task first.
        startCanTimer();
        // START_STICKY lets the system restart a killed service and call this method again, which
        // rebuilds the callbacks and the timer.
        return Service.START_STICKY;
    }
/**
 * This builds lScanCallback and starts nothing. It must run before searchBluetoothMore, which
 * passes lScanCallback to startScan. The scan of the callback that an earlier start of this
 * service built is stopped first, so that it does not run on beside the new one.
 */
private void searchBluetoothMoreOne() {
    // stopScan is reached only when the adapter is enabled. With Bluetooth off, the old callback's
    // scan is left as it is.
    if (startedScanCallback != null && isBlueAdapterEnable()) {
        bluetoothAdapter.getBluetoothLeScanner().stopScan(startedScanCallback);
    }
    startedScanCallback = lScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // This is the name carried in the advertisement itself. onLeScanBle instead uses the
            // name the system holds for the device.
            final String name = result.getScanRecord().getDeviceName();
                if (name != null) {
                    msg = CommonUtil.bytesToHexString(result.getScanRecord().getBytes());
                if (name.indexOf("TPMS") >= 0) {
                    // Requiring 54 chars makes substring(52, 54) valid here and covers every
                    // substring sendbleMessage takes, whose highest end index is also 54. A value
                    // of "ff" at chars 52 to 54 drops the packet.
                    if (msg == null || msg.length() < 54 || msg.substring(52, 54).equals("ff")) {

                    } else {
                       sendbleMessage(msg,false,name);
                    }
                }

                }
        }
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

}
    private void searchBluetoothMore()
{
            if (isBlueAdapterEnable()) {
                BluetoothLeScanner mLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                ScanFilter.Builder builder2 = new ScanFilter.Builder();
                // A single empty filter matches every advertisement. The narrowing happens only in
                // the callback's name and length checks.
                List<ScanFilter> scanFilters = Collections.singletonList(builder2.build());
                ScanSettings scanSettings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build();
                // Called once from onStartCommand and then on every timer tick with the same
                // lScanCallback.
                mLeScanner.startScan(scanFilters, scanSettings, lScanCallback);
            }
}
    /**
     * True only when an adapter was stored by startRun, startRun5 or startRunMore and Bluetooth is
     * on.
     */
    public boolean isBlueAdapterEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
    /**
     * Builds the same name and packet checks as onLeScanBle, but stores the result in
     * moreScanCallback.
     */
    private void onLeScanBleMore() {
        moreScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
                final String name = device.getName();
                if (name != null) {
                    msg=CommonUtil.bytesToHexString(scanRecord);
                    if (name.indexOf("TPMS") >= 0) {
                        if (msg == null || msg.length() < 54 || msg.substring(52, 54).equals("ff")) {

                        } else {
                            Log.i("自定义打印TAG", "zhelisao0");
                            sendbleMessage(msg, false, name);
                        }
                    }
                }
            }
        };
    }
    /**
     * Cancelling the old task keeps repeated onStartCommand calls from stacking tasks on the
     * shared timer. The timings are a 4 s delay then every 5 s on M and above, 5 s then 10 s on
     * the legacy path, and 3 s then 10 s with the LE scanner.
     */
    private void startCanTimer() {
        if (timer != null) {
            if (task != null) {
                task.cancel();
            }
            // With useLeScanner true on M and above, the timer runs searchBluetoothFive. That
            // method uses lscanner together with the lScanCallback built by
            // searchBluetoothMoreOne.
            if(!useLeScanner) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    task = new TimerTask() {
                        @Override
                        public void run() {
                          searchBluetoothMore();
                        }
                    };
                    timer.schedule(task, 4000, 5000);
                } else {
                    // The new thread only creates and schedules the task. The task itself runs on
                    // the timer's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    searchBluetooth();
                                }
                            };
                            timer.schedule(task, 5000, 10000);
                        }
                    }).start();
                }
            }else{
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                searchBluetoothFive();
                            }
                        };
                        timer.schedule(task, 3000, 10000);
                    }
                }).start();
            }
        }
    }
    /**
     * Static, so the task is shared by every instance of the service.
     */
    public static TimerTask task;
    /**
     * Each tick stops and then restarts the scan. When lscanner is null, a tick only fetches the
     * scanner, so scanning starts one period later. For example, with a 3 s delay and a 10 s
     * period, the scanner is fetched at 3 s and the scan starts at 13 s.
     */
    private void searchBluetoothFive() {
        if (lscanner != null) {
            try {
                lscanner.stopScan(lScanCallback);
                Log.i("自定义打印TAG开始扫描","   02");
                lscanner.startScan(lScanCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
                lscanner = bluetoothAdapter.getBluetoothLeScanner();
        }
    }
    /**
     * Same checks as the M-and-above callback. In addition, onScanFailed restarts the scan at once
     * through lscanner.
     */
    private void onLeScanBleFive() {
        lScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                Log.i("自定义打印TAG","zhelisao01");
                final String name = result.getScanRecord().getDeviceName();
                    if (name != null) {
                        msg = CommonUtil.bytesToHexString(result.getScanRecord().getBytes());
                    if (name.indexOf("TPMS") >= 0) {
                        if (msg == null || msg.length() < 54 || msg.substring(52, 54).equals("ff")) {

                        } else {
                            sendbleMessage(msg,false,name);
                        }
                    }
                    }
            }
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                lscanner.stopScan(lScanCallback);
                Log.i("自定义打印TAG开始扫描","   01");
                lscanner.startScan(lScanCallback);
            }
        };
    }
    /**
     * If startLeScan returns false, the scan is stopped and started once more. Any exception is
     * swallowed, and the next timer tick tries again.
     */
    private void searchBluetooth() {
        if (bluetoothAdapter != null) {
            try {
                if (!bluetoothAdapter.startLeScan(BLEScanCallback)) {
                    bluetoothAdapter.stopLeScan(BLEScanCallback);
                    bluetoothAdapter.startLeScan(BLEScanCallback);
                }
            } catch (Exception e) {
            }
        }

    }
    /**
     * device.getName() is the name the system has cached for the device, so it can be null. A null
     * name skips the packet.
     */
    private void onLeScanBle() {
        BLEScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
                final String name = device.getName();
                    if (name != null) {
                        msg = CommonUtil.bytesToHexString(scanRecord);
                        if (name.indexOf("TPMS") >= 0) {
                            if (msg == null || msg.length() < 54 || msg.substring(52, 54).equals("ff")) {

                            } else {
                                sendbleMessage(msg,false,name);
                            }
                        }

              }

            }
        };
    }
    // Matches the sensor id in the packet against the stored tyre ids and forwards matches to the handler
   private void sendbleMessage(String data,boolean istpms,String dename) {
      // Needs a non-null handler, which startRun, startRun5 or startRunMore supplies.
      mMessage = handler.obtainMessage();
        Log.i("自定义打印TAGsaosaomiao ",data);
        // A packet whose chars 18 to 22 are not "0001" returns here without touching the database.
        if (!MANUFACTURER_NUMBER.equals(data.substring(18, 22))) {
            return;
        } else {

        // With exactly one car row, that row is used. When all four of its ids are "0", the keys
        // become empty, and an empty string never equals the 6-char slice below, so nothing is
        // sent.
        if(mySqlite.fintDataCount()==1){
            CarDataBean mcarbean = mySqlite.findbyId();
            if(mcarbean.getTyreone().equals("0") && mcarbean.getTyretwo().equals("0") && mcarbean.getTyrethree().equals("0") && mcarbean.getTyrefour().equals("0")){
                //第一次扫描到时 本地没有保存
                keytypeone="";
                keytypetwo="";
                keytypethree="";
                keytypefour="";
            }else {
                keytypeone = mcarbean.getTyreone();
                keytypetwo = mcarbean.getTyretwo();
                keytypethree = mcarbean.getTyrethree();
                keytypefour = mcarbean.getTyrefour();
            }
            }else{
            //多车牌号时,新扫描到时
            carnumbersave = (String) SPUtils.getParam(this, "currentcarnumber", "");
            CarDataBean carbean = mySqlite.findByCarNumber(carnumbersave);
            keytypeone = carbean.getTyreone();
            keytypetwo = carbean.getTyretwo();
            keytypethree = carbean.getTyrethree();
            keytypefour = carbean.getTyrefour();
        }
         Log.i("自定义打印TAG", ";;" + keytypeone + "::" + SPUtils.getInitParam(MainService.this, SPUtils.CHANGELOCATION_ONE, ""));
         // Chars 28 to 34 are compared with the lowercased stored id. If the same id is stored for
         // more than one tyre, one packet sends a message for each of them. For example, "1e" at
         // chars 50 to 52 sets vt1 to 30.
         if (data.substring(28, 34).equals(keytypeone.toLowerCase())) {
                    vt1 = Integer.parseInt(data.substring(50, 52), 16);
                    // The latest packet for this tyre is saved under "initdata1" and read
                    // elsewhere through SPUtils.
                    SPUtils.setInitParam(MainService.this, "initdata1", data);
                    // A fresh Message is made for each send because one Message instance cannot be
                    // queued twice.
                    Message message = new Message();
                    message.what = HANDLER_BLE_MESSAGE1;
                    message.obj = data;
                    handler.sendMessage(message);
                    Log.i("自定义打印TAG", data + ":::::::::shou111");
                }
                if (data.substring(28, 34).equals(keytypetwo.toLowerCase())) {
                    vt2 = Integer.parseInt(data.substring(50, 52), 16);
                    SPUtils.setInitParam(MainService.this, "initdata2", data);
                    Message mMessage = new Message();
                    mMessage.what = HANDLER_BLE_MESSAGE2;
                    mMessage.obj = data;
                    handler.sendMessage(mMessage);
                    Log.i("自定义打印TAG", "shou222");
                }
                // Bounds compared with the 6 hex chars taken from the device name by
                // parseNameCode. Whether the code lies inside or outside this range, tyre three is
                // matched against keytypethree in the same way.
                int tpmscode3=(Integer.parseInt("3004E3",16));
                int tpmscode4=(Integer.parseInt("3009C4",16));
                int phonecode=parseNameCode(dename);
                if(phonecode>=tpmscode3 && phonecode<=tpmscode4) {
                    Log.i("自定义打印TAG",data.substring(28, 34)+"::::"+keytypethree);
                    if (data.substring(28, 34).equals(keytypethree.toLowerCase())) {
                        vt3 = Integer.parseInt(data.substring(50, 52), 16);
                        SPUtils.setInitParam(MainService.this, "initdata3", data);
                        Message mMessage = new Message();
                        mMessage.what = HANDLER_BLE_MESSAGE3;
                        mMessage.obj = data;
                        handler.sendMessage(mMessage);
                    }
                }else{
                    if (data.substring(28, 34).equals(keytypethree.toLowerCase())) {
                        vt3 = Integer.parseInt(data.substring(50, 52), 16);
                        SPUtils.setInitParam(MainService.this, "initdata3", data);
                        Message mMessage = new Message();
                        mMessage.what = HANDLER_BLE_MESSAGE3;
                        mMessage.obj = data;
                        handler.sendMessage(mMessage);
                    }
                }
                // As for tyre three, both branches run the same match against keytypefour.
                int tpmscode5=(Integer.parseInt("4004E3",16));
                int tpmscode6=(Integer.parseInt("4009C4",16));
                int phonecode2=parseNameCode(dename);
                if(phonecode2>=tpmscode5 && phonecode2<=tpmscode6) {
                    if (data.substring(28, 34).equals(keytypefour.toLowerCase())) {
                        vt4 = Integer.parseInt(data.substring(50, 52), 16);
                        SPUtils.setInitParam(MainService.this, "initdata4", data);
                        Message mMessage = new Message();
                        mMessage.what = HANDLER_BLE_MESSAGE4;
                        mMessage.obj = data;
                        handler.sendMessage(mMessage);
                        Log.i("自定义打印TAG", "shou444 " + keytypefour);
                    }
                }else{
                    if (data.substring(28, 34).equals(keytypefour.toLowerCase())) {
                        vt4 = Integer.parseInt(data.substring(50, 52), 16);
                        SPUtils.setInitParam(MainService.this, "initdata4", data);
                        Message mMessage = new Message();
                        mMessage.what = HANDLER_BLE_MESSAGE4;
                        mMessage.obj = data;
                        handler.sendMessage(mMessage);
                        Log.i("自定义打印TAG", "shou444" + keytypefour);
                    }
                }
        }
    }
    /**
     * Returns chars 6 to 12 of the name parsed as hex, or -1 for a null name, a name shorter than
     * 12 chars or non-hex text. For example, "TPMS_x3004F0" gives 0x3004F0, which falls inside the
     * tyre-three bounds. Six hex digits always fit in an int.
     */
    private int parseNameCode(String dename) {
        if (dename == null || dename.length() < 12) {
            return -1;
        }
        try {
            return Integer.parseInt(dename.substring(6, 12), 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
    @Override
    public void onDestroy() {
        // Stops what onStartCommand started: the timer, the scans and the car table.
        timer.cancel();
        // Stopping the scans needs Bluetooth on. When it is off, neither callback is stopped.
        if (isBlueAdapterEnable()) {
            if (lScanCallback != null) {
                bluetoothAdapter.getBluetoothLeScanner().stopScan(lScanCallback);
            }
            if (BLEScanCallback != null) {
                bluetoothAdapter.stopLeScan(BLEScanCallback);
            }
        }
        // The database is closed after the scans are stopped, because the callbacks reach it
        // through sendbleMessage.
        mySqlite.close();
        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
