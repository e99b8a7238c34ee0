/*
 * Draws a Compose card that shows the state of a vehicle's Bluetooth key and drives the key's
 * download, connection, activation and calibration dialogs. The layout chooses its icons and texts
 * from `BleKeyHelper.status` and `BleKeyConstans.bleConnecting`, and
 * `ParallelBluetoothStatusCheck` rows report failures back to it through `errorBussinessType`.
 * `initView` sets the content and then calls `initBle`, which installs this activity's launcher
 * and result callback on `DKHelper`. `onDestroy` removes that launcher and callback. The action
 * methods chain through dialogs: a successful download leads to `connect_blekey`, and failures
 * upload logs and offer a retry.
 */
package com.nordarex.module_truck.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.AppLogger
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.helper.DKLOG
import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_58CE86
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.cl_f0f3f3
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.dialog.BleLoadingDialog
import com.nordarex.lib_common.ui.dialog.BottomOneBtDialog
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.components.EcasBleStatusView
import com.nordarex.module_truck.ui.dialog.CalibrationDialog
import com.dylanc.activityresult.launcher.EnableBluetoothLauncher
import com.dylanc.activityresult.launcher.StartActivityLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivatBleActivity : BaseComposeActivity() {

    /**
     * Created as a property, so it exists from construction. `initBle` hands it to `DKHelper`, and
     * `onDestroy` sets that reference back to null.
     */
    private val enableBluetoothLauncher = EnableBluetoothLauncher(this)
    internal val startActivityLauncher = StartActivityLauncher(this)

    //连车后，是否是首次连接车辆（本地从未连接过车辆）
    var isFirstConnectVehicle = false

    //点击了连车
    var isClickonnectVehicle = false

    var activatErrorCount = 0

    /**
     * Holds the 5-second authentication timeout started in `onResume`. `onPause` cancels it, so
     * the check never fires while the activity is paused, and the next qualifying resume starts a
     * fresh one.
     */
    private var job : Job? = null

    /**
     * Reads `BleKeyHelper.status` and `BleKeyConstans.bleConnecting` directly while composing, and
     * picks its images and labels from them. For example, with status 3, connected and
     * `errorBussinessType` "Async", the left image is `ic_ble_key_ghost` and the tap icon is
     * `icon_connected`.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @Composable
    @Preview
    fun ActivatBleLayout() {
        // Keyed on the connection flag, so it runs again and logs each time that value changes
        // between recompositions.
        LaunchedEffect(BleKeyConstans.bleConnecting) {
            DKLOG("连接状态=${BleKeyConstans.bleConnecting}")
        }
        Column(modifier = Modifier
            .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // 检测蓝牙状态面板
            if (!BleKeyConstans.bleConnecting && isShowCalibrationDialog){
                // The status panel appears only while the key is disconnected and the calibration
                // flag is still set.
                EcasBleStatusView()
            }
            //蓝牙连接
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(cl_F5F7F8)
                .padding(14.dp)) {
                // The status Row below has its own statusRow reference, and the clickable icon has
                // its own icon reference.
                val (image, text, divider, clBleKey, statusRow, icon) = createRefs()
                // 设置错误业务类型，用来改变图片
                var errorBussinessType by remember { mutableStateOf("") }
                // On reconnect, this clears any failure type so the image returns to the plain
                // variant. While connected, the checks below never call their `onError`, so the
                // value stays empty.
                LaunchedEffect(BleKeyConstans.bleConnecting) {
                    if (BleKeyConstans.bleConnecting) errorBussinessType = ""
                }
                val networkErrorText = stringResource(id = R.string.error_ble_status_network)
                // The outer `when` branches on status. Status 2 picks only between normal and
                // error, status 3 also uses `errorBussinessType`, and any other status shows
                // `ic_ble`.
                Image(
                    painter = painterResource(
                        id = when (BleKeyHelper.status) {
                            // Status 2 ignores `errorBussinessType`: connected gives `ic_ble`,
                            // otherwise `ic_ble_error`.
                            2 -> {
                                if (BleKeyConstans.bleConnecting) {
                                    R.drawable.ic_ble
                                } else {
                                    R.drawable.ic_ble_error
                                }
                            }

                            // While connected, a leftover failure type still selects its non-error
                            // variant until the reset above takes effect. "job" maps to
                            // `ic_ble_error` in both branches.
                            3 -> {
                                if (BleKeyConstans.bleConnecting) {
                                    when (errorBussinessType) {
                                        "Bind" -> R.drawable.ic_ble_key_nobind
                                        "Async" -> R.drawable.ic_ble_key_ghost
                                        "factoryReset" -> R.drawable.ic_ble_key_recovery
                                        "job" -> R.drawable.ic_ble_error
                                        else -> R.drawable.ic_ble
                                    }
                                } else {
                                    // When disconnected, an unset or unknown type falls back to
                                    // `ic_ble_error`.
                                    when (errorBussinessType) {
                                        "Bind" -> R.drawable.ic_ble_key_nobind_error
                                        "Async" -> R.drawable.ic_ble_key_ghost_error
                                        "factoryReset" -> R.drawable.ic_ble_key_recovery_error
                                        "job" -> R.drawable.ic_ble_error
                                        else -> R.drawable.ic_ble_error
                                    }
                                }
                            }

                            else -> R.drawable.ic_ble
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(image){
                            top.linkTo(parent.top, margin = 4.dp)
                            start.linkTo(parent.start)
                        }
                        .padding(start = 16.dp)
                )

                // The "/BLE Key" suffix is added only at status 3, the same condition that shows
                // the check column below.
                DwText(
                    text = stringResource(id = R.string.ble_bluetooth_remote_control) + if (BleKeyHelper.status == 3) "/BLE Key" else "",
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .constrainAs(text) {
                            top.linkTo(parent.top)
                            start.linkTo(image.end, margin = 15.dp)
                        },
                    color = if (BleKeyConstans.bleConnecting) Color(0xFF070809) else Color(0xFFADAFAF)
                )

                // 状态为3时显示蓝牙钥匙的详细检测
                if (BleKeyHelper.status == 3) {
                    // Exists only at status 3. Its four checks all start when the connection flag
                    // changes, and each writes `errorBussinessType` when it times out.
                    Column(modifier = Modifier
                        .constrainAs(clBleKey) {
                            top.linkTo(text.bottom)
                            start.linkTo(text.start)
                        }
                        .padding(top = 4.dp)
                    ) {
                        // 系统权限检查
                        ParallelBluetoothStatusCheck(
                            descText = "本系统无修改权限，请重新激活！",
                            errorIcon = R.drawable.ic_ble_key_nobind_error
                        ) {
                            // Each callback only logs and sets the failure type; the check itself
                            // draws its own red row.
                            DKLOG("系统级错误：本系统无修改权限")
                            errorBussinessType = "Bind"
                        }

                        // 钥匙与密锁配对检查
                        ParallelBluetoothStatusCheck(
                            descText = "检测到钥匙与密锁配对错误！",
                            errorIcon = R.drawable.ic_ble_key_ghost_error
                        ) {
                            DKLOG("系统级错误：钥匙与密锁配对错误")
                            errorBussinessType = "Async"
                        }

                        // 出厂状态检查
                        ParallelBluetoothStatusCheck(
                            descText = "当前为出厂值状态，请重新激活！",
                            errorIcon = R.drawable.ic_ble_key_recovery_error
                        ) {
                            DKLOG("系统级错误：当前为出厂值状态")
                            errorBussinessType = "factoryReset"
                        }

                        // 网络连接检查
                        ParallelBluetoothStatusCheck(
                            descText = networkErrorText,
                            errorIcon = R.drawable.ic_ble_error,
                            2000
                        ) {
                            // This check passes 2000 ms, so when disconnected it fires first and
                            // sets "job". About a second later the three 3000 ms checks overwrite
                            // it, and the value ends up as whichever of them runs its callback
                            // last.
                            DKLOG("网络错误：$networkErrorText")
                            errorBussinessType = "job"
                        }
                    }
                }

                Divider(
                    modifier = Modifier
                        .constrainAs(divider) {
                            // The divider hangs 4 dp under the check column and starts at the
                            // title's left edge.
                            top.linkTo(clBleKey.bottom, margin = 4.dp)
                            start.linkTo(text.start)

                        },
                    thickness = 1.dp,
                    color = cl_f0f3f3
                )

                // 连接状态描述
                Row(
                    modifier = Modifier
                        .constrainAs(statusRow) {
                            top.linkTo(divider.bottom, margin = 10.dp)
                            start.linkTo(text.start)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // When connected, the label gets 5 dp of top padding; when disconnected, none.
                    DwText(
                        text = if (BleKeyConstans.bleConnecting) "已配对 " else "未连接 ",
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                        color = cl_58CE86,
                        modifier = Modifier.padding(top = if (BleKeyConstans.bleConnecting) 5.dp else 0.dp)
                    )
                    DwText(
                        text = if (BleKeyConstans.bleConnecting) "点按图标断开" else "点按图标连接",
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                        color = cl_939494
                    )
                    // The small radio icon shows only while connected, and tapping it runs the
                    // same `BleStatusAction` as the large icon.
                    if (BleKeyConstans.bleConnecting){
                        Image(
                            painter = painterResource(id = R.drawable.ic_radio_selected),
                            contentDescription = "radio_selected",
                            modifier = Modifier.padding(horizontal = 6.dp).size(14.dp).background(Color.Transparent).clickable(onClick = BleStatusAction(this@ActivatBleActivity))
                        )
                    }
                }

                // 点个图标连接
                Image(modifier =
                Modifier
                    .width(68.dp)
                    .height(64.dp)
                    .background(Color.Transparent)
                    .constrainAs(icon){
                        // The negative 20 dp margins stretch the 68×64 icon's constraints above
                        // the title and below the status row. Its end is pinned to the title's
                        // end.
                        top.linkTo(text.top, margin = (-20).dp)
                        end.linkTo(text.end)
                        bottom.linkTo(statusRow.bottom, margin = (-20).dp)
                    }
                    .clickable(onClick = BleStatusAction(this@ActivatBleActivity)),
                    painter = painterResource(id =  when {
                        // The first matching case wins. Status 2 shows a spinner or an error
                        // spinner, and status 3 shows connected or disconnected. Any other status,
                        // for example 5, falls through to `icon_connect_ble_key`.
                        BleKeyHelper.status == 2 && BleKeyConstans.bleConnecting -> R.drawable.anim_spinner
                        BleKeyHelper.status == 2 && !BleKeyConstans.bleConnecting -> R.drawable.error_spinner_icon
                        BleKeyHelper.status == 3 && BleKeyConstans.bleConnecting -> R.drawable.icon_connected
                        BleKeyHelper.status == 3 && !BleKeyConstans.bleConnecting -> R.drawable.icon_disconnected
                        else -> R.drawable.icon_connect_ble_key
                    } ), contentDescription = "blekey image")
            }
            // The manual calibration prompt is shown only at status 3.
            if (BleKeyHelper.status == 3) {
                SpacerH(16)
                Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    DwText("为提升您的蓝牙钥匙使用体验，您可以", color = cl_939494, fontSize = 12.sp)
                    SpacerW(6)
                    Text(
                        "手动校准蓝牙",
                        style = TextStyle(textDecoration = TextDecoration.Underline),
                        modifier = Modifier.click {
                            // Taps are ignored while the calibration flag is set, so a second
                            // dialog is not opened on top of the first.
                            if (!isShowCalibrationDialog)
                            showMarkDialog()
                        },
                        color = cl_0a59f7, fontSize = 12.sp,
                    )
                    Text("。", modifier = Modifier.click { }, color = cl_0a59f7, fontSize = 12.sp)
                }
                DwText(
                    "校准过程中请严格按照指示进行操作，以确保校准结果的有效性。",
                    color = cl_939494,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }

    // 是否显示校准弹窗
    var isShowCalibrationDialog by mutableStateOf(false)

    /**
     * Without a connected key, shows a one-button notice and leaves the flag unchanged. Otherwise
     * it opens `CalibrationDialog` and sets the flag, which the dialog's dismiss callback clears
     * again.
     */
    fun showMarkDialog() {
        if (!BleKeyConstans.bleConnecting){
            BottomOneBtDialog.show("请先连接车辆的蓝牙钥匙，再开始手动校准蓝牙", btContent = "知道了") { }
        }else {
            CalibrationDialog.show(
                dismiss = {
                    isShowCalibrationDialog = false
                    DKLOG("校准弹窗消失")
                })
            // The flag is Compose state. Setting it blocks the calibration link and, once the key
            // disconnects, brings up `EcasBleStatusView` at the top of the layout.
            isShowCalibrationDialog = true
        }
    }

    /**
     * Content is set before `initBle`, so the screen composes before the `DKHelper` hooks and the
     * first-connection flag are set.
     */
    override fun initView() {
        setContent {
            CommonTitlePage(title = "蓝牙钥匙", backClick = {
                finish()
            }, content = {  ActivatBleLayout() })
        }
        initBle()
    }

    /**
     * Replaces `DKHelper`'s launcher and connect-result callback with ones bound to this activity,
     * then works out whether this vehicle was ever paired.
     */
    fun initBle() {
        DKHelper.enableBluetoothLauncher = enableBluetoothLauncher
        // On every connect result, this dismisses the loading dialog first. Success offers the
        // settings shortcut only when keep-live is off. Failure uploads logs and offers a retry
        // through `InitBleConnectAction`.
        DKHelper.isConnectSuccess = { connectStatus ->
            LoadingDialog.dissmis()
            if (connectStatus) {
                if (!DKHelper.isOpenKeepLive()) {
                    BottomTitleTwoBtDialog.show("蓝牙连接成功","提示：可去设置界面开启无感蓝牙钥匙开关",
                        left = "取消",right = "去开启", rightClick = JumpSettingAction)

                }
            } else {
                AppLogger.uploadLogs()
                BottomTitleTwoBtDialog.show("蓝牙连接失败","","取消","重试",rightClick = InitBleConnectAction(this))
            }
        }

        // 判断蓝牙权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            // Reached only below Android 12 or when `BLUETOOTH_CONNECT` is granted, because
            // reading bonded devices needs that permission from Android 12 on. `getDefaultAdapter`
            // returns null on devices without Bluetooth, hence the nullable chain.
            val bondedDevices: Set<BluetoothDevice>? =
                BluetoothAdapter.getDefaultAdapter()?.bondedDevices
            val blekeyDevices: List<String>? = bondedDevices?.map { it.name }
            if (blekeyDevices != null) {
                // True when no bonded device is named with the VIN. For example, bonded names
                // ["Headset", "X"] with VIN "ABC" give true. With no adapter or no permission, the
                // flag stays false.
                isFirstConnectVehicle = !blekeyDevices.contains(DKHelper.VIN)
            }
        }

    }

    /**
     * Detaches both hooks so `DKHelper` no longer holds this activity's launcher or calls back
     * into it after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        DKHelper.enableBluetoothLauncher = null
        DKHelper.isConnectSuccess = { }
    }

    override fun onPause() {
        super.onPause()
        job?.cancel()

    }

    /**
     * Runs only after a first-ever connection was requested. If authentication has not succeeded
     * 5000 ms after resume, it disconnects, closes the loading dialog and clears the click flag,
     * so later resumes do not start the timer again.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstConnectVehicle && isClickonnectVehicle) {
            job = lifecycleScope.launch {
                delay(5000)
                if (!DKHelper.isAuthenticationSuccess) {
                    DKHelper.disconnectVehicle()
                    LoadingDialog.dissmis()
                    isClickonnectVehicle = false
                }
            }
        }
    }

    /**
     * 激活蓝牙密钥
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun activate_blekey() {
        // Only opens the BLE loading dialog, with `ActivateBlekeyDialogAction` as its block.
        BleLoadingDialog.show(block = ActivateBlekeyDialogAction)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun down_blekey() {
        // Same as activation, but with the downloading text and `DownloadStartAction` as the
        // block.
        BleLoadingDialog.show("钥匙下载中…", DownloadStartAction)
    }


    /**
     * A successful download shows a notice, and confirming it goes straight into `connect_blekey`.
     * A failure uploads logs and offers a retry through `StartDownloadRetryAction`.
     */
    fun startDownLoadBleKey() {
        DKHelper.startDownLoadBleKey {
            if (it) {
                BottomOneBtDialog.show("蓝牙钥匙下载成功","知道了"){
                    //链接钥匙
                    connect_blekey()
                }
            } else {
                AppLogger.uploadLogs()
                BottomTitleTwoBtDialog.show("蓝牙钥匙下载失败", "请检查网络环境是否通畅", left = "取消", right = "重试", rightClick = StartDownloadRetryAction(this))
            }
        }
    }

    /**
     * 连接蓝牙钥匙
     */
    fun connect_blekey() {
        // Result dialogs appear only while `BleKeyHelper.bleConnectIng` is still true. After the
        // result, that flag is always cleared and the loading dialog dismissed. Choosing reconnect
        // calls `connect_blekey` again from the dialog, as a new call rather than by nesting.
        BleKeyHelper.connectDevice(ConnectStartAction, onConnectResult = {
            // 连接结果
            DKLOG("连接结束")
            if (BleKeyHelper.bleConnectIng){
                if (it){
                    BottomOneBtDialog.show("蓝牙钥匙连接成功", "知道了") { }
                    // 设置自动连接
                    BleKeyHelper.autoConnect = true
                }else{
                    // 问题日志上传
                    AppLogger.uploadLogs()
                    BottomTwoBtDialog.show("蓝牙钥匙连接失败", "取消","重新连接", leftClick = { }){
                        connect_blekey()
                    }
                }
            }
            BleKeyHelper.bleConnectIng = false
            LoadingDialog.dissmis()
        })
    }

    /**
     * Takes its launcher as a parameter, which shadows the property of the same name. Nothing
     * happens when Bluetooth is not turned on. Otherwise the loading dialog's block calls
     * `activateEvreZa`, and the dialog is dismissed when the result arrives. On failure, the retry
     * button calls `down_blekey`.
     */
    fun activation_ble(startActivityLauncher: StartActivityLauncher) {
        // 打开蓝牙
        DKHelper.openBluetooth(startActivityLauncher) { openStatus ->
            if (openStatus) {
                // 激活蓝牙密钥
                BleLoadingDialog.show(
                    block = { dialog ->
                        // 正式获取KEY的数据
                        DKHelper.activateEvreZa {
                            dialog.dismiss()
                            if (!it){
                                // 激活失败dialog
                                BottomTitleTwoBtDialog.show("激活失败", "当前系统时间与服务器时间相差无几，\n请检查网络状态。", "取消","重试",rightClick = {
                                    down_blekey()
                                })
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * One check of the key's BLE link, run side by side with the others: when the key has not
 * connected within [timeoutMillis], the row shows [descText] with [errorIcon] and [onError] runs.
 */
@Composable
fun ParallelBluetoothStatusCheck(
    descText: String,
    @DrawableRes errorIcon: Int,
    timeoutMillis: Long = 3000,
    onError: () -> Unit
) {
    // Remembered per call site, so each of the four checks keeps its own failure flag across
    // recompositions.
    var failed by remember { mutableStateOf(false) }
    // A change of the connection flag cancels the pending delay and starts over. For example, a
    // disconnect at 0 s followed by a reconnect at 1.5 s means neither the 2000 ms nor the 3000 ms
    // timeouts ever fire.
    LaunchedEffect(BleKeyConstans.bleConnecting) {
        failed = false
        if (!BleKeyConstans.bleConnecting) {
            delay(timeoutMillis)
            // Stays true until the connection flag changes again, so `onError` runs at most once
            // per disconnected period.
            failed = true
            onError()
        }
    }
    // Nothing is drawn until the timeout passes; before that the check takes up no space in the
    // column.
    if (failed) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 2.dp)) {
            Image(painter = painterResource(id = errorIcon), contentDescription = null, modifier = Modifier.size(14.dp))
            SpacerW(4)
            DwText(text = descText, fontSize = 12.sp, color = Color(0xFFADAFAF))
        }
    }
}

