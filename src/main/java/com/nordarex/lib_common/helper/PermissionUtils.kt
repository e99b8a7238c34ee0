/*
 * Wraps Android runtime permission requests and the device location switch in static helpers that
 * act on whatever activity is currently on top. Each request method checks that the top activity
 * is a FragmentActivity and builds a list of manifest permissions. It hands that list to
 * PermissionX, with CustomPermissionDialog instances for the rationale and go-to-settings steps,
 * then passes the combined grant result to the caller's callback. Most request methods also show a
 * toast on denial. openLocationEnabled instead checks whether any location provider is on; if none
 * is, it opens system location settings and watches the top activity's lifecycle so the callback
 * runs after the user returns with location enabled. No state is kept between calls, and every
 * request method reads the top activity afresh.
 */
package com.nordarex.lib_common.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.dialog.CustomPermissionDialog
import com.permissionx.guolindev.PermissionX

/**
 * Has no instance state; every helper sits in the companion object, so callers use them directly
 * on the class name.
 */
class PermissionUtils {
    companion object{
        /**
         * Log tag used only by the result logging in requestBluetoothAndLocationPermission.
         */
        private const val Tag = "PermissionUtils"

        /**
         * 获取位置信息权限
         */
        fun onlyRequestLocationPermission(block: (isAllGranted: Boolean) -> Unit){
            // If the top activity is null or not a FragmentActivity, the method returns without
            // calling block, so the caller gets no answer at all.
            if (ActivityUtils.getTopActivity() is FragmentActivity){
                // 定义权限列表
                val permissionList = ArrayList<String>()
                // Only fine location is asked for, and with no explainReasonBeforeRequest step, so
                // no rationale dialog precedes the system prompt; the custom dialog appears only
                // on the go-to-settings path.
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
                (ActivityUtils.getTopActivity() as FragmentActivity).let { PermissionX.init(it) }
                    .permissions(permissionList)
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(CustomPermissionDialog(ActivityUtils.getTopActivity(), "需手动开启位置权限", "位置权限用于推荐附近服务、充换电地图、车辆位置查看等需要定位权限的功能", permissionList))
                    }
                    .request { allGranted, grantedList, deniedList ->
                        block(allGranted)
                        // block has already received the result, so the toast is an extra
                        // user-facing notice and not a replacement for the callback.
                        if (!allGranted){
                            ToastHelper.show("位置权限未开启")
                        }
                    }
            }
        }

        /**
         * 申请开启位置信息
         */
        fun openLocationEnabled(block: () -> Unit){
            // When GPS or network location is already on, block runs synchronously and no dialog
            // is shown.
            if (isLocationEnabled()){
                block()
            }else{

                    // This dialog is shown directly rather than through PermissionX, so its two
                    // buttons are wired by hand below.
                    CustomPermissionDialog(
                    context = ActivityUtils.getTopActivity(),
                    message = "DeepWay申请开启位置信息",
                    description = "位置信息用于蓝牙扫描，连接车辆蓝牙进程控车",
                    permissions = mutableListOf("").apply {  })
                    .apply {
                        show()
                        // Declining only closes the dialog; block is never called on this path.
                        negativeButton.setOnClickListener {
                            //拒绝
                            dismiss()
                        }

                        // Accepting opens the system location screen, closes the dialog and then
                        // starts watching the top activity so the return from settings can be
                        // detected.
                        positiveButton.setOnClickListener {
                            enableLocationSettings()
                            //关闭弹窗
                            dismiss()
                            //注册页面返回事件
                            val fragmentActivity = ActivityUtils.getTopActivity() as FragmentActivity
                            // Because a newly added observer is brought up to the activity's
                            // current state, an ON_RESUME can arrive at once while the activity is
                            // still resumed. Location is normally still off at that moment, so
                            // nothing happens until the real return from the settings screen.
                            val effect = object : LifecycleEventObserver {
                                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                    when (event) {
                                        Lifecycle.Event.ON_RESUME -> {
                                            // Keeps a named reference to the observer so the
                                            // nested lambda can remove exactly this observer.
                                            val observer = this
                                            // A fresh lifecycleEventDsl is made for each event;
                                            // the location check is registered through its
                                            // onResume and then run at once through the same
                                            // property.
                                            val dsl = lifecycleEventDsl()
                                            dsl.onResume {
                                                // The observer removes itself once location is on,
                                                // so block runs only once.
                                                if (isLocationEnabled()){
                                                    // The observer is detached before block runs, so
                                                    // lifecycle events that block itself causes no
                                                    // longer reach this check. If location is still off,
                                                    // the observer stays attached and checks again on
                                                    // the next resume.
                                                    fragmentActivity.lifecycle.removeObserver(observer)
                                                    block()
                                                }
                                            }
                                            dsl.onResume?.invoke()
                                        }

                                        // If the activity is destroyed while location is still
                                        // off, the observer is detached so it stops holding the
                                        // finished activity.
                                        Lifecycle.Event.ON_DESTROY -> {
                                            //销毁监听
                                            fragmentActivity.lifecycle.removeObserver(this)
                                            val dsl = lifecycleEventDsl()
                                            dsl.onResume {
                                                if (isLocationEnabled()){
                                                    block()
                                                }
                                            }
                                            dsl.onDestroy?.invoke()
                                        }
                                        else -> {}
                                    }

                                }
                            }
                            // The observer is attached to the top activity captured when the
                            // button was pressed; its lifecycle, not the settings screen's, drives
                            // the check.
                            fragmentActivity.lifecycle.addObserver(effect)
                        }
                    }
            }
        }





        /**
         * 检查设备的定位（GPS和网络定位）是否开启
         * @return true 开启  false 未开启
         */
        fun isLocationEnabled(): Boolean {
            // Uses the application context, so this check works without an activity; the non-null
            // assertion below throws if the service lookup yields null.
            val locationManager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            // 检查 GPS 和网络定位提供者是否启用
            val isGPSEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either provider is enough: GPS off with network on gives true, and only both off
            // gives false.
            return isGPSEnabled || isNetworkEnabled
        }

        /**
         * 开启手持位置信息的
         */
        fun enableLocationSettings() {
            // Opens the system location source settings screen; no result is awaited, so
            // openLocationEnabled detects the return through the lifecycle observer instead.
            val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            ActivityUtils.startActivity(locationIntent)
        }

        /**
         * 申请开启推送消息管理
         */
        fun openNotifications(){
            // Takes no callback, and the request result is ignored, so callers cannot learn
            // whether notifications were granted.
            if (ActivityUtils.getTopActivity() is FragmentActivity){
                // 定义权限列表
                val permissionList = ArrayList<String>()
                // POST_NOTIFICATIONS was added as a runtime permission in Android 13 (API 33).
                permissionList.add(Manifest.permission.POST_NOTIFICATIONS)
                (ActivityUtils.getTopActivity() as FragmentActivity).let { PermissionX.init(it) }
                    .permissions(permissionList)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(CustomPermissionDialog(ActivityUtils.getTopActivity(),
                            "DeepWay深向申请获取通知权限","通知权限用于消息推送、桌面图标角标、等的功能，重要信息不容错过！",
                            permissionList))
                    }
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(CustomPermissionDialog(ActivityUtils.getTopActivity(),
                            "DeepWay深向申请获取通知权限","通知权限用于消息推送、桌面图标角标、等的功能，重要信息不容错过！",
                            permissionList))
                    }
                    .request { allGranted, grantedList, deniedList ->
                    }
            }
        }

        /**
         * 申请蓝牙与位置信息权限
         */
        fun requestBluetoothAndLocationPermission(block: (isAllGranted: Boolean) -> Unit){
            // Without a FragmentActivity on top, nothing is requested and block is not called.
            if (ActivityUtils.getTopActivity() is FragmentActivity){
                // 定义权限列表
                val permissionList = ArrayList<String>()
                // 根据 Android 版本添加相应的权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    // Android 12 及以上版本
                    permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
                    // From Android 12 the Bluetooth scan, advertise and connect permissions are
                    // runtime permissions, so they must be requested here alongside location.
                    permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE)
                    permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
                    // Both fine and coarse location are included, so allGranted is true only when
                    // every Bluetooth permission and both location permissions are granted.
                    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                } else {
                    // 其他情况
                    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    // Below Android 12 only location is requested; the older Bluetooth permissions
                    // are install-time permissions and need no prompt.
                    permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
                // Both branches add entries, so this check always passes and the request is always
                // made.
                if (permissionList.isNotEmpty()) {

                    (ActivityUtils.getTopActivity() as FragmentActivity).let { PermissionX.init(it) }
                        .permissions(
                            permissionList
                        )
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(
                                CustomPermissionDialog(
                                    ActivityUtils.getTopActivity(),
                                    "DeepWay深向申请获取蓝牙权限",
                                    "获取手机蓝牙权限用于与车辆连接，以确保蓝牙钥匙相关功能正常使用",
                                    permissionList
                                )
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(CustomPermissionDialog(ActivityUtils.getTopActivity(),
                                "需手动开启蓝牙权限","获取手机蓝牙权限用于与车辆连接，以确保蓝牙钥匙相关功能正常使用",permissionList))
                        }
                        .request { allGranted, grantedList, deniedList ->
                            Log.e(Tag, "allGranted $allGranted ")
                            // The granted and denied lists are logged at error level for every
                            // result, including a full grant.
                            Log.e(Tag, "grantedList $grantedList ")
                            // deniedList holds the permissions still refused after all dialogs,
                            // which drives the toasts below.
                            Log.e(Tag, "deniedList $deniedList ")
                            // block gets the single combined flag; the toasts below split the
                            // denial by group.
                            block(allGranted)
                            // 拒绝列表里是完整的权限名，按名称片段匹配
                            if (deniedList.any { it.contains("BLUETOOTH") })
                                // Both toasts can appear: a denied list of BLUETOOTH_SCAN and
                                // ACCESS_FINE_LOCATION matches both fragments.
                                ToastHelper.show("蓝牙权限未开启")
                            // Coarse and fine location both contain the fragment, so either one
                            // being denied triggers the location toast.
                            if (deniedList.any { it.contains("LOCATION") })
                                ToastHelper.show("位置权限未开启")
                        }
                }

            }
        }

        /**
         * 申请拨打电话权限
         */
        fun requestCallPhonePermission(block: (isAllGranted: Boolean) -> Unit){
            // Without a FragmentActivity on top, no request is made and block is never called.
            if (ActivityUtils.getTopActivity() is FragmentActivity){
                // 定义权限列表
                val permissionList = ArrayList<String>()
                // CALL_PHONE is the only permission requested here, so allGranted reflects just
                // this one.
                permissionList.add(Manifest.permission.CALL_PHONE)
                (ActivityUtils.getTopActivity() as FragmentActivity).let { PermissionX.init(it) }
                    .permissions(permissionList)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            CustomPermissionDialog(
                                ActivityUtils.getTopActivity(),
                                "DeepWay深向申请获取电话权限",
                                "电话权限用于极光一键登录、拨打电话、获取手机号等功能",
                                permissionList
                            )
                        )
                    }
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(CustomPermissionDialog(ActivityUtils.getTopActivity(),
                            "需手动开启电话权限","电话权限用于极光一键登录、拨打电话、获取手机号等功能",permissionList))
                    }
                    .request { allGranted, grantedList, deniedList ->
                        block(allGranted)
                        // block runs first, so any caller code that reacts to denial runs before
                        // the toast appears.
                        if (!allGranted)
                            ToastHelper.show("电话权限未开启")
                    }
            }
        }

        /**
         * 获取相机权限
         */
        fun requestCameraPermission(skipStorage: Boolean = false,block: (isAllGranted: Boolean) -> Unit){
            // With no FragmentActivity on top, the method returns silently and block is not
            // called.
            if (ActivityUtils.getTopActivity() is FragmentActivity){
                // 定义权限列表
                val permissionList = ArrayList<String>()
                // The storage permission depends on skipStorage and the SDK level: skipStorage
                // false on API 33 gives [READ_MEDIA_IMAGES, CAMERA], on API 30
                // [READ_EXTERNAL_STORAGE, CAMERA], and skipStorage true gives only [CAMERA].
                if (!skipStorage) {
                    // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES in place of
                    // READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
                    else permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                // Camera is added last and is always requested, whatever skipStorage is.
                permissionList.add(Manifest.permission.CAMERA)
                (ActivityUtils.getTopActivity() as FragmentActivity).let { PermissionX.init(it) }
                    .permissions(permissionList)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            CustomPermissionDialog(
                                ActivityUtils.getTopActivity(),
                                "DeepWay深向申请获取相机权限，存储权限",
                                "权限用于拍摄照片或视频，图片浏览、读写图片、文件或缓存信息，以确保功能正常使用",
                                permissionList
                            )
                        )
                    }
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(CustomPermissionDialog(ActivityUtils.getTopActivity(),
                            "需手动开启相机权限，存储权限","权限用于拍摄照片或视频，图片浏览、读写图片、文件或缓存信息，以确保功能正常使用",permissionList))
                    }
                    .request { allGranted, grantedList, deniedList ->
                        block(allGranted)
                        // allGranted is false if either camera or storage is denied, so the toast
                        // names both without saying which one was refused.
                        if (!allGranted)
                            ToastHelper.show("相机权限或存储权限未开启")
                    }
            }
        }

        /**
         * 获取位置信息权限
         */
        fun requestLocationPermission(block: (isAllGranted: Boolean) -> Unit){
            // Without a FragmentActivity on top, no request is made and block is never called.
            if (ActivityUtils.getTopActivity() is FragmentActivity){
                // 定义权限列表
                val permissionList = ArrayList<String>()
                // Like onlyRequestLocationPermission, only fine location is requested, but this
                // variant adds a rationale dialog before the system prompt.
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
                (ActivityUtils.getTopActivity() as FragmentActivity).let { PermissionX.init(it) }
                    .permissions(permissionList)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList ->
                        val customPermissionDialog = CustomPermissionDialog(
                                ActivityUtils.getTopActivity(),
                                "DeepWay深向申请获取位置权限",
                                "位置权限用于推荐附近服务、充换电地图、车辆位置查看等需要定位权限的功能",
                                permissionList
                            )
                        // The dialog is created just above inside this callback, and the reason
                        // dialog is shown only when it is not already showing.
                        if (!customPermissionDialog.isShowing)scope.showRequestReasonDialog(customPermissionDialog)
                    }
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(CustomPermissionDialog(
                                ActivityUtils.getTopActivity(),
                                "需手动开启位置权限",
                                "位置权限用于推荐附近服务、充换电地图、车辆位置查看等需要定位权限的功能",
                                permissionList))
                    }
                    .request { allGranted, grantedList, deniedList ->
                        block(allGranted)
                        // block has already received false at this point, so the toast only
                        // informs the user.
                        if (!allGranted){
                            ToastHelper.show("位置权限未开启")
                        }
                    }
            }
        }

        /**
         * 获取电话状态权限
         */
        fun requestReadPhoneStatePermission(block: (isAllGranted: Boolean) -> Unit){
            // Without a FragmentActivity on top, the method returns silently and block is not
            // called.
            if (ActivityUtils.getTopActivity() is FragmentActivity){
                val permissionList = ArrayList<String>()
                // READ_PHONE_STATE is requested on its own, so allGranted covers just this
                // permission.
                permissionList.add(Manifest.permission.READ_PHONE_STATE)
                (ActivityUtils.getTopActivity() as FragmentActivity).let { PermissionX.init(it) }
                    .permissions(permissionList)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            CustomPermissionDialog(
                                ActivityUtils.getTopActivity(),
                                "DeepWay深向申请获取电话状态权限",
                                "电话状态权限用于极光一键登录、获取手机号等功能",
                                permissionList
                            )
                        )
                    }
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(CustomPermissionDialog(ActivityUtils.getTopActivity(),
                            "需手动开启电话状态权限","电话状态权限用于极光一键登录、获取手机号等功能",permissionList))
                    }
                    .request { allGranted, grantedList, deniedList ->
                        block(allGranted)
                        // On denial block gets false first, then the toast is shown.
                        if (!allGranted)
                            ToastHelper.show("电话状态权限未开启")
                    }
            }
        }

        /**
         * 存储权限
         */
        fun requestStoragePermission(block: (isAllGranted: Boolean) -> Unit){
            // Without a FragmentActivity on top, no request is made and block is never called.
            if (ActivityUtils.getTopActivity() is FragmentActivity){
                // 定义权限列表
                val permissionList = ArrayList<String>()
                // Requests READ_MEDIA_IMAGES on Android 13 and above, READ_EXTERNAL_STORAGE below;
                // unlike the other request helpers, the result below shows no toast on denial and
                // only calls block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionList.add(Manifest.permission.READ_MEDIA_IMAGES) else permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                (ActivityUtils.getTopActivity() as FragmentActivity).let { PermissionX.init(it) }
                    .permissions(
                        permissionList
                    )
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            CustomPermissionDialog(
                                ActivityUtils.getTopActivity(),
                                "DeepWay深向申请获取存储权限",
                                "用于图片浏览、读写图片、文件或缓存信息",
                                permissionList
                            )
                        )
                    }
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(CustomPermissionDialog(ActivityUtils.getTopActivity(),
                            "需手动开启存储权限","用于图片浏览、读写图片、文件或缓存信息",permissionList))
                    }
                    .request { allGranted, grantedList, deniedList ->
                        block(allGranted)
                    }
            }
        }
    }
}
