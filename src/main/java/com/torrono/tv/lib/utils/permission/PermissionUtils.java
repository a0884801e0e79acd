/*
 * Checks, requests and sorts Android runtime permissions for an Activity or a Fragment. The
 * request methods first narrow the given permissions to those not yet granted and ask only for
 * those. When the system hands back the answer, onRequestPermissionsResult sorts each permission
 * into one of three lists: granted, denied with a rationale that can still be shown, or denied
 * without one. It then passes all three lists to a single callback.
 */
package com.torrono.tv.lib.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 *  封装申请Android权限代码，仅供参考！！！
 */
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    //SD卡读取权限
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };
    //相机权限
    public static String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    //位置权限
    public static String PERMISSION_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    //语音权限
    public static String PERMISSION_MIC = Manifest.permission.RECORD_AUDIO;

    /**
     * 判断权限是否已申请
     *
     * @param permission
     * @return
     */
    public static boolean checkPermission(Activity activity, String... permission) {
        // A null or empty list returns false, so a call with no permissions never reports success.
        if (permission != null && permission.length > 0) {
            for (String p : permission) {
                // Stops at the first permission that is not granted, so true means every listed
                // permission is granted.
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 检查没有被申请的权限
     *
     * @param activity
     * @param permissions
     * @return 返回没有申请的权限.size()==0表示都已申请
     */
    public static String[] checkPermissions(Activity activity, String... permissions) {
        // A null activity or an empty list gives an empty array, which requestPermissions reads as
        // nothing missing, so no request is made.
        if (activity == null) return new String[]{};
        if (permissions == null || permissions.length == 0) return new String[]{};
        ArrayList<String> noGrantedPermission = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                noGrantedPermission.add(permission);
        }
        return noGrantedPermission.toArray(new String[]{});

    }

    /**
     * 处理权限请求结果
     *
     * @param requestPermissions
     * @param result
     */
    public static void onRequestPermissionsResult(Activity activity, @NonNull String[] requestPermissions, @NonNull int[] result, OnPermissionsResultCallback callback) {
        if (activity == null) return;

        if (callback == null) return;

        ArrayList<String> granted = new ArrayList<>();

        ArrayList<String> denied_with_tip = new ArrayList<>();

        ArrayList<String> denied_advanced = new ArrayList<>();

        for (int i = 0; i < requestPermissions.length; i++) {

            String requestPermission = requestPermissions[i];

            // Any value other than PERMISSION_DENIED counts as granted. result[i] must belong to
            // requestPermissions[i], and a shorter result array throws
            // ArrayIndexOutOfBoundsException.
            if (result[i] != PackageManager.PERMISSION_DENIED) {
                //已授权
                granted.add(requestPermission);
            } else {
                //返回true,表示已申请过权限，但用户拒绝了申请。
                //第二次进入应用后可以显示拒绝理由
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requestPermission)) {
                    //拒绝状态
                    denied_with_tip.add(requestPermission);
                } else {
                    //从未申请过.返回false如下：
                    //1.第一次开启应用(申请过权限，并且用户点击了拒绝，返回false).
                    //2.勾选了不在询问的清空下
                    denied_advanced.add(requestPermission);
                }
            }


        }

        // Once activity and callback are non-null, the callback runs once with three non-null
        // lists, any of which may be empty.
        callback.onHandlePermissionsResult(granted, denied_with_tip, denied_advanced);
    }

    /**
     * 请求权限，已监听
     *
     * @param activity    回调Activity
     * @param requestCode 请求码
     * @param permission  权限
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permission) {
        // When everything is already granted, no request is sent, so the system delivers no result
        // for this requestCode.
        String[] missingPermissions = checkPermissions(activity, permission);
        if (missingPermissions.length > 0) {
            ActivityCompat.requestPermissions(activity, missingPermissions, requestCode);
        }
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permission) {
        if (fragment == null) {
            Log.e(TAG, "requestPermissions: fragment is null");
            return;
        }
        // getActivity() is null for a detached fragment, and checkPermissions then returns an
        // empty array, so nothing is requested.
        String[] missingPermissions = checkPermissions(fragment.getActivity(), permission);
        if (missingPermissions.length > 0) {
            // A request made through the fragment delivers its result to the fragment's own
            // onRequestPermissionsResult, not the activity's.
            fragment.requestPermissions(missingPermissions, requestCode);
        }

    }

    public interface OnPermissionsResultCallback {
        void onHandlePermissionsResult(@NonNull ArrayList<String> granted, @NonNull ArrayList<String> deniedWithTip, @NonNull ArrayList<String> deniedAdvanced);
    }
}
