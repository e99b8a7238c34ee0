/*
 * Requests runtime permissions, the install-unknown-apps permission and the write-settings
 * permission through the AndroidX activity-result API of one ComponentActivity. The constructor
 * registers the three launchers. Each request method fires one launcher, and its callback writes
 * the outcome into the inherited pendingPermissions and deniedPermissions sets. The two settings
 * screens send back no grant data, so their callbacks read the live state from PackageManager or
 * Settings.System and then hand over to checkPending. The runtime-permission callback reports the
 * denied set to the callback only while requesting is set.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * ActivityPermissionHelper 类扩展了 PermissionRequester，
 * 提供了对活动权限请求的具体实现。它负责处理请求权限、安装应用权限
 * 和修改系统设置权限的逻辑，并处理结果的回调。
 */
public class ActivityPermissionHelper extends PermissionRequester {

    // 用于启动 Activity 的 ComponentActivity 实例
    public final ComponentActivity activity;

    // 用于请求安装权限的启动器
    public final ActivityResultLauncher<Intent> installLauncher;

    // 用于请求修改系统设置权限的启动器
    public final ActivityResultLauncher<Intent> writeSettingsLauncher;

    // 用于请求多个权限的启动器
    public final ActivityResultLauncher<String[]> permissionsLauncher;

    /**
     * 构造函数，初始化 ActivityPermissionHelper 实例并设置结果启动器。
     *
     * @param activity ComponentActivity，用于请求权限和启动其他 Activity。
     */
    public ActivityPermissionHelper(@NonNull ComponentActivity activity) {
        // AndroidX only allows registerForActivityResult before the activity reaches STARTED, so
        // this helper must be built during activity creation, for example in onCreate or as a
        // field initializer.
        this.activity = activity;
        writeSettingsLauncher = createWriteSettingsLauncher(); // 创建用于修改设置的启动器
        installLauncher = createInstallLauncher(); // 创建用于安装权限的启动器
        permissionsLauncher = createPermissionsLauncher(); // 创建用于请求多个权限的启动器
    }

    /**
     * 处理安装权限请求的结果。
     *
     * @param result 包含安装权限请求的结果。
     */
    private void onInstallResult(ActivityResult result) {
        // 检查设备是否允许来自未知来源的安装
        if (!activity.getPackageManager().canRequestPackageInstalls()) {
            // The ActivityResult is ignored because the settings page's result code does not
            // reflect the toggle, so the grant is read back from PackageManager.
            // canRequestPackageInstalls exists from API 26.
            deniedPermissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES); // 添加到拒绝权限列表
        }
        checkPending(pendingPermissions, false); // 检查待处理的权限
    }

    /**
     * 处理多个权限请求的结果。
     *
     * @param isGranted 各权限是否被授予。
     */
    private void onPermissionsResult(Map<String, Boolean> isGranted) {
         // Only keys still in pendingPermissions are counted, so unknown or repeated keys are
         // skipped. A null value counts as denied. For example, {CAMERA=true, RECORD_AUDIO=false}
         // with both pending removes both, and only RECORD_AUDIO goes into deniedPermissions.
         for (Map.Entry<String, Boolean> entry : isGranted.entrySet()) {
            if (pendingPermissions.remove(entry.getKey())) {
                if (!Boolean.TRUE.equals(entry.getValue())) {
                    deniedPermissions.add(entry.getKey());
                }
            }
        }
        // 通知回调结果
        if (callback != null && requesting) {
            callback.onResult(deniedPermissions);
        }
        requesting = false; // 重置请求状态
    }

    /**
     * 请求安装权限的方法，启动系统设置中的安装权限页面。
     */
    @Override
    public void requestInstallPermission() {
        // The package: URI opens the toggle for this app instead of the list of all apps.
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())
        );
        installLauncher.launch(intent); // 启动安装权限请求
    }

    /**
     * 请求多个权限。
     *
     * @param permissions 需要请求的权限字符串集合。
     */
    @Override
    public void requestPermissions(@NonNull List<String> permissions) {
        // The outcome arrives asynchronously in onPermissionsResult, not through this call.
        permissionsLauncher.launch(permissions.toArray(new String[0]));
    }

    /**
     * 请求修改系统设置权限的方法，启动系统设置中的修改设置页面。
     */
    @Override
    public void requestWriteSettings() {
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())
        );
        writeSettingsLauncher.launch(intent); // 启动修改设置权限请求
    }

    /**
     * 获取与该辅助类关联的 ComponentActivity 实例。
     *
     * @return 当前的 ComponentActivity 实例。
     */
    @NonNull
    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * 创建用于启动安装权限请求的结果启动器。
     *
     * @return ActivityResultLauncher 用于启动安装权限请求的结果启动器。
     */
    public final ActivityResultLauncher<Intent> createInstallLauncher() {
        // Used only in the constructor. Each call registers a new launcher with the activity.
        return activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onInstallResult // 处理安装权限请求的结果
        );
    }

    /**
     * 创建用于启动多个权限请求的结果启动器。
     *
     * @return ActivityResultLauncher 用于启动多个权限请求的结果启动器。
     */
    public final ActivityResultLauncher<String[]> createPermissionsLauncher() {
        return activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionsResult // 处理权限请求的结果
        );
    }

    /**
     * 创建用于启动修改系统设置权限请求的结果启动器。
     *
     * @return ActivityResultLauncher 用于启动修改设置请求的结果启动器。
     */
    public final ActivityResultLauncher<Intent> createWriteSettingsLauncher() {
        return activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onWriteSettingsResult  // 处理修改设置请求的结果
        );
    }

    /**
     * 处理修改设置权限请求的结果。
     *
     * @param result 包含修改设置请求的结果。
     */
    private void onWriteSettingsResult(ActivityResult result) {
        // 检查系统设置修改权限
        if (!Settings.System.canWrite(activity)) {
            deniedPermissions.add(Manifest.permission.WRITE_SETTINGS);
        }
        checkPending(pendingPermissions, false); // 检查待处理的权限
    }
}
