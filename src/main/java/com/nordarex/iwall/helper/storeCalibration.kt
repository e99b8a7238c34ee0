/*
 * Saves the RSSI threshold under vin_Code + "_RSSI", the key BleNotifyCallback reads. It uses
 * bleMarkData, or -65 when a successful result has no data. Failed results change nothing.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_https.model.BaseResult

internal fun storeCalibration(result: BaseResult<DkEntity>) {
    if (result.isSuccess) {
        result.data?.let {
            MMKVUtils.put(BleKeyConstans.vin_Code+"_RSSI", it.bleMarkData.toInt())
        } ?: run{
            MMKVUtils.put(BleKeyConstans.vin_Code+"_RSSI", -65)
        }
    }
}
