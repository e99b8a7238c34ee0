/*
 * Holds the state and server calls behind a screen that records a vehicle charging session. The
 * VIN/plate lookup and the record-info lookup go through launchNet and store their results in
 * Compose state, so readers recompose when results arrive. The charging-capacity lookup writes its
 * result into the shared Constans object instead. saveChargingRecord submits a completed record
 * and reports the outcome through callbacks supplied by the caller. The three lookups have empty
 * error handlers, so a failed call leaves the earlier value in place.
 */
package com.nordarex.module_serve.vm

import androidx.compose.runtime.mutableStateOf
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.ChargingRecordRelatedInfoEntity
import com.nordarex.module_serve.entity.RelatedVinAndPlateEntity
import com.nordarex.module_serve.ui.dialog.IKNOWDialog

class RecordChargingViewModel : BaseViewModel() {
    private val api by lazy { ServiceRepository() }
    /**
     * Backed by mutableStateOf, so Compose code that reads relatedVinAndPlateEntity recomposes on
     * each set. It stays null until a lookup succeeds.
     */
    private val relatedVinAndPlateEntityState = mutableStateOf<RelatedVinAndPlateEntity?>(null)
    var relatedVinAndPlateEntity: RelatedVinAndPlateEntity?
        get() = relatedVinAndPlateEntityState.value
        set(value) { relatedVinAndPlateEntityState.value = value }

    private val chargingRecordRelatedInfoEntityState = mutableStateOf<ChargingRecordRelatedInfoEntity?>(null)
    var chargingRecordRelatedInfoEntity: ChargingRecordRelatedInfoEntity?
        get() = chargingRecordRelatedInfoEntityState.value
        set(value) { chargingRecordRelatedInfoEntityState.value = value }

    /**
     * These are plain fields rather than Compose state, so changing them does not trigger
     * recomposition. They default to 0.
     */
    var chargingEndTime: Long = 0
    var chargingStartTime: Long = 0
    /**
     * saveChargingRecord has parameters with the same names, which shadow these fields, so a save
     * uses only the values its caller passes.
     */
    var recommendedChargingStartTime: String? = null
    var recommendedChargingEndTime: String? = null

    // 车辆选择弹框选中一行时重置的连接、选枪标记
    var isSaveConnectSuccess = false
    var isClickGun = false

    /**
     * Each argument may be null and is passed to the repository unchanged.
     */
    fun getRelatedVinAndPlate(vin: String? = null, licensePlate: String? = null, tenantId: Long? = null) {
        launchNet(
            showLoading = true,
            true,
            requst = {
                api.getRelatedVinAndPlate(vin, licensePlate, tenantId)
            },
            error = {},
            result = {
                relatedVinAndPlateEntity = it
            }
        )
    }

    fun getChargingRecordRelatedInfo(id: Int? = null, vin: String) {
        launchNet(
            showLoading = true,
            false,
            requst = {
                api.getChargingRecordRelatedInfo(id, vin)
            },
            error = {},
            result = {
                chargingRecordRelatedInfoEntity = it
            }
        )
    }

    /**
     * Runs without a loading indicator and stores chargePower as text in the global
     * Constans.chargingCapacity, where any other reader sees it.
     */
    fun getChargingCapacity(vin: String, chargingStartSoc: Int, chargingEndSoc: Int) {
        launchNet(
            showLoading = false,
            false,
            requst = {
                api.getChargingCapacity(vin, chargingStartSoc, chargingEndSoc)
            },
            error = {},
            result = {
                Constans.chargingCapacity = it.chargePower.toString()
            }
        )
    }


    /**
     * blockSucc runs after the success toast. blockError runs before any error dialog or toast is
     * shown.
     */
    fun saveChargingRecord(
        id: Long? = null,
        vin: String,
        userId: Long,
        userName: String,
        chargingStartTime: String,
        chargingEndTime: String,
        chargingTime: Float,
        chargingStartSoc: Float,
        chargingEndSoc: Float,
        chargingPower: Float,
        eleFee: Float,
        serviceFee: Float,
        totalFee: Float,
        chargingAddr: String,
        refCharging: Int,
        recommendedChargingStartTime: String?,
        recommendedChargingEndTime: String?,
        blockSucc: () -> Unit,
        blockError: () -> Unit,
    ) {
        launchNet(
            showLoading = false,
            false,
            requst = {
                api.saveChargingRecord(
                    id = id,
                    vin = vin,
                    userId= userId,
                    userName = userName,
                    chargingStartTime = chargingStartTime,
                    chargingEndTime = chargingEndTime,
                    chargingTime = chargingTime,
                    chargingStartSoc = chargingStartSoc,
                    chargingEndSoc = chargingEndSoc,
                    chargingPower = chargingPower,
                    eleFee = eleFee,
                    serviceFee = serviceFee,
                    totalFee = totalFee,
                    chargingAddr = chargingAddr,
                    refCharging = refCharging,
                    recommendedChargingStartTime = recommendedChargingStartTime,
                    recommendedChargingEndTime = recommendedChargingEndTime
                )
            },
            result = {
                ToastHelper.show("记录充电提交成功")
                blockSucc()
            },
            error = {
                blockError()
                if (it.message?.contains("该记录已被其他司机确认") == true) {
                    // Chosen by a substring match on the server message, so only that exact
                    // wording opens the dialog instead of a toast.
                    IKNOWDialog.show("提交失败，该记录已被其他司机确认")
                } else {
                    // When the error has no message, nothing is shown.
                    it.message?.let { it1 -> ToastHelper.show(it1) }
                }
            }
        )
    }
}
