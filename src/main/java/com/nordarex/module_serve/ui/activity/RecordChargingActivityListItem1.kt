/*
 * Copies one charging record into shared form state when invoked. It writes the plate or VIN, VIN,
 * address, start and stop times, SOC values and capacity into Constans, and sets refCharging to 1.
 * It then stores the times on the activity's view model, both as epoch seconds and as the raw
 * strings. Last, it saves the row index as activity.lastIndex, which
 * RecordChargingActivityListItemInlinedConstraintLayout5 compares against to pick the selected
 * icon.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.ChargingRecordRelatedInfoEntityItem

internal class RecordChargingActivityListItem1(
    private val item: ChargingRecordRelatedInfoEntityItem,
    private val activity: RecordChargingActivity,
    private val index: Int
) : Function0<Unit> {
    override operator fun invoke() {
        // The VIN is the fallback only when the plate is an empty string.
        if (item.plate.isNotEmpty()) {
            Constans.licensePlateOrVin = item.plate
        } else {
            Constans.licensePlateOrVin = item.vin
        }
        Constans.vinForSubmit = item.vin
        // An empty or null address leaves the address already held in Constans unchanged.
        if (!TextUtils.isEmpty(item.chargeAddr)) {
            Constans.addressChoosedInMap = item.chargeAddr
        }
        Constans.chargingStartTime = item.chargeStartTime
        Constans.chargingEndTime = item.chargeStopTime
        Constans.socStartValue =
            item .chargeStartSoc.toString()
        Constans.socEndValue =
            item .chargeStopSoc.toString()
        Constans.chargingCapacity =
            item .chargeCapacity.toString()
        Constans.refCharging = 1
        activity.mViewModel.apply {
            // Milliseconds divided by 1000 give whole seconds: for example, 1700000000123 becomes
            // 1700000000.
            chargingStartTime = TimeUtils.string2Millis(Constans.chargingStartTime) / 1000
            chargingEndTime = TimeUtils.string2Millis(Constans.chargingEndTime) / 1000
            recommendedChargingStartTime = item.chargeStartTime
            recommendedChargingEndTime = item.chargeStopTime
            chargingRecordRelatedInfoEntity = chargingRecordRelatedInfoEntity
        }
        activity.lastIndex = index
    }
}
