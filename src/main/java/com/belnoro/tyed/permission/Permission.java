/*
 * Works out which runtime permissions the app still lacks on the running Android version, requests
 * them under a single request code, and keeps one flag per permission. The constructor picks the
 * permission list by API level; checkPermissions then fills permissionList and the flags and
 * starts the request, and getAllPermissionResult combines the flags, asking for background
 * location on its own when it is the only one missing. The flags reflect the last checkPermissions
 * call, not grants made after it.
 */
package com.belnoro.tyed.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permission {

    /**
     * Shared by every request made here, so the activity's result callback must compare against
     * this value.
     */
    public static int RequestCode = 100;
    /**
     * Flag mapping: 1 fine location, 2 coarse location, 3 background location, 4 BLUETOOTH_ADMIN,
     * 5 BLUETOOTH_CONNECT, 6 BLUETOOTH, 7 BLUETOOTH_SCAN. The flags start true, and
     * checkPermissions() only sets them false, except permission3: true below API 29, and from
     * API 29 on whether background location is granted.
     */
    public boolean permission1 = true;
    public boolean permission2 = true;
    public boolean permission3 = true;
    public boolean permission4 = true;
    public boolean permission5 = true;
    public boolean permission6 = true;
    public boolean permission7 = true;
    
    /**
     * Stays empty below API 23.
     */
    private String[] permissions = new String[]{};
    public List<String> permissionList = new ArrayList<>();

    public Permission() {
        // API 31 and above adds the Bluetooth permissions; API 23 to 28 and 29 to 30 both ask for
        // coarse and fine location only, and background location is never part of this list.
        if (Build.VERSION.SDK_INT >= 31) {//android12
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_SCAN
            };
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 28) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        } else if (Build.VERSION.SDK_INT > 28 && Build.VERSION.SDK_INT < 31) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }
    }

    /**
     * check permission to prevent whether had or not
     *
     * @param mActivity
     */
    public void checkPermissions(Activity mActivity) {
        // Below API 23 runtime permissions do not exist, so all flags keep their true value and
        // nothing is requested.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        //check permission
        for (int i = 0; i < permissions.length; i++) {
            // Each denied permission is appended to permissionList and its flag cleared.
            // permissionList is not cleared between calls, so entries build up on a reused
            // instance.
            if (ContextCompat.checkSelfPermission(mActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);

                if (permissions[i] != null) {
                    if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        permission1 = false;
                    } else if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        permission2 = false;
                    } else if (permissions[i].equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        // 后台定位权限由下方单独处理
                    } else if (permissions[i].equals(Manifest.permission.BLUETOOTH_ADMIN)) {
                        permission4 = false;
                    } else if (permissions[i].equals(Manifest.permission.BLUETOOTH_CONNECT)) {
                        permission5 = false;
                    } else if (permissions[i].equals(Manifest.permission.BLUETOOTH)) {
                        permission6 = false;
                    } else if (permissions[i].equals(Manifest.permission.BLUETOOTH_SCAN)) {
                        permission7 = false;
                    }
                }
            }
        }
        /*Android 10及以上，后台定位权限"ACCESS_BACKGROUND_LOCATION"需要在其它权限授权后单独申请。*/
        if (Build.VERSION.SDK_INT > 28) {
            // On API 29+ a missing background location makes getAllPermissionResult() return
            // false and take its background-location request path.
            permission3 = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            permission3 = true;
        }
        //申请
        if (permissionList.size() > 0) {
            requestPermission(mActivity);
        } else {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, RequestCode);
            }
        }
    }

    public void requestPermission(Activity mActivity) {
        //请求权能
        String[] lists = new String[permissionList.size()];
        ActivityCompat.requestPermissions(mActivity, permissionList.toArray(lists), RequestCode);
    }

    public boolean getAllPermissionResult(Activity mActivity) {
        // Example: on API 30 with both location permissions granted but not background location,
        // only permission3 is false, so the second check passes, background location is requested
        // and false is returned.
        if (permission1 && permission2 && permission3 && permission4
                && permission5 && permission6 && permission7) {
            return true;
        } else {
            if (permission1 && permission2 && permission4
                    && permission5 && permission6 && permission7 && !permission3) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, RequestCode);
            }
            return false;
        }
    }
}
