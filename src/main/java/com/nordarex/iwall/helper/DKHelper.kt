/*
 * Manages one process-wide digital-key context around EvreZaSdk, keeping the current VIN, key id,
 * owner flag and Bluetooth authentication flag in companion fields that every method reads and
 * writes. init must succeed after login before the other SDK calls; initData then selects a key
 * through useBleKey, which asks for the owner key status or the shared-key list and passes DKID to
 * the SDK in setCurrentVehicleDK. Getting a key chains permission lookup, authorize, activate and
 * download, and a successful download configures Bluetooth in initBle. Bluetooth status reads,
 * status listeners and connect results all update isAuthenticationSuccess and onConnectListener,
 * and command responses reach onResponseDataBack.
 */
package com.nordarex.iwall.helper

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import codec.HexCodec
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.nordarex.iwall.constants.BleControl
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.helper.isTrue
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.constans.AppConstants
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.lib_https.cookie.HttpsHelper
import com.dylanc.activityresult.launcher.EnableBluetoothLauncher
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.calleza.blekeylib.ble.AdvanceBleService
import com.calleza.blekeylib.dk.bean.entity.EvreZa
import com.calleza.blekeylib.dk.bean.entity.Permission
import com.calleza.blekeylib.entity.BleConfiguration
import com.calleza.blekeylib.entity.DKError
import com.calleza.blekeylib.entity.DkConfiguration
import com.calleza.blekeylib.entity.KeepAliveServiceConfigure
import dkcallback.BooleanCallBack
import dkcallback.CallBack
import dkcallback.InitCallback
import dkcallback.ScanCallback
import dklistener.ResponseCallback
import evreza.sdk.EvreZaSdk
import dkshare.SharedKeyListCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import java.security.NoSuchAlgorithmException
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import kotlin.coroutines.resume

/**
 * 数字钥匙帮助类
 */
class DKHelper {
    /**
     * Everything sits in the companion object, so there is a single key context for the whole app:
     * choosing another vehicle overwrites VIN, DKID and the flags for every caller.
     */
    companion object {

        /**
         * These are the display labels for the key button, and ble_state_init is the empty label,
         * which is the same value reset() writes into bleKeyState.
         */
        const val ble_state_activation_ble = "激活钥匙"
        const val ble_state_again_activation_ble = "重新激活"
        const val ble_state_already_connect_bluetooth = "已连接"
        const val ble_state_connect_bluetooth = "连接蓝牙"
        const val ble_state_download_ble_key = "下载钥匙"
        const val ble_state_expired = "已失效"
        const val ble_state_init = ""
        const val ble_state_unavailable = "不可用"

        /**
         * This is Compose state, so composables that read it recompose whenever it is assigned;
         * reset() sets it back to the empty label.
         */
        var bleKeyState by mutableStateOf("")

        //车辆识别号码VIN
        var VIN : String = ""

        //数字钥匙ID
        private var DKID : String = ""

        //true 表示数字钥匙初始化
        private var isDKInit = false

        //true 表示是车主
        var isOwner = false

        //true 表示蓝牙认证连接成功
        var isAuthenticationSuccess = false

        //蓝牙连接或断开成功 回调
        var onConnectListener: (isConnected : Boolean)->Unit = {}

        //蓝牙连接或断开成功 回调
        var isConnectSuccess: (isSuccess : Boolean)->Unit = {}

        //车辆数据发送 回调
        var onResponseDataBack :(isSuccess: Boolean, data: ByteArray?)-> Unit={ _, _ -> }

        //开启蓝牙的启动器
        var enableBluetoothLauncher: EnableBluetoothLauncher? = null

        /**
         * The getter reads the default SPUtils store on every access, so it returns the latest
         * saved value rather than a copy taken earlier.
         */
        val mobileId: String
            get() = SPUtils.getInstance().getString("mobileId")

        //获取是否开启了无感连接
        fun isOpenKeepLive(): Boolean = MMKVUtils.getBoolean("OPENKEEPLIVE", false) ?: false

        /**
         * Initialises the SDK for the logged-in user. The outcome arrives asynchronously and is
         * recorded in isDKInit, which reset() checks before refreshing the Bluetooth state.
         */
        fun init() {
            // isLogin, userId and userToken are resolved on DUserManagerUtils through run; when no
            // user is logged in nothing happens and isDKInit keeps its previous value.
            DUserManagerUtils.run{
                if (isLogin()) {
                    try {
                        // Both managers come from HttpsHelper with null arguments and are combined
                        // into a TLS SSLContext, which the SDK uses for its own network requests.
                        val keyManages: Array<KeyManager?>? =
                            HttpsHelper.prepareKeyManager(null, null)
                        val trustManager: TrustManager? = HttpsHelper.prepareX509TrustManager(null)
                        val sslContext = SSLContext.getInstance("TLS")
                        sslContext!!.init(
                            keyManages, arrayOf(trustManager), null
                        )

                        // The SDK base URL is the iov host followed by the nordarex-app path. A
                        // null token is sent as an empty authorization header instead of being
                        // left out.
                        val configuration = DkConfiguration.Builder()
                            .application(Utils.getApp())
                            .userId(userId)
                            .baseUrl("${HTTPUrlMannage.getUrl("iov")}/nordarex-app/")
                            .requestHeader(HashMap<String, String>().apply {
                                put("appCode", AppConstants.appCode)
                                put("poolCode", AppConstants.poolCode)
                                put("authorization", userToken?:"")
                            })
                            .isLog(true)
                            .sslContext(sslContext)
                            .build()
                        EvreZaSdk.getInstance().init(configuration,
                            object : InitCallback {
                                override fun onInitSuccess() {
                                    //初始化成功
                                    DKLOG( "init授权SDK——————————>onInitSuccess")

                                    // Only this callback sets isDKInit to true, so reset()
                                    // refreshes the Bluetooth state only after a successful init.
                                    isDKInit = true
                                    // When the user has switched keep-alive on, the background
                                    // connection starts as soon as the SDK is ready.
                                    if (isOpenKeepLive()) {
                                        initKeepLive()
                                    }
                                }

                                override fun onInitFailure(error: DKError) {
                                    isDKInit = false
                                    //初始化错误
                                    DKLOG( "init授权SDK——————————>onInitFailure:${error.errorCode}   " +
                                            "${error.errorDescribe}")
                                }
                                // An expired login during init is only logged, and isDKInit keeps
                                // whatever value it had before.
                                override fun onUserLossEfficacy() {
                                    DKLOG( "init授权SDK——————————>onUserLossEfficacy")
                                }

                            })

                    } catch (e: NoSuchAlgorithmException) {
                        // Only NoSuchAlgorithmException from SSLContext.getInstance is caught
                        // here; it is printed and the SDK init call is skipped.
                        e.printStackTrace()
                    }
                }
            }

        }

        /**
         * Selects the key for a vehicle. Once a Bluetooth authentication has succeeded, every
         * later call returns at once, even for another vin, until a Bluetooth status other than 1,
         * a connect failure or reset() clears the flag.
         */
        fun initData(vin: String, owner: Boolean) {
            if (isAuthenticationSuccess) {
                return
            }
            DKLOG("DKAuthSDK===" + EvreZaSdk.getSdkInfo())
            // Another vehicle's key id is not used for this one.
            if (vin != VIN) DKID = ""
            VIN = vin
            isOwner = owner
            // When a stored LastVin differs from the new VIN, keep-alive is stopped and the
            // Bluetooth state is refreshed before the key is chosen. For example, LastVin A with
            // vin B runs stopKeepLive, disconnectVehicle and then useBleKey, while an empty
            // LastVin or LastVin B goes straight to useBleKey.
            val lastVin: String = MMKVUtils.getString("LastVin", "") ?: ""
            //上次使用的车辆与当前车辆不同时 先断开再重新使用钥匙
            if (lastVin.isNotEmpty() && lastVin != VIN) {
                DKLOG("initData--》换车了---》VIN=$VIN")
                if (isOpenKeepLive()) {
                    stopKeepLive()
                }
                disconnectVehicle {
                    useBleKey()
                }
            } else {
                useBleKey()
            }
        }

        /**
         * Requires API 26. It configures the service with separate read and write characteristics,
         * MTU lengths of 120 and 250, and 30000 for both scan and send timeouts. It then
         * subscribes the connect callback, the response callback and a Bluetooth status listener.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun initBle() {
            //蓝牙初始化
            val configuration = BleConfiguration.Builder()
                //读写通道的服务
                .serviceUUID("00001000-0000-1000-8000-00805f9b34fb")
                //读取通道
                .readUUID("00001002-0000-1000-8000-00805f9b34fb")
                //写入通道
                .writeUUID("00001001-0000-1000-8000-00805f9b34fb")

                .validMTULength(120)
                .MaxMTULength(250)
                .scanTimeOut(30000)
                .sendTimeOut(30000)
                .build()

            EvreZaSdk.getInstance().configureBle(configuration)

            DKLOG( "蓝牙初始化成功")

            //注册蓝牙连接回调
            EvreZaSdk.getInstance().registerBleCallback(onConnectVehicleCallBack)

            // Command responses and timeouts pass through onResponseDataCallBack and from there
            // reach onResponseDataBack.
            EvreZaSdk.getInstance().addCallback(onResponseDataCallBack)

            //监听蓝牙状态
            EvreZaSdk.getInstance().listenBluetoothState {
                //status	number	1 蓝牙已连接，2，蓝牙未连接， 3 蓝牙不可用，
                DKLOG(  "getBleState 获取蓝牙状态带回调方法 getBleState--》status = $it " +
                        " 备注 1 蓝牙已连接，2，蓝牙未连接， 3 蓝牙不可用，")
                    // Any status other than 1 clears the authentication flag, so the next initData
                    // call is not skipped. For example, status 2 sends false to onConnectListener
                    // even after an earlier connect succeeded, and status 1 sends true only if
                    // onConnectVehicleCallBack has already reported success.
                    if (it != 1) {
                        isAuthenticationSuccess = false
                    }
                onConnectListener.invoke(it == 1 && isAuthenticationSuccess)
            }
        }

        /**
         * 数字钥匙激活接口
         */
        fun activateEvreZa(block: (isSuccess: Boolean) -> Unit) {
            // Activation uses whatever VIN and DKID hold at call time, so DKID has to be chosen
            // before this runs.
            DKLOG("activateEvreZa 开始 激活..." )

            // launchIOAndCancel runs the suspend block, and its Boolean result is passed to block.
            // The second handler reports false.
            launchIOAndCancel({
                // suspendCancellableCoroutine turns the callback API into a Boolean result.
                // Success resumes with true, and an error or expired login resumes with false.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    EvreZaSdk.getInstance().activate(VIN, DKID,
                        object : BooleanCallBack {
                            override fun onSuccess() {
                                //激活成功
                                DKLOG("激活成功=激活SDK>————————————>onSuccess")
                                continuation.resume(true)
                            }

                            override fun onFailure(error: DKError) {
                                //激活错误
                                DKLOG("激活失败=激活SDK>————————————>onFailure:" +
                                        "激活错误${error.errorCode}   ${error.errorDescribe}")
                                continuation.resume(false)
                            }

                            override fun onUserLossEfficacy() {
                                DKLOG("激活失败=激活SDK>————————————>onUserLossEfficacy:登录信息已过期")
                                continuation.resume(false)
                            }
                        })
                }
            }, {
                block(false)
            }) {
                block(it)
            }
        }

        /**
         * 授权下载数字钥匙
         */
        fun authorizeDownLoadBleKey(block: (isSuccess: Boolean) -> Unit) {
            DKLOG( "开始authorizeDownLoadBleKey...")

            launchIOAndCancel({
                suspendCancellableCoroutine<Boolean> { continuation ->
                    EvreZaSdk.getInstance().loadPermissionConfig(VIN, 0,
                        object : CallBack<List<Permission>> {
                            override fun onSuccess(t: List<Permission>?) {
                                //请求成功
                                DKLOG("请求授权列表——————————>onSuccess:" + t.toString())
                                // Only the first permission's mask is used. A null list, an empty
                                // list or a null mask ends the call with false, and authorize is
                                // not called.
                                val permissionCode = t?.firstOrNull()?.permissionMask
                                if (permissionCode == null) {
                                    continuation.resume(false)
                                    return
                                }
                                // The nested authorize callbacks resume the same continuation, so
                                // the coroutine waits for both requests and returns the outcome of
                                // authorize.
                                EvreZaSdk.getInstance().authorize(
                                    VIN, permissionCode,
                                    //permissionCode 权限码
                                    object : BooleanCallBack {
                                        override fun onSuccess() {
                                            //请求成功
                                            DKLOG("授权成功——————————>onSuccess:true")
                                            continuation.resume(true)
                                        }

                                        override fun onFailure(error: DKError) {
                                            //请求错误
                                            DKLOG("授权失败——————————>onFailure:${error.errorCode} ${error.errorDescribe}")
                                            continuation.resume(false)
                                        }

                                        override fun onUserLossEfficacy() {
                                            DKLOG("授权失败——————————>onUserLossEfficacy")
                                            continuation.resume(false)
                                        }
                                    }
                                )
                            }

                            override fun onFailure(error: DKError) {
                                //请求错误
                                DKLOG("请求授权列表——————————>onFailure:${error.errorCode}   ${error.errorDescribe}")
                                continuation.resume(false)
                            }

                            override fun onUserLossEfficacy() {
                                DKLOG("请求授权列表——————————>onUserLossEfficacy")
                                continuation.resume(false)
                            }
                        })
                }
            }, {
                block(false)
            }) {
                block(it)
            }
        }

        /**
         * Activation runs only after authorization succeeds. Either step failing gives
         * block(false); after a successful activation the key is downloaded.
         */
        fun startDownLoadBleKey(block: (isSuccess: Boolean) -> Unit) {
            authorizeDownLoadBleKey {
                if (it) {
                    activateEvreZa(DKHelperStartDownLoadBleKey(block))
                } else {
                    block(false)
                }
            }
        }


        /**
         * 下载钥匙：向服务端取授权码交给 SDK 下载，之后设置当前车辆的钥匙
         */
        fun downLoadBleKeyInner(success: Boolean) {
            // The download result only reaches this logging lambda; callers of this method receive
            // no result.
            val onDownload: (Boolean) -> Unit = { DKLOG("downLoadBleKeyInner 下载钥匙结果 $it") }
            // success is passed only into StartDownLoadBleKeyAction. The suspend step calls
            // authorizeVehicle, and its result goes with onDownload to
            // authorizeDownLoadBleKeyResult.
            launchIOAndCancel({ authorizeVehicle() }, AuthorizeDownLoadCancel(onDownload), StartDownLoadBleKeyAction(success)) {
                authorizeDownLoadBleKeyResult(it, onDownload)
            }
        }

        /**
         * 下载数字钥匙
         */
        fun downLoadEvreZa(code: String, block: (isSuccess: Boolean) -> Unit) {
            DKLOG("downLoadEvreZa 开始  downLoadEvreZa 用于车主或被分享者下载数字钥匙...")

            // The download uses the stored VIN and DKID together with the code. On success the
            // returned dkId replaces DKID and becomes the SDK's current key before Bluetooth is
            // configured.
            EvreZaSdk.getInstance().downloadEvreZa(VIN, DKID, code,
                object : CallBack<EvreZa> {
                    override fun onSuccess(evreZa: EvreZa) {
                        DKID = evreZa.dkId
                        EvreZaSdk.getInstance().setEvreZa(DKID)

                        DKLOG("下载数字钥匙SDK——————————>onSuccess:${evreZa.address}")

                        // registerBleCallback and addCallback are called again after every
                        // successful download, because they are part of initBle.
                        initBle()

                        block(true)
                    }

                    override fun onFailure(error: DKError) {
                        //请求错误
                        DKLOG( "下载数字钥匙SDK——————————>onFailure:${error.errorCode}   ${error.errorDescribe}" )
                        block(false)
                    }

                    override fun onUserLossEfficacy() {
                        DKLOG( "下载数字钥匙SDK——————————>onUserLossEfficacy")
                        block(false)
                    }
                })
        }

        /**
         * Reads the status synchronously by passing a null listener. It applies the same rule as
         * the initBle listener and then passes the raw status to block.
         */
        fun getBleState(block: (status: Int) -> Unit) {
            //status	number	1 蓝牙已连接，2，蓝牙未连接， 3 蓝牙不可用，
            val status = EvreZaSdk.getInstance().listenBluetoothState(null)
            DKLOG("getBleState 获取蓝牙状态 status = $status " +
                    " 备注 1 蓝牙已连接，2，蓝牙未连接， 3 蓝牙不可用，")
            if (status != 1) {
                isAuthenticationSuccess = false
            }
            onConnectListener.invoke(status == 1 && isAuthenticationSuccess)
            block(status)
        }

        /**
         * block receives the SDK status only on success. On an error or expired login it is not
         * called, so useBleKey does not set a key in that case.
         */
        fun getOwnerDKState(block: (status: Int) -> Unit) {
            DKLOG("getOwnerEvreZaStatus  开始 获取车主的钥匙状态...")

            EvreZaSdk.getInstance().getOwnerEvreZaStatus(VIN,
                object : CallBack<Int> {
                    override fun onSuccess(t: Int) {
                        DKLOG("获取车主的钥匙状态——————————>onSuccess:$t")
                        block(t)
                    }

                    override fun onFailure(error: DKError) {
                        DKLOG("获取车主的钥匙状态——————————>onFailure:${error.errorCode}   ${error.errorDescribe}")
                    }

                    override fun onUserLossEfficacy() {
                        DKLOG("获取车主的钥匙状态——————————>onUserLossEfficacy")
                    }
                })
        }

        /**
         * The key id chosen here is stored in DKID, where activation and download later read it.
         */
        fun getSharedEvreZaList(block: (isSuccess: Boolean) -> Unit) {
            DKLOG("getSharedEvreZaList  开始 获取被分享钥匙列表... ")

            EvreZaSdk.getInstance().getSharedEvreZaList(VIN, 0, 20, 1,
                object : SharedKeyListCallback {
                    override fun onSuccess(list: List<EvreZa>) {
                        DKLOG("获取被分享钥匙列表——————————>onSuccess:$list")
                        // The first key shared for this vehicle is the one downloaded and used.
                        DKID = list.firstOrNull()?.dkId ?: ""
                        block(true)
                    }

                    override fun onFailure(error: DKError) {
                        DKLOG("获取被分享钥匙列表——————————>onFailure:${error.errorCode}   ${error.errorDescribe}")
                        block(false)
                    }

                    override fun onUserLossEfficacy() {
                        DKLOG("获取被分享钥匙列表——————————>onUserLossEfficacy")
                        block(false)
                    }
                })
        }

        /**
         * block gets an empty list in place of null data, an error or an expired login, so callers
         * only need to handle a list.
         */
        fun getVehiclePermissions(block: (permissions: List<Permission>) -> Unit) {
            DKLOG("getVehiclePermissions 开始 请求权限列表...")

            EvreZaSdk.getInstance().loadPermissionConfig(VIN, 0,
                object : CallBack<List<Permission>> {
                    override fun onSuccess(t: List<Permission>?) {
                        DKLOG("请求权限列表——————————>onSuccess:" + t.toString())
                        block(t ?: emptyList())
                    }

                    override fun onFailure(error: DKError) {
                        DKLOG("请求权限列表——————————>onFailure:${error.errorCode}   ${error.errorDescribe}")
                        block(emptyList())
                    }

                    override fun onUserLossEfficacy() {
                        DKLOG("请求权限列表——————————>onUserLossEfficacy")
                        block(emptyList())
                    }
                })
        }

        fun shareEvreZa(vin: String, startTime: String, endTime: String, phone: String,
                            block: (isSuccess: Boolean) -> Unit) {
            DKLOG("shareEvreZa 分享蓝牙钥匙...")

            // The mask is looked up for the stored VIN, while the share request uses the vin
            // argument. When no mask is found, block gets false and no share request is sent.
            getVehiclePermissions { permissions ->
                val permissionCode = permissions.firstOrNull()?.permissionMask
                if (permissionCode == null) {
                    block(false)
                    return@getVehiclePermissions
                }
                EvreZaSdk.getInstance().shareEvreZa(vin, permissionCode, startTime, endTime, phone,
                    object : BooleanCallBack {
                        override fun onSuccess() {
                            DKLOG("分享蓝牙钥匙——————————>onSuccess")
                            block(true)
                        }

                        override fun onFailure(error: DKError) {
                            DKLOG("分享蓝牙钥匙——————————>onFailure:${error.errorCode}   ${error.errorDescribe}")
                            block(false)
                        }

                        override fun onUserLossEfficacy() {
                            DKLOG("分享蓝牙钥匙——————————>onUserLossEfficacy")
                            block(false)
                        }
                    })
            }
        }

        /**
         * Revokes the share identified by dkId on vin. An error or an expired login both report
         * false.
         */
        fun repealShareEvreZa(vin: String, dkId: String, block: (isSuccess: Boolean) -> Unit) {
            DKLOG("repealShareEvreZa 开始 撤销授权...")

            EvreZaSdk.getInstance().repealShareEvreZa(vin, dkId,
                object : BooleanCallBack {
                    override fun onSuccess() {
                        DKLOG("撤销授权——————————>onSuccess")
                        block(true)
                    }

                    override fun onFailure(error: DKError) {
                        DKLOG("撤销授权——————————>onFailure:${error.errorCode}   ${error.errorDescribe}")
                        block(false)
                    }

                    override fun onUserLossEfficacy() {
                        DKLOG("撤销授权——————————>onUserLossEfficacy")
                        block(false)
                    }
                })
        }

        fun pushTeldaRa(sdkMessage: String) {
            DKLOG("pushTeldaRa  收到推送改变钥匙状态")
            EvreZaSdk.getInstance().handlePushMessage(sdkMessage)
            // After the SDK applies the pushed key change, the Bluetooth state is refreshed and
            // the key is chosen again for the current VIN and owner flag.
            disconnectVehicle {
                useBleKey()
            }
        }

        /**
         * Clears the vehicle and connection state, but isDKInit is kept, so the SDK does not need
         * to be initialised again.
         */
        fun reset() {
            VIN = ""
            DKID = ""
            isAuthenticationSuccess = false
            bleKeyState = ""
            // The Bluetooth state refresh runs only if init succeeded earlier.
            isTrue(isDKInit) {
                disconnectVehicle()
            }
        }

        /**
         * 发送控车指令
         */
        fun sendControlCommand(instruction: ByteArray) {
            // The command is logged as hex, and the permission mask is logged alongside it.
            val hex = HexCodec.toHex(instruction)
            DKLOG("sendControlCommand 发送控车指令==" +
                    hex +
                    "  PermissionMask==" +
                    HexCodec.toHex(BleControl.PermissionMask))

            // The permission mask goes to the SDK as a hex string, with command type 1.
            EvreZaSdk.getInstance().sendCommand(instruction,
                HexCodec.toHex(BleControl.PermissionMask), 1)
        }

        /**
         * 传递手机型号
         */
        fun sendPhoneModelCommand(instruction: ByteArray) {
            DKLOG("sendPhoneModelCommand  传递手机型号指令")

            // Unlike sendControlCommand, this passes the same mask bytes as UTF-8 text, with
            // command type 3.
            EvreZaSdk.getInstance().sendCommand(instruction,
                String(BleControl.PermissionMask, Charsets.UTF_8), 3)
        }

        fun initKeepLive() {
            //开启无感连接
            DKLOG("initKeepLive  开始启动无感连接")

            // The background service shows the app icon and a fixed title and text, and keepAlive
            // is set to true.
            val configure = KeepAliveServiceConfigure.Builder()
                .application(Utils.getApp())
                .context("Deepway无感蓝牙钥匙服务")
                .icon(AppUtils.getAppIconId())
                .title("Deepway无感蓝牙钥匙服务")
                .keepAlive(true)
                .build()

            EvreZaSdk.getInstance().initKeepAlive(configure
            ) {
                //status	number	1 蓝牙已连接，2，蓝牙未连接， 3 蓝牙不可用，
                DKLOG("initKeepLive 无感 configeKeepAliveService 当前蓝牙状态--$it " +
                        " 备注 1 蓝牙已连接，2，蓝牙未连接， 3 蓝牙不可用")

                // The same status rule as initBle applies: any status other than 1 clears
                // authentication, and listeners hear true only when the status is 1 and
                // authentication has succeeded.
                if (it != 1) {
                    isAuthenticationSuccess = false
                }
                onConnectListener.invoke(it == 1 && isAuthenticationSuccess)
            }
        }

        /**
         * Stops AdvanceBleService only when it is running, and it leaves the stored keep-alive
         * preference unchanged.
         */
        fun stopKeepLive() {
            isTrue(ServiceUtils.isServiceRunning(AdvanceBleService::class.java)) {
                ServiceUtils.stopService(AdvanceBleService::class.java)
            }
        }

        /**
         * Each call passes DKID to the SDK. When the preference is on, it also calls initKeepLive
         * again, so keep-alive restarts for the newly selected key.
         */
        fun setCurrentVehicleDK() {
            //设置当前车辆对应的DKID
            EvreZaSdk.getInstance().setEvreZa(DKID)

            if (isOpenKeepLive()) {
                DKLOG("setCurrentVehicleDK 设置了当前DKID后 开启无感开关后 initKeepLive")
                initKeepLive()
            }
        }

        fun useBleKey() {
            // Owners set the current key after any status answer. Shared users set it only when
            // the shared-key list request succeeds, to the first key listed.
            if (isOwner) {
                DKLOG("useBleKey  车主 开始 getOwnerDKState...")
                getOwnerDKState {
                    setCurrentVehicleDK()
                }
            } else {
                getSharedEvreZaList {
                    if (it) {
                        setCurrentVehicleDK()
                    }
                }
            }
        }

        fun isBleOpen(): Boolean {
            val bluetoothManager = Utils.getApp().getSystemService("bluetooth") as BluetoothManager
            // A device without a Bluetooth adapter counts as Bluetooth being off.
            val adapter: BluetoothAdapter = bluetoothManager.adapter ?: return false
            return adapter.isEnabled
        }

        fun openBluetooth(startActivityLauncher: StartActivityLauncher, block: (isOpen: Boolean) -> Unit) {
            // The rest of the flow runs in the callback of PermissionUtils.openLocationEnabled,
            // after location has been handled.
            PermissionUtils.openLocationEnabled {
                // block receives false when the adapter is missing or Bluetooth stays off.
                val bluetoothManager = Utils.getApp().getSystemService("bluetooth") as BluetoothManager
                if (isBleOpen() || bluetoothManager.adapter == null) {
                    block(isBleOpen())
                } else {
                    // From Android 12 the enable request needs the Bluetooth permissions, so they
                    // are asked for first.
                    PermissionUtils.requestBluetoothAndLocationPermission { granted ->
                        if (granted) {
                            // The activity result code is ignored, and the adapter is checked
                            // again instead, so block reflects the real state. For example, it
                            // gets false if the user declines.
                            startActivityLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) { _, _ ->
                                block(isBleOpen())
                            }
                        } else {
                            block(false)
                        }
                    }
                }
            }
        }

        /**
         * A key is selected only when Bluetooth ends up on; otherwise the caller is told nothing.
         */
        fun connectVehicle(startActivityLauncher: StartActivityLauncher) {
            openBluetooth(startActivityLauncher) {
                if (it) {
                    useBleKey()
                }
            }
        }

        /**
         * Only refreshes the state through getBleState, which clears the authentication flag and
         * notifies onConnectListener unless the status is 1. It then runs block and drops the
         * status value.
         */
        fun disconnectVehicle(block: () -> Unit = {}) {
            getBleState {
                block()
            }
        }


        /**
         * 车辆连接结果回调
         */
        private val onConnectVehicleCallBack = object : ScanCallback {
            override fun onFailure(error: DKError) {
                // Both listeners hear false before isAuthenticationSuccess is cleared, so a
                // listener that reads the flag during the call still sees its previous value.
                onConnectListener.invoke(false)
                isConnectSuccess.invoke(false)
                isAuthenticationSuccess = false
                DKLOG("认证失败 ConnectVehicleCallBack  车辆连接失败  "
                        + "${error.errorCode}   ${error.errorDescribe}")
            }

            override fun onSuccess() {
                // The flag is set before the listeners are notified, so they read true. This is
                // the only place where it becomes true.
                isAuthenticationSuccess = true
                onConnectListener.invoke(true)
                isConnectSuccess.invoke(true)
                DKLOG("认证成功 ConnectVehicleCallBack  车辆连接成功")
            }
        }

        /**
         * 车辆指令响应回调
         */
        private val onResponseDataCallBack = object : ResponseCallback {
            override fun ResponseData(type: Int, data: ByteArray) {
                // The response type is only logged, and onResponseDataBack receives true together
                // with the raw bytes.
                onResponseDataBack.invoke(true, data)
                DKLOG("DKHelper  commandResponseListener==i=$type --- " + HexCodec.toHex(data))
            }

            override fun ResponseTimeOut() {
                // A timeout reports false with null data, so every onResponseDataBack handler must
                // accept a null array.
                onResponseDataBack.invoke(false, null)
                DKLOG("DKHelper  commandResponseListener ResponseTimeOut")
            }
        }

    }
}
