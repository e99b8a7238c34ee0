/*
 * Drives a vehicle-control screen. It loads the selected vehicle from a repository, caches it as
 * JSON in MMKV, and falls back to that cache when the request fails. From the vehicle it derives
 * address, distance, drive state, authorization tips and alert titles as Compose state. Door,
 * window, find-car and air-conditioning commands go through getControl(), which picks a Bluetooth
 * controller while BleKeyConstans.bleConnecting is true and otherwise the shared network
 * controller; their loading and open flags live in the Constans object. A main-looper Handler
 * re-polls the vehicle, and, once configInfo allows it, battery heating, between
 * startGetSelectedVehicle() and stopGetSelectedVehicle(); a one-shot BatteryInfoListener fed by
 * that poll settles each battery-heating toggle.
 */
package com.nordarex.module_truck.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ble.BleSettings
import ble.key.BleKeyConnector
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.entity.BatteryStatusEntity
import com.nordarex.iwall.entity.SurveyInfoEntity
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.helper.DKLOG
import com.nordarex.iwall.helper.launchIOAndCancel
import com.nordarex.iwall.helper.control.BleControlImp
import com.nordarex.iwall.helper.control.ContorlMannager
import com.nordarex.iwall.helper.control.GMNetControlImp
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.mvvm.vm.DWException
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_common.database.AppDatabase
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.lib_common.ui.dialog.CustomPermissionDialog
import com.nordarex.module_truck.R
import com.nordarex.module_truck.api.TruckRepository
import com.nordarex.module_truck.entity.CalibrationCode
import com.nordarex.module_truck.entity.MobileEntity
import com.nordarex.module_truck.entity.UserEntity
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.entity.VerifyPwdEntity
import com.nordarex.module_truck.ui.other.AcHelper
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.ui.state.TruckDataState
import com.nordarex.module_truck.utils.LatLngToAddressUtil
import com.nordarex.module_truck.utils.MutableStateAdapter
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import com.permissionx.guolindev.PermissionX

/**
 * Needs API 26 or higher. Fields backed by mutableStateOf trigger Compose recomposition when
 * written, while the door, window, AC and battery flags are kept in Constans, outside this
 * instance, so they outlive it.
 */
@RequiresApi(Build.VERSION_CODES.O)
class TruckViewModel() : BaseViewModel() {

    private val TAG = TruckViewModel::class.java.simpleName

    private val dkdao = AppDatabase.getDatabase(Utils.getApp()).dkDao()

    // 定时轮询车辆信息和电池加热状态
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // Each case reschedules the same message, so a single message keeps its loop alive until
        // removeMessages cancels it. Sending a second one without removing the first would run two
        // loops at double the rate, which is why configInfo removes GET_BATTERY_INFO before
        // sending it again.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                GET_VEHICLE_INFO -> {
                    getSelectedVehicle()
                    // The next poll is queued as soon as the request starts, not when it returns,
                    // so the period stays fixed no matter how long the network takes.
                    sendEmptyMessageDelayed(GET_VEHICLE_INFO, DELAY_TIME_VEHICLE)
                }
                GET_BATTERY_INFO -> {
                    // The Boolean becomes 1 or 0 in heatingStatus, and that Int is passed to
                    // whatever listener homeWarmBattery has installed; with no listener, only the
                    // state fields change.
                    getOrderWarmStatus { status, info ->
                        heatingStatus = if (status) 1 else 0
                        batteryStatusEntity = info
                        mBatteryInfoListener?.onInfoUpdate(heatingStatus)
                    }
                    sendEmptyMessageDelayed(GET_BATTERY_INFO, DELAY_TIME_BATTERY)
                }
            }
        }
    }
    /**
     * These are distinct message codes, so each polling loop can be cancelled on its own with
     * removeMessages.
     */
    internal var GET_VEHICLE_INFO = 111
    internal var GET_BATTERY_INFO = 114
    /**
     * Both periods are 60 000 ms. The one-minute window checked by the battery listeners in
     * homeWarmBattery is the same length as this poll interval.
     */
    internal var DELAY_TIME_VEHICLE = 60 * 1000L
    internal var DELAY_TIME_BATTERY = 60 * 1000L
    /**
     * 来自于换车
     */
    var isFromChangeCar = false


    /**
     * Created on first use and then reused for every launchNet request in this class.
     */
    val api: TruckRepository by lazy {
        TruckRepository()
    }

    /**
     * 充电动画任务
     */
    private var job: Job? = null

    /**
     * Stays null until the first battery poll returns, and homeWarmBattery refuses to run while it
     * is null.
     */
    internal var batteryStatusEntity by mutableStateOf<BatteryStatusEntity?>(null)

    /**
     * 0无 1 加热
     */
    internal var heatingStatus by mutableStateOf(0)


    var survey by mutableStateOf<SurveyInfoEntity?>(null)
    var vehicleDef by mutableStateOf<VehicleEntity?>(null)
    var soc by mutableStateOf(0)
    /**
     * Becomes true once a vehicle has been loaded from the network or from the cache. After that,
     * a failed reload keeps the current page state instead of switching to NetError.
     */
    var isHasTruckInfo = false
    /**
     * Starts as VirtualTruck. It becomes HasTruck when a vehicle loads, returns to VirtualTruck
     * when the server reports no data, and becomes NetError only when nothing has ever loaded and
     * the cache gives nothing.
     */
    var truckPageState by mutableStateOf<TruckDataState>(TruckDataState.VirtualTruck)

    /**
     * 是否正在轮询车辆信息
     */
    var isResume = false

    /**
     * Set to true by getSelectedVehicle when the server's VIN differs from the last stored
     * non-empty VIN.
     */
    var changeCarLiveData: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Seeded from Constans.ac_temperature. Values emitted here are handed to ControlAcDoubleAction
     * by the collector started in init.
     */
    var ac_temperature_flow: MutableStateFlow<Double> = MutableStateFlow(Constans.ac_temperature)

    init {
        // The connector is initialized with the application context, and the status listener is
        // registered once for this ViewModel.
        BleKeyConnector.getInstance().initialize(Utils.getApp())
        BleKeyHelper.addBleStatusListener()

        // Restores the last known VIN before any network call, so Bluetooth key operations have a
        // VIN right away.
        BleKeyConstans.vin_Code = "${MMKVUtils.getString(BleKeyConstans.lastVin, "")}"

        launch {
            // A StateFlow replays its current value: that first one is no change, so only the user's
            // changes send the temperature. collectLatest keeps only the newest value.
            ac_temperature_flow.debounce(0).drop(1).collectLatest(ControlAcDoubleAction(this@TruckViewModel))
        }
    }

    /**
     * Builds the alert count and subtitle from doorOpen and windowOpen alone. For example, door
     * open and window closed gives a count of one with the door-unlocked text, and both open gives
     * a count of two. Every command callback that can change these flags ends by calling this
     * method.
     */
    private fun getTitleTips() {
        if (Constans.doorOpen && Constans.windowOpen) {
            titleTipsStr = "2项"
            subTitleTipsStr = "车门未锁等2项提醒"
        } else if (Constans.windowOpen) {
            titleTipsStr = "1项"
            subTitleTipsStr = "车窗未关"
        } else if (Constans.doorOpen) {
            titleTipsStr = "1项"
            subTitleTipsStr = "车门未锁"
        } else {
            titleTipsStr = ""
            subTitleTipsStr = ""
        }
    }

    /**
     * Cancelling any earlier job first means only one animation runs at a time. flowOn moves only
     * the emitting loop to Default; collection stays in viewModelScope on the main dispatcher, so
     * ic_Charge is written on the main thread.
     */
    fun startCharge() {
        job?.cancel()
        job = viewModelScope.launch {
            flow {
                var index = 0
                while (true) {
                    // The modulo wraps the index over the six frames. For example, index 7 gives 7
                    // % 6 = 1, so frame 1 is shown 3.5 s after start at 500 ms per step.
                    emit(ics[index % ics.size])
                    index++
                    delay(500)
                }
            }.flowOn(Dispatchers.Default).onCompletion {
                // Runs when the job is cancelled by stopCharge or by a restart, leaving the icon
                // on the second frame, the same one ic_Charge starts with.
                ic_Charge = ics[1]
            }.collect {
                ic_Charge = it
            }
        }

    }


    private fun stopCharge() {
        job?.cancel()
        job = null
    }

    /**
     * 本地没有RSSI校准值时请求校准
     */
    fun calibrationGet() {
        // The calibration flag is stored per vehicle under "<vin>_RSSI". A request is made only
        // when that key is absent and model info is present.
        if (MMKVUtils.contains("${BleKeyConstans.vin_Code}_RSSI") == false) {
            vehicleDef?.modelInfo?.let {
                BleKeyHelper.calibrationGet(it.modelSn, it.topModelSn)
            }
        }
    }

    /**
     * 控制空调
     */
    fun controlAC() {
        // The busy check applies only without Bluetooth, so while Bluetooth is connected a pending
        // network action does not block this call.
        if (Constans.isControlLoading && !BleKeyConstans.bleConnecting) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        hasNet {
            // A temperature is sent only while the AC is on. ac_ctrl stays true until the network
            // callback clears it.
            if (Constans.ac_open_state) {
                Constans.ac_ctrl = true
                netControl.controlACTemp(Constans.ac_temperature.toFloat(), false) {
                    Constans.ac_ctrl = false
                }
            }
        }
    }


    /**
     * 寻车
     */
    @SuppressLint("MissingPermission")
    fun findCar() {
        // Unlike controlAC, this busy check applies whether or not Bluetooth is connected.
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        // The command needs either a Bluetooth link or network connectivity, and shows a
        // network-error toast when neither is present.
        if (!BleKeyConstans.bleConnecting && !NetworkUtils.isConnected()) {
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        // The loading flag is set only for the network path. With Bluetooth, the result is handled
        // by the onResponseDataBack callback installed in initBle.
        if (!BleKeyConstans.bleConnecting) {
            Constans.findCarLoading = true
        }
        getControl().findVehicle {
            Constans.findCarLoading = false
            getTitleTips()
        }


    }

    /**
     * This placeholder also stands in whenever the server's address is empty or prints as "null".
     */
    var address by mutableStateOf("--- ---")
    var driveStateStr by mutableStateOf("")
    var truckAuthTips by mutableStateOf("")
    var showTruckAuthTips by mutableStateOf(false)

    /**
     * 提醒项数
     */
    var titleTipsStr by mutableStateOf("")

    var subTitleTipsStr by mutableStateOf("")
    /**
     * Simulated latency, in milliseconds, used by every virtual* action.
     */
    var delayTime = 1000L
    var ic_Charge by mutableStateOf(R.mipmap.ic_control_electric_quantity1)
    /**
     * Frames of the charging animation. startCharge indexes this list modulo its size, so adding
     * or removing frames needs no other change.
     */
    var ics =
        mutableListOf(
            R.mipmap.ic_control_electric_quantity0,
            R.mipmap.ic_control_electric_quantity1,
            R.mipmap.ic_control_electric_quantity2,
            R.mipmap.ic_control_electric_quantity3,
            R.mipmap.ic_control_electric_quantity4,
            R.mipmap.ic_control_electric_quantity5
        )
    var bgBreatheAnim by mutableStateOf(false)


    fun getAuthTips() {
        vehicleDef?.authInfo?.let {
            // The key is built from the user id and the VIN, so the authorization tip pops up at
            // most once for each user and vehicle pair.
            val key = "${DUserManagerUtils.userInfo?.userId}-${vehicleDef!!.baseInfo.vin}"
            // For example, blueTooth = 0 and remoteControl = 1 selects the Bluetooth-key message.
            // Both unset selects the combined message, and both equal to 1 clears the tip and
            // hides it.
            if (it.blueTooth != 1 && it.remoteControl != 1 ) {
                truckAuthTips = "没有授权蓝牙远控，部分功能无法使用"
            } else if (it.blueTooth != 1) {
                truckAuthTips = "没有授权蓝牙钥匙，部分功能无法使用"
            } else if (it.remoteControl != 1) {
                truckAuthTips = "没有授权远程控制，部分功能无法使用"
            } else {
                truckAuthTips = ""
                showTruckAuthTips = false
            }
            // The flag is stored when the tip first shows, so the reload every 60 s does not
            // reopen it. A tip already dismissed stays hidden even if the grants change.
            if (truckAuthTips.isNotEmpty() && MMKVUtils.getBoolean(key, false) == false) {
                showTruckAuthTips = true
                MMKVUtils.putBoolean(
                    key, true
                )
            }
        }
    }

    /**
     * 蓝牙已连接且已登录时获取校准码
     */
    fun getCalibrationCode() {
        // The code is requested only when Bluetooth is connected and the user is logged in. The
        // result callback ignores the returned CalibrationCode.
        if (BleKeyConstans.bleConnecting) {
            if (DUserManagerUtils.isLogin()) {
                launchNet(requst = {
                    api.getCalibrationCode()
                }, result = { _: CalibrationCode -> })
            }
        }

    }

    fun getDriveState() {
        // The string template turns a null description into the text "null", which the next check
        // catches. For example, a missing realInfo gives "null" and then the offline label.
        driveStateStr = "${vehicleDef?.realInfo?.vehicleRunStateDesc}"
        if (TextUtils.isEmpty(driveStateStr) || TextUtils.equals(driveStateStr, "null")) {
            driveStateStr = "离线"
        }
    }

    /**
     * Reads the JSON written by getSelectedVehicle, using the same MutableStateAdapter so
     * MutableState fields in VehicleEntity survive the round trip. On success it restores the
     * page, VIN, model serial numbers and BleSettings. It does not refresh address, distance, tips
     * or DKHelper.VIN the way the network path does.
     */
    fun getLocalVehicleInfo() {
        if (MMKVUtils.contains("current_truck_data")!!) {
            val json = MMKVUtils.getString("current_truck_data", "") ?: ""
            vehicleDef =
                GsonBuilder().registerTypeAdapter(
                    MutableState::class.java,
                    MutableStateAdapter()
                ).create()
                    .fromJson(json, VehicleEntity::class.java)
            // A null result means the stored text did not yield an entity. The page then falls to
            // NetError only if nothing was loaded before.
            if (vehicleDef != null) {
                truckPageState = TruckDataState.HasTruck(vehicleDef!!)
                MMKVUtils.put(
                    BleKeyConstans.lastVin,
                    "${vehicleDef?.baseInfo?.vin}"
                )
                BleKeyConstans.vin_Code = "${vehicleDef?.baseInfo?.vin}"
                BleKeyHelper.topModelSn =
                    "${vehicleDef?.modelInfo?.topModelSn}"
                BleKeyHelper.modelSn =
                    "${vehicleDef?.modelInfo?.modelSn}"
                isHasTruckInfo = true
                BleSettings.getInstance().setVin(vehicleDef?.baseInfo?.vin)
                BleSettings.getInstance().setBleMac(vehicleDef?.bleInfo?.mac)
            } else {
                if (!isHasTruckInfo) {
                    truckPageState = TruckDataState.NetError
                }
            }
        } else {
            if (!isHasTruckInfo) {
                truckPageState = TruckDataState.NetError
            }
        }
    }

    /**
     * Flow: logged-in check, then the request. Empty data returns the page to VirtualTruck and
     * calls blockEmptyData. An error falls back to the cache. Success updates state, and function
     * runs at the end in every case launchNet reaches.
     */
    fun getSelectedVehicle(
        mobileId: String = DKHelper.mobileId,
        showDialog: () -> Unit = {},
        blockEmptyData: () -> Unit = {},
        function: (() -> Unit)? = null
    ) {
        DKLOG("getSelectedVehicle")
        // With no login, no request is made and none of the callbacks run, not even function.
        if (!DUserManagerUtils.isLogin()) {
            return
        }
        launchNet(requst = {
            api.getSelectedVehicle(mobileId, BleKeyConstans.vin_Code)
        }, emptyData = {
            truckPageState = TruckDataState.VirtualTruck
            blockEmptyData()
        }, error = { _: DWException ->
            getLocalVehicleInfo()
        }, finally = {
            function?.invoke()
        }) {
            // The change-car flag is consumed by the first successful load, so the toast appears
            // once.
            if (isFromChangeCar) {
                isFromChangeCar = false
                ToastHelper.show("车辆已经更换成功")
            }

            showDialog()

            // The whole entity is cached before any comparison, so getLocalVehicleInfo later sees
            // this latest copy.
            GsonBuilder().registerTypeAdapter(
                MutableState::class.java,
                MutableStateAdapter()
            )
                .create().toJson(it)?.let { json ->
                    MMKVUtils.put("current_truck_data", json)
                }


            // This must read the stored VIN before it is overwritten further down. For example,
            // with "A" stored and "B" returned, changeCarLiveData fires; with nothing stored, as
            // on first launch, it does not.
            val lastVin = MMKVUtils.getString(BleKeyConstans.lastVin, "") ?: ""
            if (lastVin.isNotEmpty() && lastVin != it.baseInfo.vin) {
                changeCarLiveData.value = true
            }

            BleSettings.getInstance().setVin(it.baseInfo.vin)
            BleSettings.getInstance().setBleMac(it.bleInfo?.mac)
            vehicleDef = it
            truckPageState = TruckDataState.HasTruck(it)
            DKHelper.VIN = it.baseInfo.vin

            MMKVUtils.put(
                BleKeyConstans.lastVin,
                "${vehicleDef?.baseInfo?.vin}"
            )
            BleKeyConstans.vin_Code = it.baseInfo.vin
            BleKeyHelper.topModelSn =
                "${vehicleDef?.modelInfo?.topModelSn}"
            BleKeyHelper.modelSn =
                "${vehicleDef?.modelInfo?.modelSn}"
            // These helpers read vehicleDef, so they must run after it is assigned above.
            refreshLocation()
            refreshAddress()
            getDriveState()
            getAuthTips()
            checkDk()
            // The door and window flags are derived from the vehicle state and must be set before
            // getTitleTips below, which reads them.
            Constans.doorOpen =
                vehicleDef?.vehicleState?.doorLockState == 1

            Constans.windowOpen =
                vehicleDef?.vehicleState?.windwState == 1
            AcHelper.syncVehicleState(it.vehicleState)


            getTitleTips()
            isHasTruckInfo = true
        }
    }

    private fun refreshAddress() {
        vehicleDef?.let {
            // Only the server's address text is shown. The reverse-geocoding call below passes an
            // empty callback, so its result never reaches address.
            address = "${it.realInfo.position.address}"
            if (TextUtils.isEmpty(address) || TextUtils.equals(address, "null")) {
                address = "--- ---"
            }
            LatLngToAddressUtil.latLongToAddress(
                LatLng(
                    it.realInfo.position.latitude,
                    it.realInfo.position.longitude
                )
            ) { }
        }
    }

    private var permissionDialog: CustomPermissionDialog? = null
    private var permissionDialogActivity: Activity? = null

    /**
     * The dialog is rebuilt whenever the top activity changes, compared by identity, so it is
     * always attached to the activity currently on top.
     */
    val customPermissionDialog: CustomPermissionDialog
        get() {
            val activity = ActivityUtils.getTopActivity()
            if (permissionDialog == null || permissionDialogActivity !== activity) {
                permissionDialog = CustomPermissionDialog(activity, "调用您的地理位置", "为了使用蓝牙相关功能，\n我们想要获取您当前的地理位置。", listOf(Manifest.permission.ACCESS_FINE_LOCATION))
                permissionDialogActivity = activity
            }
            return permissionDialog!!
        }


    /**
     * With location permission, writes the distance string from the current position to the
     * vehicle into location. Without it, shows the explanation dialog, and its confirm button
     * requests permission and then measures. Both paths cast the top activity to FragmentActivity,
     * so the cast throws for any other activity type.
     */
    private fun refreshLocation() {
        vehicleDef?.let { data ->
            if (PermissionX.isGranted(ActivityUtils.getTopActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                Log.d("TruckViewModel", "getDistaceFromCurrentLocation: start")
                DistanceUtil.getDistaceFromCurrentLocation(
                    ActivityUtils.getTopActivity() as FragmentActivity,
                    LatLng(data.realInfo.position.latitude, data.realInfo.position.longitude)
                ) { dis: String ->
                    location = dis
                }
            } else {
                // Because of the isShowing guard, polls every 60 s do not stack more dialogs while
                // one is open.
                if (!customPermissionDialog.isShowing) {
                    customPermissionDialog.show()
                    customPermissionDialog.negativeButton.setOnClickListener {
                        customPermissionDialog.dismiss()
                    }
                    customPermissionDialog.positiveButton.setOnClickListener {
                        customPermissionDialog.dismiss()
                        PermissionUtils.onlyRequestLocationPermission {
                            DistanceUtil.getDistaceFromCurrentLocation(
                                ActivityUtils.getTopActivity() as FragmentActivity,
                                LatLng(data.realInfo.position.latitude, data.realInfo.position.longitude)
                            ) { dis: String ->
                                location = dis
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A one-shot fetch behind a loading indicator. Empty data and errors are ignored, and it
     * neither caches nor touches page state; the entity only goes to block.
     */
    fun getSelectedVehicleLocationFirst(
        mobileId: String = DKHelper.mobileId,
        block: (vehicleEntity: VehicleEntity) -> Unit = {}
    ) {
        launchNet(showLoading = true, requst = {
            api.getSelectedVehicle(mobileId, BleKeyConstans.vin_Code)
        }, emptyData = {}, error = {}, result = { block(it) })
    }

    var location by mutableStateOf("")

    /**
     * 电池加热操作进行中
     */
    internal var isOPening = false

    /**
     * 加热电池
     */
    @SuppressLint("MissingPermission")
    fun homeWarmBattery() {
        // Requires network connectivity and at least one completed battery poll. The command
        // itself always goes over the network.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        if (batteryStatusEntity == null) {
            ToastHelper.show("电池信息获取失败，请稍后再试")
            return
        }
        // The loading flag and isOPening are raised before the request. Which command is sent
        // depends on the current home_warm_battery_open value.
        Constans.home_warm_battery_loading = true
        isOPening = true
        if (!Constans.home_warm_battery_open) {
            netControl.nowWarm2 { boolean, msg ->
                if (!boolean) {
                    isOPening = false
                    Constans.home_warm_battery_loading = false
                    // On failure the flags go back to the state before the attempt: off here, and
                    // on in the close branch.
                    Constans.home_warm_battery_open = false
                    ToastHelper.show("电池加热开启失败，请稍后再试")
                    Log.d("TruckViewModel", "homeWarmBattery-nowWarm2-fail-str： $msg")
                    return@nowWarm2
                }
                // This timestamp is taken when the command reports success and starts the
                // one-minute window that the listener's guard checks.
                val currentTime: Long = System.currentTimeMillis()
                setBatteryInfoListener(object : BatteryInfoListener {
                    override fun onInfoUpdate(batteryStatus: Int) {
                        // The listener fires on every battery poll, about once a minute, and a call that
                        // does not return early flips home_warm_battery_open and removes this listener.
                        // It returns early only when isOPening is false, at least 60 000 ms have passed
                        // since the command succeeded, and boolean is true. Otherwise the flip and the
                        // toast run. For example, with the command at t=0, a poll at t=30 s always flips.
                        if (!isOPening && currentTime + 1 * 60 * 1000 <= System.currentTimeMillis() && boolean) return
                        Constans.home_warm_battery_loading = false
                        Constans.home_warm_battery_open = !Constans.home_warm_battery_open
                        isOPening = false
                        // The listener removes itself, so later polls cannot flip the state again.
                        setBatteryInfoListener(null)
                        ToastHelper.show(if (Constans.home_warm_battery_open) {
                            "电池加热开启成功"
                        } else {
                            "电池加热关闭成功"
                        })
                        getTitleTips()
                    }
                })
            }
        } else {
            netControl.closeWarm2 { boolean, msg ->
                if (!boolean) {
                    isOPening = false
                    Constans.home_warm_battery_loading = false
                    // A failed close keeps heating marked as on.
                    Constans.home_warm_battery_open = true
                    ToastHelper.show("电池加热关闭失败，请稍后再试")
                    Log.d("TruckViewModel", "homeWarmBattery-closeWarm2-fail-str： $msg")
                    return@closeWarm2
                }
                val currentTime: Long = System.currentTimeMillis()
                // 添加一个监听电池状态的监听器
                setBatteryInfoListener(object : BatteryInfoListener {
                    override fun onInfoUpdate(batteryStatus: Int) {
                        // Same guard as the open branch: the early return needs isOPening false
                        // and at least one minute since the close command succeeded. Any other
                        // poll flips home_warm_battery_open and removes this listener.
                        if (!isOPening && currentTime + 1 * 60 * 1000 <= System.currentTimeMillis() && boolean) return
                        Constans.home_warm_battery_loading = false
                        Constans.home_warm_battery_open = !Constans.home_warm_battery_open
                        isOPening = false
                        setBatteryInfoListener(null)
                        ToastHelper.show(if (Constans.home_warm_battery_open) {
                            "电池加热开启成功"
                        } else {
                            "电池加热关闭成功"
                        })
                        getTitleTips()
                    }
                })
            }
        }

    }

    /**
     * Registers the vehicle with DKHelper, then installs the Bluetooth response callback. That
     * callback reacts only to doorLoading, windowLoading and findCarLoading. On success it flips
     * the flagged states; on failure it keeps them and picks the message from the unchanged state.
     * For example, with doorLoading true and doorOpen false, success sets doorOpen to true and
     * shows the unlocked toast, while failure shows the unlock-failed toast.
     */
    fun initBle(data: VehicleEntity) {
        DKHelper.initData(data.baseInfo.vin, data.isOwner)
        CommonConstants.isOpenKeepLive = BleKeepLiveToggle
        DKHelper.onConnectListener = BleConnectingState
        DKHelper.onResponseDataBack = { result: Boolean, bs: ByteArray? ->
            if (result) {
                // One response settles every action whose loading flag is set, so two pending
                // actions are both resolved by the same result.
                if (Constans.doorLoading) {
                    Constans.doorLoading = false
                    Constans.doorOpen = !Constans.doorOpen
                    ToastHelper.show(
                        if (Constans.doorOpen) {
                            "车门已解锁"
                        } else {
                            "车门已闭锁"
                        }
                    )
                }
                if (Constans.windowLoading) {
                    Constans.windowLoading = false
                    Constans.windowOpen = !Constans.windowOpen
                    ToastHelper.show(
                        if (Constans.windowOpen) {
                            "车窗已打开"
                        } else {
                            "车窗已关闭"
                        }
                    )
                }
                if (Constans.findCarLoading) {
                    Constans.findCarLoading = false
                }
                getTitleTips()
            } else {
                if (Constans.doorLoading) {
                    Constans.doorLoading = false
                    ToastHelper.show(
                        if (!Constans.doorOpen) {
                            "车门解锁失败，请稍后再试"
                        } else {
                            "车门闭锁失败，请稍后再试"
                        }
                    )
                }
                if (Constans.windowLoading) {
                    Constans.windowLoading = false
                    ToastHelper.show(
                        if (!Constans.windowOpen) {
                            "车窗打开失败，请稍后再试"
                        } else {
                            "车窗关闭失败，请稍后再试"
                        }
                    )
                }
                if (Constans.findCarLoading) {
                    Constans.findCarLoading = false
                    ToastHelper.show("寻车失败，请稍后再试")
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun openDoor(open: Boolean) {
        // Loading flags are set only on the network path, but the callback clears both door flags
        // whichever path ran.
        if (!BleKeyConstans.bleConnecting && !NetworkUtils.isConnected()) {
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        if (!BleKeyConstans.bleConnecting) {
            if (open) Constans.openDoorLoading = true
            else Constans.closeDoorLoading = true
        }
        getControl().OpenDoor(open) {
            Log.d("BleControlImp", it.toString())


            Constans.openDoorLoading = false
            Constans.closeDoorLoading = false
            getTitleTips()
        }

    }

    /**
     * 开启/关闭 空调
     */
    fun openOrCloseAC() {
        // Picks close or open from ac_open_state. The callback clears only ac_loading;
        // ac_open_state is not changed here.
        if (Constans.isControlLoading && !BleKeyConstans.bleConnecting) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        hasNet {
            Constans.ac_loading = true
            if (Constans.ac_open_state) {
                netControl.closeAC { Constans.ac_loading = false }
            } else {
                netControl.openAC { Constans.ac_loading = false }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun openWindow() {
        // Unlike openDoor, windowLoading is set on both paths. The request asks for the opposite
        // of the current state, and the callback flips windowOpen only when it reports success.
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        if (!BleKeyConstans.bleConnecting && !NetworkUtils.isConnected()) {
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        Constans.windowLoading = true
        getControl().OpenWindow(!Constans.windowOpen) {
            Constans.windowLoading = false
            if (it) {
                Constans.windowOpen = !Constans.windowOpen
            }
            getTitleTips()
        }
    }

    val netControl: GMNetControlImp by lazy {
        GMNetControlImp()
    }
    /**
     * A separate instance, so resetCarControlStatus and resetCardState, which call cancelAll() on
     * netControl, do not call it on this one.
     */
    val batteryApi: GMNetControlImp by lazy {
        // 单独用于查询电池加热状态
        GMNetControlImp()
    }

    /**
     * 获取控制
     * 如果蓝牙连接用蓝牙
     * 否则使用远程
     */
    fun getControl(): ContorlMannager {
        // The transport is chosen at call time. A new Bluetooth controller is created on each
        // call, while the network controller is the shared netControl.
        return ContorlMannager(if (BleKeyConstans.bleConnecting) BleControlImp() else netControl)
    }

    fun resetCarControlStatus() {
        Constans.openDoorLoading = false
        Constans.closeDoorLoading = false
        // Cancels whatever the shared network controller has pending after the door loading flags
        // are cleared.
        netControl.cancelAll()
    }

    /**
     * Disconnects Bluetooth and returns every control flag and tip to its default. The AC
     * temperature is taken from ConfigUtils.congfig, so a config must be present when this runs.
     */
    fun resetCardState() {
        disConnectDevice()
        Constans.findCarLoading = false
        Constans.findCarOpen = false
        Constans.doorOpen = false
        Constans.doorLoading = false
        Constans.windowOpen = false
        Constans.windowLoading = false
        Constans.ac_open_state = false
        Constans.chair_State = false
        Constans.ac_loading = false
        Constans.ac_ctrl = false


        titleTipsStr = ""
        subTitleTipsStr = ""

        Constans.hot_open = false
        Constans.cold_open = false
        // Only the Constans value is reset. ac_temperature_flow keeps its last value, and nothing
        // is emitted here.
        Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble()
        netControl.cancelAll()
    }

    fun startChargeAnim() {
        bgBreatheAnim = true
        startCharge()
    }

    fun startGetSelectedVehicle() {
        // isResume is set before configInfo starts, so its callback may begin battery polling.
        // Calling this twice without stopGetSelectedVehicle queues a second vehicle loop.
        isResume = true
        getSelectedVehicle(function = { })
        mHandler.sendEmptyMessageDelayed(
            GET_VEHICLE_INFO,
            DELAY_TIME_VEHICLE
        )
        configInfo { }
    }

    fun stopChargeAnim() {
        bgBreatheAnim = false
        stopCharge()
    }

    fun stopGetSelectedVehicle() {
        // Clearing isResume stops a configInfo result that arrives later from restarting battery
        // polling.
        isResume = false
        mHandler.removeMessages(GET_VEHICLE_INFO)
        mHandler.removeMessages(GET_BATTERY_INFO)
    }

    /**
     * Simulates a lock press for the virtual truck. It shows the loading flag for delayTime (1000
     * ms) and then refreshes tips without changing doorOpen.
     */
    fun virtualDoorLockClick() {
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlHasAction)
            return
        }
        launch {
            Constans.doorLoading = true
            delay(delayTime)
            Constans.doorLoading = false
            getTitleTips()
        }
    }

    /**
     * The loading flag stays up for delayTime, then a find-car toast confirms the simulated
     * action.
     */
    fun virtualFindCarClick() {
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlHasAction)
            return
        }
        launch {
            Constans.findCarLoading = true
            delay(delayTime)
            ToastHelper.show("寻车已开启，请注意鸣笛和闪灯")
            Constans.findCarLoading = false
        }
    }

    fun virtualOpenCloseAC() {
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlHasAction)
            return
        }
        // After delayTime the AC state flips, so two taps 1 s apart end in the original state.
        launch {
            Constans.ac_loading = true
            delay(delayTime)
            Constans.ac_open_state = !Constans.ac_open_state
            Constans.ac_loading = false
        }
    }

    fun virtualWindowClick() {
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlHasAction)
            return
        }
        launch {
            Constans.windowLoading = true
            delay(delayTime)
            Constans.windowOpen = !Constans.windowOpen
            Constans.windowLoading = false
            ToastHelper.show(
                if (Constans.windowOpen) {
                    "车窗已打开"
                } else {
                    "车窗已关闭"
                }
            )
            getTitleTips()
        }
    }

    fun checkDk() {
        launch(block = CheckDkAction)

    }


    /**
     * There is a single listener slot. Setting a listener replaces the previous one, and the
     * battery poll calls whichever is current.
     */
    interface BatteryInfoListener {
        fun onInfoUpdate(batteryStatus: Int)
    }

    var mBatteryInfoListener: BatteryInfoListener? = null

    fun checkSecurePassword(pwd: String, block: () -> Unit) {
        // The password bytes, encoded as UTF-8 by Kotlin's default toByteArray, are Base64-encoded
        // before sending. block runs only on a successful result.
        launchNet(showLoading = true, requst = {
            api.checkSecurePassword(EncodeUtils.base64Encode2String(pwd.toByteArray()))
        }, result = { block() })

    }

    /**
     * Stores the fetched config and copies its display flags into ConfigUtils. When battery
     * heating should be displayed and polling is active, it removes any queued battery poll and
     * then sends one immediately, so repeated calls still leave one loop, which starts without
     * delay.
     */
    fun configInfo(block: () -> Unit) {
        launchIOAndCancel({
            api.configInfo()
        }, block = { result ->
            ConfigUtils.setCongfig(result.data)
            ConfigUtils.isDisplayBatteryWarm = ConfigUtils.congfig.batteryHeatingDisplay
            ConfigUtils.otaDisplay = ConfigUtils.congfig.otaDisplay
            ConfigUtils.hotLine = ConfigUtils.congfig.hotLine
            if (ConfigUtils.isDisplayBatteryWarm && isResume) {
                mHandler.removeMessages(GET_BATTERY_INFO)
                mHandler.sendEmptyMessage(GET_BATTERY_INFO)
            }
        })
    }

    fun contactOwner(vin: String) {
        // Success only hides the authorization tip. The number passed with the VIN goes to the
        // repository unchanged.
        launchNet(result = {
            showTruckAuthTips = false
        }, requst = {
            api.contactOwner(vin, 2)
        })
    }

    fun disConnectDevice() {
        BleKeyHelper.disconnect()
    }

    val alType: Int?
        get() = vehicleDef?.modelInfo?.al

    fun getBleConnectStatus() {
        // Reads the connector's device list flag into the shared Bluetooth state that getControl
        // and the command methods consult.
        BleKeyConstans.bleConnecting = BleKeyConnector.getInstance().isDeviceInList
    }

    fun getOrderWarmStatus(block: (status: Boolean, info: BatteryStatusEntity?) -> Unit) {
        // Goes through batteryApi rather than netControl, so this poll is kept apart from the
        // control commands.
        batteryApi.getOrderWarmStatus(block)
    }

    val eacsType: Int?
        get() = vehicleDef?.modelInfo?.qz

    fun getOwnerTel(block: (tel: String) -> Unit) {
        // Uses DKHelper.VIN, which is set only by a successful getSelectedVehicle and not by the
        // cache path.
        launchNet(showLoading = true, requst = {
            api.getOwnerTel(DKHelper.VIN)
        }, result = { entity: MobileEntity -> block(entity.mobile) })

    }

    fun getSurveyInfo() {
        launchNet(result = { entity: SurveyInfoEntity ->
            survey = entity
        }, requst = {
            api.getSurveyInfo()
        })
    }

    /**
     * A two-step check. Without a secure password set, it shows a dialog offering to set one, and
     * block is not called. Otherwise it asks the server whether the password is still valid and
     * passes that Boolean to block.
     */
    fun getUserAndVerifyPasswordIsValid(block: (Boolean) -> Unit) {
        launchNet(requst = {
            api.getUsergetOne()
        }, result = { entity: UserEntity ->
            if (!entity.isSetSecurePassword) {
                BottomTwoBtDialog.show(
                    "为防止您误操作，请设置安防密码",
                    "取消", "去设置",
                    rightClick = OpenSecurePwdAction
                )
            } else {
                verifyWhetherPasswordIsValid(block)
            }
        })
    }

    fun isAuth(): Boolean {
        // True when either remote control or Bluetooth is granted; false when no vehicle is
        // loaded.
        return vehicleDef?.authInfo?.remoteControl == 1 || vehicleDef?.authInfo?.blueTooth == 1
    }


    fun isFastCoolHeat(): Boolean {
        return vehicleDef?.authInfo?.fastCoolHeat == 1
    }

    fun report() {
        launchNet(result = { }, requst = {
            api.report()
        },)
    }

    fun setBatteryInfoListener(mBatteryInfoListener: BatteryInfoListener?) {
        this.mBatteryInfoListener = mBatteryInfoListener
    }

    fun showEcasIcon(): Boolean {
        // Trace: qz = 3 with al = 2 gives true. qz = 1 gives false. qz = -1 with al = 1 gives
        // false. A null qz, as when no vehicle is loaded, differs from all three values, so it
        // returns false at once.
        val qz = eacsType
        if (qz != -1 && qz != 3 && qz != 4) {
            return false
        } else {
            val al = alType
            if (al == -1 || al!! >= 2) {
                return true
            } else {
                return false
            }
        }
    }

    fun showblueTooth(): Boolean {
        return vehicleDef?.authInfo?.blueTooth == 1
    }

    fun verifyWhetherPasswordIsValid(block: (Boolean) -> Unit) {
        launchNet(requst = {
            api.verifyWhetherPasswordIsValid()
        }, result = { entity: VerifyPwdEntity -> block(entity.isValid) })
    }

    fun virtualBatteryClick() {
        // Unlike the other virtual actions, there is no isControlLoading check. After delayTime it
        // flips heating and shows the matching toast.
        launch {
            Constans.home_warm_battery_loading = true
            delay(delayTime)
            Constans.home_warm_battery_open = !Constans.home_warm_battery_open
            Constans.home_warm_battery_loading = false
            ToastHelper.show(if (Constans.home_warm_battery_open) {
                "电池加热开启成功"
            } else {
                "电池加热关闭成功"
            })
            getTitleTips()
        }
    }
}
