package com.nordarex.module_mine.ui.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_mine.api.MineRepository
import com.nordarex.module_mine.ui.ShareCarActivity
import com.nordarex.module_mine.ui.dialog.TimePickerDialog
import java.text.SimpleDateFormat

class ShareCarViewModel: BaseViewModel() {
    val api by lazy { MineRepository() }

    var errorPhoneStr by mutableStateOf("")
    var errorNameStr by mutableStateOf("")
    /**
     * Reads the VIN, phone and time range from static fields, so those must be set first. The
     * block is handed straight to DKHelper.
     */
    fun shareDKSDK(block: (isSuccess: Boolean) -> Unit) {
        // Formats in the device's default time zone.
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
        resultCallBack: (isSuccess:Boolean, shouldRefresh:Boolean) -> Unit){

        // Stored before the request and kept even if it fails, because shareDKSDK later reads
        // ShareCarActivity.sharePhone.
        ShareCarActivity.sharePhone = receiverPhone
        // Times go to the server as whole seconds; integer division drops the remainder, e.g.
        // 90500 ms becomes 90.
        launchNet(
            request = {
                val startTimeStr = TimePickerDialog.startTime / 1000   // 毫秒转换为秒
                val endTimeStr = TimePickerDialog.endTime / 1000
                api.shareVehicle(receiverName,
                    receiverPhone,
                    startTimeStr,
                    endTimeStr,
                    vin,
                    blueTooth,
                    remoteControl,
                    ivi,
                    ota)
            },
            onError = {
                resultCallBack(false, false)
            },
            onSuccess = {
                resultCallBack(true, true)
            }
        )
    }

    /**
     * The error text is cleared and the block runs only when the check succeeds.
     */
    fun checkReceiverName(name:String,block: () -> Unit) {
        launchNet(
            request = { api.checkReceiverName(name) },
            onError = {
                errorNameStr = it.message.toString()
            },
            onSuccess = {
                errorNameStr = ""
                block()
            }
        )
    }

    fun checkReceiverPhone(phone: String, vin: String,block: () -> Unit) {
        launchNet(showWaiting = true,
            request = { api.checkReceiverPhone(phone, vin) },
            onError = {
                errorPhoneStr = it.message.toString()
            },
            onSuccess = {
                errorPhoneStr = ""
                block()
            }
        )
    }
}
