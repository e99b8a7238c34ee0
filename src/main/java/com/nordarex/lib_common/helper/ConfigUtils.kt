/*
 * Keeps the app's ConfigInfo as JSON in MMKV. congfig reads it back and setCongfig writes it,
 * while three Compose states expose single fields to the UI.
 */
package com.nordarex.lib_common.helper

import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.blankj.utilcode.util.GsonUtils
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.bean.ConfigInfo

class ConfigUtils {
    companion object {
        /**
         * These states are seeded once from congfig when the companion initialises. setCongfig
         * only rewrites storage, so they keep their old values until assigned.
         */
        var isDisplayBatteryWarm by mutableStateOf(congfig.batteryHeatingDisplay) // 显示电池预热
        var otaDisplay by mutableStateOf(congfig.otaDisplay) //ota 升级开关
        var hotLine by mutableStateOf(congfig.hotLine) //电话

        /**
         * Parses storage again on every access. With nothing saved, it falls back to built-in JSON
         * with blow levels 1–7 and temperatures 16–32 in 0.5 steps.
         */
        val congfig: ConfigInfo get() {
            return GsonUtils.fromJson(
                MMKVUtils.getString(
                    "config_Info_json",
                    "{\"tboxRmtAcBlowLvlReq\":[1,2,3,4,5,6,7],\"tboxRmtAcTempReq\":[16,16.5,17,17.5,18,18.5,19,19.5,20,20.5,21,21.5,22,22.5,23,23.5,24,24.5,25,25.5,26,26.5,27,27.5,28,28.5,29,29.5,30,30.5,31,31.5,32],\"tboxRmtAcTempDefault\":22,\"tboxRmtAcBlowLvlDefault\":4,\"tboxRmtAcTimeExtremeDefault\":10}"
                ), ConfigInfo::class.java
            )
        }

        fun isHuaweiDevice(): Boolean {
            val manufacturer = Build.MANUFACTURER
            return "huawei".equals(manufacturer, ignoreCase = true)
        }
        fun setCongfig(config: ConfigInfo) {
            val jsonString = GsonUtils.toJson(config) // 使用 Gson 将 configInfo 转换为 JSON 字符串
            MMKVUtils.put("config_Info_json", jsonString)
        }
    }
}
