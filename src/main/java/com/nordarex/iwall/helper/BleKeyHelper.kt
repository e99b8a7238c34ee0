/*
 * Manages one vehicle's BLE digital key from shared state in a companion object. activate and
 * downloadKey send the device's temporary public key to the server. saveToLocal stores a
 * downloaded key for the logged-in user, and getLocalDk reloads it; both pass it through
 * parseDkEntity, which RSA-decrypts it and writes the derived values into BleSettings. The
 * Compose-observable status chooses the label text and gates autoConnect, which only starts its
 * loop at status 3. Each BLE command's timeout is a delayed message on a main-looper handler,
 * which ends the command as failed unless removePendingMessages removes it first.
 */
package com.nordarex.iwall.helper

import android.os.Build
import android.os.Handler
import android.os.Looper

import app.ble.BleSettings

import androidx.annotation.RequiresApi
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import ble.key.BleKeyConnector

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.DeviceUtils
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.constants.BleKeyConstans.bleConnecting
import com.nordarex.iwall.constants.BleKeyConstans.lastVin
import com.nordarex.iwall.constants.BleKeyConstans.vin_Code
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.database.AppDatabase
import com.nordarex.lib_common.database.BleKeyEntity
import com.nordarex.lib_common.helper.EncryptionHelp
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.dylanc.activityresult.launcher.EnableBluetoothLauncher

import java.util.Base64
import java.util.Date

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The class holds no instance state, so every field and method below is shared by the whole
 * process.
 */
class BleKeyHelper {
    companion object {
        /**
         * Message codes for the timeout handler in init; removePendingMessages clears the same
         * three codes.
         */
        const val FIND_VEHICLE = 1001
        const val LOOP_DURATION = 5000L
        const val OPEN_DOOR = 1002
        const val WINDOW = 1003

        lateinit var dk: String
        lateinit var privateKey: String
        lateinit var userMKey: String
        /**
         * calibrationReport reads modelSn and topModelSn, and reading either before it is assigned
         * throws UninitializedPropertyAccessException.
         */
        lateinit var modelSn: String
        lateinit var topModelSn: String
        lateinit var dkId: String

        @RequiresApi(Build.VERSION_CODES.O)
        fun activate(complete: (Boolean, String) -> Unit) {
            DKLOG("activateEvreZa 开始 激活...")
            val params = HashMap<String, Any>().apply {
                this["mobileId"] = DKHelper.mobileId
                this["vin"] = vin_Code
                // parseDkEntity later decrypts the downloaded key with the private key that
                // saveToLocal takes from EncryptionHelp.
                this["tempPublicKey"] = EncryptionHelp.publicKeyToBase64()
            }
            launchIOAndCancel({ activateRequest(params) }, complete.activateFailure()) {
                activateResult(it, complete)
            }
        }

        /**
         * 下载数字钥匙
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun downloadKey(complete: (Boolean) -> Unit) {
            val params = HashMap<String, Any>().apply {
                this["mobileId"] = DKHelper.mobileId
                // userDkAcqId must be assigned before this call, because reading an unset
                // Delegates.notNull throws IllegalStateException.
                this["userDkAcqId"] = userDkAcqId
                this["tempPublicKey"] = EncryptionHelp.publicKeyToBase64()
            }
            launchIOAndCancel({ downloadKey(params) }, DownloadKeyCallback(complete)) {
                onDownloadResult(it, complete)
            }
        }

        /**
         * Built when the companion object is first used, so Utils.getApp() must already return the
         * application by then.
         */
        val dkdao = AppDatabase.getDatabase(Utils.getApp()).dkDao()

        private val handler: Handler

        /**
         * Reading this before it is assigned throws IllegalStateException.
         */
        var userDkAcqId by Delegates.notNull<Int>()

        /**
         * Because this is Compose state, UI that reads status, getStatusDesc or getStatusItemDesc
         * recomposes on every assignment.
         */
        var status by mutableStateOf(0)// 0 无钥匙 1 未激活 2、未下载 3、未连接，4 已冻结 5 已吊销 6 已过期

        /**
         * Set by calibrationReport, which also stores the same value in MMKV.
         */
        private var defaultRssi = 0

        var notifiState by mutableStateOf(true)

        /**
         * This is not BleKeyConstans.bleConnecting, which is the flag that autoConnect and both
         * label methods read.
         */
        var bleConnectIng by mutableStateOf(false)

        /**
         * When false, autoConnect returns before any check; connectDevice clears it.
         */
        var autoConnect by mutableStateOf(true)


        /**
         * 是否连接成功
         */
        private var lastConnectStatus = false

        /**
         * The result callback of the BLE command in progress. The vehicle's answer ends it as done
         * and the command's time-out message as failed, whichever comes first.
         */
        var commandResult: (Boolean) -> Unit = {}

        /**
         * Takes the current callback, resets the field to a no-op, then calls the old callback. If
         * the vehicle answers first, a timeout delivered later reaches only the no-op, so each
         * callback runs at most once.
         */
        fun endCommand(success: Boolean) = commandResult.also { commandResult = {} }(success)

        fun getHandler(): Handler {
            return handler
        }

        /**
         * The handler runs on the main looper. A message with one of these codes is treated as a
         * failure when it is delivered: it is logged, the logs are uploaded and the command ends
         * as failed. removePendingMessages removes them once the operation no longer needs reporting.
         */
        init {
            // The callback returns true for the three timeout codes.
            this.handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
                when (msg.what) {
                    FIND_VEHICLE -> {
                        DKLOG("寻车失败")
                        AppLogger.uploadLogs()
                        endCommand(false)
                        return@Callback true
                    }

                    OPEN_DOOR -> {
                        DKLOG("车门控制失败")
                        AppLogger.uploadLogs()
                        endCommand(false)
                        return@Callback true
                    }

                    WINDOW -> {
                        DKLOG("车窗控制失败")
                        AppLogger.uploadLogs()
                        endCommand(false)

                        return@Callback true
                    }

                    else -> {}
                }
                // Any other code is not handled by the callback and falls through to the Handler's
                // own handleMessage.
                false
            })

        }

        @RequiresApi(Build.VERSION_CODES.O)
        suspend fun saveToLocal(entity: DkEntity) {
            // Without a logged-in user, keyEntity stays null and the key is neither parsed nor
            // stored, with no error.
            val keyEntity = DUserManagerUtils.userId
                ?.let {
                    // Positional arguments: the stored private key is EncryptionHelp's current key
                    // in Base64, which parseDkEntity decodes again.
                    BleKeyEntity(
                        0,
                        vin_Code,
                        0,
                        it,
                        entity.dk,
                        entity.userMKey,
                        entity.dkId,
                        EncryptionHelp.privateKeyToBase64()
                    )
                }
            if (keyEntity != null) {
                // Parsing comes before the insert, so a key that fails Base64 decoding or
                // decryption throws here and is never written to the database.
                parseDkEntity(keyEntity)
            }
            keyEntity?.let {
                dkdao.insertBleKey(it)
            }
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun parseDkEntity(data: BleKeyEntity) {
            status = 3

            // Base64 解码字符串为字节数组
            val dk = Base64.getDecoder().decode(data.dk)
            val userMKey = Base64.getDecoder().decode(data.userMKey)
            val privateKey = Base64.getDecoder().decode(data.privateKey)

            var mPrivateKey = EncryptionHelp.byteArrayToPrivateKey(privateKey)
            val dkByte = EncryptionHelp.decryptRSA(dk, mPrivateKey)
            val userMKeyString = EncryptionHelp.decryptRSA(userMKey, mPrivateKey)
            // These bytes become TK, which is stored as a decimal string left-padded to six
            // digits: 4095 becomes "004095", and a value of seven or more digits is kept whole.
            val fourBytes = EncryptionHelp.extract19BitsToByteArrayLow(userMKeyString, 19)
            val dkByteSize = dkByte.size
            dkId = data.dkId
            // 提取第 17､18､19､20 个字节
            val startTimeByte = dkByte.sliceArray(17..20)
            // 提取第 21､22､23､24 个字节
            val endTimeByte = dkByte.sliceArray(21..24)

            // Read as big-endian, the bytes 00 00 01 00 give 256. Both times are compared with
            // currentTime, which is in seconds.
            val startTime = EncryptionHelp.byteArrayToLongBigEndian(startTimeByte)
            val endTime = EncryptionHelp.byteArrayToLongBigEndian(endTimeByte)
            val TK = EncryptionHelp.byteArrayToInt(fourBytes)
            // 提取倒数第 64 至 33 个字节
            val SHA = dkByte.sliceArray((dkByteSize - 64)..(dkByteSize - 33))
            // 提取最后 32 个字节
            val signature = dkByte.sliceArray((dkByteSize - 32)..(dkByteSize - 1))
            // Epoch milliseconds divided by 1000, giving whole seconds to match endTime.
            val currentTime =
                (Date().time / 1000)
            // An expired key sets status 6 and asks the server for fresh status. Parsing still
            // carries on, and the key material is still written to BleSettings.
            if (currentTime > endTime) {
                status = 6
                checkStatus()
            }

            BleSettings.getInstance().setTk(TK.toString().padStart(6, '0'))
            // Each byte array is joined into one string through its transform, with no separator.
            BleSettings.getInstance().setSha(SHA.joinToString("", transform = ByteToHex1))
            BleSettings.getInstance().setUserMkey(userMKeyString.joinToString("", transform = ByteToHex2))
            BleSettings.getInstance().setSignature(signature.joinToString("", transform = ByteToHex3))
            // The log prints literal asterisks in place of mk and tk, but prints sha and signature
            // in full.
            DKLOG( "mk:*** tk *** " +
                    "sha ${SHA.joinToString("", transform = ByteToHex4)} signature ${signature.joinToString("", transform = ByteToHex5)} " +
                    "startTime:${startTime}   endTime:${endTime}  currentTime:${currentTime} endArray ${dkByte.sliceArray(21..24).joinToString { it.toString() }}")
        }


        /**
         * 获取本地钥匙
         */
        @RequiresApi(Build.VERSION_CODES.O)
        suspend fun getLocalDk(complete: (Boolean) -> Unit) {
            DKLOG("获取本地钥匙 vin:"+vin_Code)
            // data is null either when no user is logged in or when nothing is stored for this vin
            // and user.
            val data = DUserManagerUtils.userId?.let { dkdao.getBleKey(vin_Code, it) }
            if (data == null) {
                DKLOG("本地没有钥匙")
                status = 0
                // checkStatus reloads vin_Code from MMKV, but it is only started when the current
                // vin is non-empty.
                if (!vin_Code.isNullOrEmpty()) checkStatus()
                complete(false)
            } else {
                DKLOG("本地有钥匙")
                status = 3
                // complete(true) runs before parsing, so the caller is told a key exists even if
                // parseDkEntity then sets status 6 or throws.
                complete(true)
                parseDkEntity(data)
                DKLOG("dkId" + dkId)
                // checkKeyStatus only moves status to 4 (frozen) or 5 (revoked).
                checkKeyStatus(dkId) // 检查钥匙信息
                // A single attempt with no loop; it runs only if status is still 3 at this moment.
                autoConnect(needLoop = false)
            }
        }

        private var cancelJob: Job? = null

        fun delayCancelConnect(cancelConnect: () -> Unit) {
            cancelJob = scope.launch {
                delayCancelConnectLoop(cancelConnect)
            }
        }

        private var autoConnectJob: Job? = null
        private val scope = CoroutineScope(Dispatchers.Default)

        /**
         * The guards run in order: the autoConnect flag, login, an existing connection, pairing,
         * then status. Any older loop is cancelled before a new one starts, so at most one
         * autoConnectJob runs.
         */
        fun autoConnect(needLoop: Boolean = true) {
            if (!autoConnect) return
            if (!DUserManagerUtils.isLogin()) return
            if (bleConnecting) return
            if (!BleKeyConnector.getInstance().isAlreadyPaired) {
                DKLOG("蓝牙未绑定")
                return
            }
            when (status) {
                3 -> {
                    autoConnectJob?.cancel()
                    autoConnectJob = scope.launch { autoConnectLoop(needLoop) }
                }
            }
        }
        fun connectDevice(startConnect: (Boolean) -> Unit, onConnectResult: (Boolean) -> Unit) {
            // With the flag off, later autoConnect calls, including those from the BLE status
            // listener, return at once while the user connects by hand.
            autoConnect=false
            cancelAutoConnect()
            openBluetooth(ConnectDeviceHandler(startConnect, onConnectResult))
        }

        suspend fun checkKeyStatus(dkId: String) {
            launchIOAndCancel({ checkKeyStatusCall(dkId) }) {
                checkKeyStatusResult(it)
            }
        }

        /**
         * 从服务端查询钥匙状态
         */
        fun checkStatus() {
            // The vin is replaced by the last saved vin; when none is saved it becomes an empty
            // string.
            vin_Code= MMKVUtils.getString(lastVin,"").toString()
            launchIOAndCancel({ checkStatusCall() }) {
                checkStatusResult(it)
            }
        }

        fun deleteBleKey() {
            // Local status is cleared before the stored key is deleted; checkStatus then asks the server.
            status = 0
            launchIOAndCancel({ deleteBleKeyForCurrentUser() }) {
                onBleKeyDeleted(it)
            }
        }

        fun addBleStatusListener() {
            // This lambda parameter shadows the companion's status. A true value triggers one
            // autoConnect attempt without looping.
            BleKeyConnector.getInstance().setBleStatusListener { status ->
                if (status) {
                    autoConnect(false)
                }
            }
        }

        fun disconnect() {
            BleKeyConnector.getInstance().disconnect()
        }

        private var enableBluetoothLauncher: EnableBluetoothLauncher? = null
        fun getEnableBluetoothLauncher(): EnableBluetoothLauncher? {
            return enableBluetoothLauncher
        }

        fun setEnableBluetoothLauncher(enableBluetoothLauncher: EnableBluetoothLauncher?) {
            this.enableBluetoothLauncher = enableBluetoothLauncher
        }

        fun openBluetooth(complete: (Boolean) -> Unit) {
            // The location-enabled check comes first; OpenBluetoothAction receives complete.
            PermissionUtils.openLocationEnabled(OpenBluetoothAction(complete))

        }

        internal fun connectCallback(block: (Boolean) -> Unit): KeyConnectCallback = KeyConnectCallback(block)

        fun getLastConnectStatus(): Boolean {
            return lastConnectStatus
        }

        fun setLastConnectStatus(lastConnectStatus: Boolean) {
            this.lastConnectStatus = lastConnectStatus
        }

        /**
         * 获取校准状态
         */
        fun calibrationGet(modelSn: String, topModelSn: String) {
            // The fully qualified name is needed because an unqualified call would resolve to this
            // method itself and recurse.
            launchIOAndCancel({ com.nordarex.iwall.helper.calibrationGet(modelSn, topModelSn) }) {
                storeCalibration(it)
            }
        }

        /**
         * 上报校准结果
         */
        fun calibrationReport(markData: Int) {
            // The value is kept in memory and in MMKV under "<vin>_RSSI" (vin "ABC" gives
            // "ABC_RSSI") before the server call, so it remains even if the report fails.
            setDefaultRssi(markData)
            MMKVUtils.put("${vin_Code}_RSSI", markData)
            val params = hashMapOf<String, Any?>().apply {
                this["modelSn"] = modelSn
                this["topModelSn"] = topModelSn
                // Build.PRODUCT is what is sent as mobileBrand.
                this["mobileBrand"] = Build.PRODUCT
                this["mobileModel"] = DeviceUtils.getModel()
                this["mobileId"] = DKHelper.mobileId
                this["bleMarkData"] = markData
            }
            launchIOAndCancel({ calibrationReportCall(params) }, calibrationReportDone) {
                calibrationReportResult(it)
            }
        }



        fun cancelAutoConnect() {
            DKLOG("取消自动连接")
            autoConnectJob?.cancel()
            autoConnectJob = null
        }

        fun cancelDelayJob() {
            cancelJob?.cancel()
            cancelJob = null
        }

        /**
         * 移除寻车、车门、车窗控制的待处理消息
         */
        fun removePendingMessages() {
            // Removing these before they are delivered stops the handler from ending the current
            // command as failed.
            getHandler().removeMessages(FIND_VEHICLE)
            getHandler().removeMessages(OPEN_DOOR)
            getHandler().removeMessages(WINDOW)
        }

        fun getDefaultRssi(): Int {
            return defaultRssi
        }

        fun setDefaultRssi(defaultRssi: Int) {
            this.defaultRssi = defaultRssi
        }

        /**
         * Gives the action label. Status 3 and any value outside 1 to 6, including 0, both depend
         * only on bleConnecting.
         */
        fun getStatusDesc(): String {
            return when (status) {
                1 -> "激活钥匙"
                2 -> "下载钥匙"
                3 -> {
                    if (bleConnecting) {
                        "已连接"
                    } else {
                        "连接蓝牙"
                    }
                }

                4 -> "已冻结"
                5 -> "已撤销"
                6 -> "已过期"
                else -> {
                    if (bleConnecting) {
                        "已连接"
                    } else {
                        "连接蓝牙"
                    }
                }
            }
        }

        /**
         * Gives the state label. Unlike getStatusDesc, any value outside 1 to 6 always shows not
         * connected, whatever bleConnecting says.
         */
        fun getStatusItemDesc(): String {
            return when (status) {
                1 -> "未激活"
                2 -> "未下载"
                3 -> {
                    if (bleConnecting) {
                        "已连接"
                    } else {
                        "未连接"
                    }
                }

                4 -> "已冻结"
                5 -> "已撤销"
                6 -> "已过期"
                else -> {
                    "未连接"
                }
            }
        }
    }
}
