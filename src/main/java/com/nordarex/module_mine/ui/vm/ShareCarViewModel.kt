/*
 * Drives the car-share form: it checks the receiver's name and phone, records a share with the
 * server, and in the key variant then shares a key through DKHelper and reports that outcome.
 * Check errors land in two Compose state strings the screen can read. Times, vin and phone come
 * from static fields on TimePickerDialog and ShareCarActivity, so those must be set before a
 * submit; shareVehicle writes the phone field itself. Results end in NetResultHandler as a success
 * flag plus a second flag.
 */
package com.nordarex.module_mine.ui.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import androidx.navigation.NavHostController
import com.nordarex.module_mine.api.MineRepository
import com.nordarex.module_mine.ui.NetResultHandler
import com.nordarex.module_mine.ui.ShareCarActivity
import com.nordarex.module_mine.ui.dialog.TimePickerDialog
import java.text.SimpleDateFormat

class ShareCarViewModel: BaseViewModel() {
    val api by lazy { MineRepository() }

    /**
     * Holds the server's message from the last failed checkReceiverPhone and is reset to empty
     * when a check passes; errorNameStr works the same way for checkReceiverName.
     */
    var errorPhoneStr by mutableStateOf("")
    var errorNameStr by mutableStateOf("")
    fun shareDKSDK(block: (isSuccess: Boolean) -> Unit) {
        // SimpleDateFormat uses the device's default time zone, so the strings sent to the key SDK
        // show local wall-clock time for the picker's millisecond values.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val startTimeStr = TimeUtils.millis2String(TimePickerDialog.startTime, format)
        val endTimeStr = TimeUtils.millis2String(TimePickerDialog.endTime, format)
        DKHelper.shareEvreZa(ShareCarActivity.vin,startTimeStr,endTimeStr,ShareCarActivity.sharePhone,block )

    }

    fun shareVehicle(
        receiverName: String,
        receiverPhone:String,
        vin: String,
        blueTooth: Boolean,
        remoteControl: Boolean,
        ivi: Boolean,
        ota: Boolean,
        resultCallBack: (isSuccess:Boolean, shouldRefresh:Boolean) -> Unit,
        idBlock: (id: String) -> Unit = {}){

        ShareCarActivity.sharePhone = receiverPhone
        // The server gets whole seconds, and integer division drops the remainder, so a start time
        // of 1,500 ms is sent as 1.
        launchNet(
            requst = {
                val startSeconds = TimePickerDialog.startTime / 1000   // 毫秒转换为秒
                val endSeconds = TimePickerDialog.endTime / 1000
                api.shareVehicle(receiverName,
                    receiverPhone,
                    startSeconds,
                    endSeconds,
                    vin,
                    blueTooth,
                    remoteControl,
                    ivi,
                    ota)
            },
            error = {
                resultCallBack(false, false)
            },
            result = {
                // The share record's id is handed on before the result, which may use it.
                idBlock(it.id)
                resultCallBack(true, true)
            }
        )
    }

    /**
     * 分享车辆: the share record's id goes to block, then the success or error page opens.
     */
    fun submitShareCar(controller: NavHostController?, name: String, phone: String, ble: Boolean,
                       control: Boolean, ivi: Boolean, ota: Boolean, block: (String) -> Unit) {
        // shareVehicle reports a failure as (false, false) and a success as (true, true), so the
        // handler never sees mixed flags from this path.
        shareVehicle(name, phone, ShareCarActivity.vin, ble, control, ivi, ota, NetResultHandler(controller), block)
    }

    /**
     * 分享车辆并分享蓝牙钥匙: once the share is recorded, the key is shared through the key SDK and
     * its outcome reported with uploadDkShare. A key failure opens the page that offers a retry.
     */
    fun submitShareIwallCar(controller: NavHostController?, name: String, phone: String, ble: Boolean,
                            control: Boolean, ivi: Boolean, ota: Boolean, block: (String) -> Unit) {
        shareVehicle(name, phone, ShareCarActivity.vin, ble, control, ivi, ota, { isSuccess, _ ->
            if (!isSuccess) {
                // When the share is not recorded, no key is shared and nothing is uploaded.
                NetResultHandler(controller)(false, false)
            } else {
                shareDKSDK { dkSuccess ->
                    uploadDkShare(ShareCarActivity.shareResultId, dkSuccess)
                    // The second flag carries the key result, so a recorded share whose key failed
                    // reaches the handler as (true, false).
                    NetResultHandler(controller)(true, dkSuccess)
                }
            }
        }, block)
    }

    fun uploadDkShare(id: String, dkShareState: Boolean) {
        // No tip is shown, and the empty result lambda means neither outcome is passed back to
        // callers.
        launchNet(showTip = false, requst = { api.uploadDkShare(id, dkShareState) }) {}
    }

    fun checkReceiverName(name:String,block: () -> Unit) {
        launchNet(
            requst = { api.checkReceiverName(name) },
            error = {
                errorNameStr = it.message.toString()
            },
            result = {
                errorNameStr = ""
                block()
            }
        )
    }

    fun checkReceiverPhone(phone: String, vin: String,block: () -> Unit) {
        // Unlike the name check, this shows a loading indicator; block runs only when the server
        // accepts the phone for this vin.
        launchNet(showLoading = true,
            requst = { api.checkReceiverPhone(phone, vin) },
            error = {
                errorPhoneStr = it.message.toString()
            },
            result = {
                errorPhoneStr = ""
                block()
            }
        )
    }
}
