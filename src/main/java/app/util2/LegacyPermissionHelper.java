/*
 * Requests the same three permissions through the older request-code API, from either an Activity
 * or a Fragment, with exactly one of the two set by the chosen constructor. Results are not
 * delivered automatically. The host must forward onActivityResult to handleActivityResult and
 * onRequestPermissionsResult to handlePermissionsResult, from the same component that started the
 * request. Both handlers update the inherited pending and denied sets. The settings paths re-read
 * the live grant state and call checkPending. The runtime path notifies the callback while
 * requesting is set.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

public class LegacyPermissionHelper extends PermissionRequester {
    /**
     * These codes tell the forwarded results apart and must not clash with request codes the host
     * uses for its own activities.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 10;
    public static final int REQUEST_CODE_WRITE_SETTINGS = 11;
    public static final int REQUEST_CODE_INSTALL = 12;

    public Activity activity;
    public Fragment fragment;

    @Override
    public void requestInstallPermission() {
        // 确保上下文存在
        Context context = activity != null ? activity : fragment.getContext();
        // A fragment that is not attached has no context. The request is dropped quietly and no
        // result will arrive.
        if (context == null) return;

        // 创建 Intent 请求安装未知应用权限
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
        // The result is delivered to whichever of the two started the activity, so that component
        // must do the forwarding.
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_INSTALL);
        } else {
            fragment.startActivityForResult(intent, REQUEST_CODE_INSTALL);
        }
    }

    @Override
    public void requestPermissions(@NonNull List<String> permissions) {
        // 请求权限的具体实现逻辑
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        } else {
            fragment.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void requestWriteSettings() {
        // 确保上下文存在
        Context context = activity != null ? activity : fragment.getContext();
        if (context == null) return;

        // 创建 Intent 请求修改设置权限
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
        } else {
            fragment.startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
        }
    }

    /**
     * The result code and data are not needed because the grant state is read back directly.
     * Request codes other than 11 and 12 are ignored.
     */
    public void handleActivityResult(int requestCode) {
        Context context = activity != null ? activity : fragment.getContext();
        if (context == null) return;

        if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            // 检查系统设置修改权限
            if (!Settings.System.canWrite(context)) {
                deniedPermissions.add(Manifest.permission.WRITE_SETTINGS);
            }
            checkPending(pendingPermissions, false); // 检查待处理的权限
        }

        if (requestCode == REQUEST_CODE_INSTALL) {
            // 检查设备是否允许来自未知来源的安装
            if (!context.getPackageManager().canRequestPackageInstalls()) {
                deniedPermissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
            }
            checkPending(pendingPermissions, false); // 检查待处理的权限
        }
    }

    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions,
                                        @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // permissions and grantResults are parallel arrays. If they come back empty, nothing
            // leaves pending, but the callback still receives the current denied set.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (pendingPermissions.remove(permission)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
            }
            // requesting is cleared afterwards, so a duplicate forward does not notify twice.
            if (callback != null && requesting) {
                callback.onResult(deniedPermissions);
            }
            requesting = false; // 重置请求状态
        }
    }

    public LegacyPermissionHelper(@NonNull Activity activity) {
        this.activity = activity;
    }

    public LegacyPermissionHelper(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Activity getActivity() {
        // requireActivity throws if the fragment is not attached to an activity.
        return activity == null ? fragment.requireActivity() : activity;
    }
}
