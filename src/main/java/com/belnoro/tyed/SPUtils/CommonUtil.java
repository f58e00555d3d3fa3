/*
 * Posts system notifications that open MainActivity when tapped, and turns byte arrays into hex
 * text. addNotification picks a path by API level: above 22 it goes through addUNotification,
 * which on Android 8 and later registers the channel before handing off to addLNotification.
 * addLNotification is where every notification is built and posted. The Context passed to the
 * constructor backs every intent, system service and string lookup, and the int fields group five
 * warning codes per wheel position.
 */
package com.belnoro.tyed.SPUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belnoro.tyed.R;
import com.belnoro.tyed.activity.MainActivity;

public class CommonUtil {

    public static String packagename = "com.po.tyrecheck";
    /**
     * Built once when the class loads, so assigning packagename later leaves this value unchanged.
     */
    public static String packagenameui = packagename + ".MainActivity";
    /**
     * Android 8 and later drop a notification posted without a channel.
     */
    public static final String CHANNEL_ID = "tyre_warning";
    //左上
    public int ac_warning_lefttop_temp = 112;
    /**
     * With the temp code above, this wheel's five codes run 111 to 115; the other wheels use the
     * prefixes 21, 12 and 22, so no two of the twenty codes are equal.
     */
    public int ac_warning_lefttop_pressdi = 114;
    public int ac_warning_lefttop_pressgao = 115;
    public int ac_warning_lefttop_lower = 111;
    public int ac_warning_lefttop_pressleakage = 113;
    //右上
    public int ac_warning_righttop_temp = 212;
    public int ac_warning_righttop_pressdi = 214;
    public int ac_warning_righttop_pressgao = 215;
    public int ac_warning_righttop_lower = 211;
    public int ac_warning_righttop_pressleakage = 213;

    //左下
    public int ac_warning_leftbottom_temp = 122;
    public int ac_warning_leftbottom_pressdi = 124;
    public int ac_warning_leftbottom_pressgao = 125;
    public int ac_warning_leftbottom_lower = 121;
    public int ac_warning_leftbottom_pressleakage = 123;

    //右下
    public int ac_warning_rightbottom_temp = 222;
    public int ac_warning_rightbottom_pressdi = 224;
    public int ac_warning_rightbottom_pressgao = 225;
    public int ac_warning_rightbottom_lower = 221;
    public int ac_warning_rightbottom_pressleakage = 223;

    /**
     * Kept for the life of the instance; the notification methods read it for the intent, the
     * system service and the channel name.
     */
    Context tx;

    public enum BtnEvent {
        LEFTTOP, RIGHTTOP, LEFTBOTTOM, RIGHTBOTTOM, NOSELECT
    }

    public CommonUtil(Context tx) {
        super();
        this.tx = tx;
    }


    /**
     * Each byte is masked to 0..255 so negative bytes don't sign-extend, and single digits get a
     * leading zero: {0x0A, (byte)0xFF} gives "0aff". Output is lowercase, and null or empty input
     * returns null rather than an empty string.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    /**
     * Both branches end in addLNotification; on Android 8 and later addUNotification first creates
     * the channel that the notification is posted to.
     */
    public void addNotification(int id, String title, String notice) {
        //判断版本是否大于api 22
        if (Build.VERSION.SDK_INT > 22) {
            //如果大于22就加载该方法
            addUNotification(id, title, notice);
        } else {
            //否则加载这个方法
            addLNotification(id, title, notice);
        }
    }

    public void addLNotification(int id, String title, String notice) {
        //创建跳转到activity的intent
        Intent intent = new Intent(tx, MainActivity.class);
        // Every call uses request code 0 and the same intent, so tapping any of these
        // notifications starts MainActivity the same way; FLAG_IMMUTABLE is the mutability flag
        // that Android 12 and later require.
        PendingIntent pIntent = PendingIntent.getActivity(this.tx,
                0, intent, PendingIntent.FLAG_IMMUTABLE);
        //创建通知栏
        Notification n = (Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this.tx, CHANNEL_ID) : new Notification.Builder(this.tx))
                .setContentTitle(title).setContentText(notice)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pIntent).build();
        ((NotificationManager) this.tx
                .getSystemService(this.tx.NOTIFICATION_SERVICE)).notify(id, n);
    }

    /**
     * Api 22以上的加载通知的方法
     */
    public void addUNotification(int id, String title, String notice) {
        // Done before posting because Android 8 and later need the channel to exist; creating the
        // same channel id again on later calls does not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) tx.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, tx.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        addLNotification(id, title, notice);
    }

    public NotificationManager getSystemService(String notificationService) {
        return null;
    }
}
