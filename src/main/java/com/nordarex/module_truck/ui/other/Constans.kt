/*
 * Holds app-wide truck-control UI state in one singleton: Compose state flags that recompose any
 * composable reading them, fixed tip strings, and two shared flows carrying vehicle data. A
 * computed getter below folds several loading flags into one busy check.
 */
package com.nordarex.module_truck.ui.other

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.module_truck.entity.VehicleDetail
import com.nordarex.module_truck.entity.VehicleEntity
import kotlinx.coroutines.flow.MutableSharedFlow

object Constans {

    var ac_open_state by mutableStateOf(false)

    var chair_State by mutableStateOf(false)

    var PREFS_SHOW_DIALOG = "PREFS_SHOW_DIALOG"
    var SCAN_SHOW_DIALOG = "SCAN_SHOW_DIALOG"

    var virtual_tip = "虚拟控车下暂不支持该功能"

    /**
     * Starts true, so virtual-control mode is assumed until something sets it false.
     */
    var isVirtual by mutableStateOf(true)

    /**
     * Read from the ConfigUtils config once, when the object is first touched; later config
     * changes do not reach it.
     */
    var ac_temperature by mutableStateOf(ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble())

    var ac_open_tip = "空调开启成功，10分钟后自动关闭"

    var ac_close_tip = "空调关闭成功"

    var ac_high_tip = "空调温度已调至最高"

    var ac_low_tip = "空调温度已调至最低"

    var chair_open_tip = "座椅加热开启成功"

    var chair_close_tip = "座椅加热关闭成功"

    var controlHasAction = "上一步操作未完成，请稍后再试"

    var cold_open by mutableStateOf(false)

    var hot_open by mutableStateOf(false)

    var ac_loading by mutableStateOf(false)

    var ac_ctrl by mutableStateOf(false)

    var controlLoadingTip = "上一步操作未完成，请稍后再试"


    //寻车状态
    var findCarLoading by mutableStateOf(false)

    var findCarOpen by mutableStateOf(false)

    //门锁
    var doorLoading by mutableStateOf(false)
    var doorOpen by mutableStateOf(false)
    /**
     * isControlLoading checks only doorLoading, not these two flags.
     */
    var openDoorLoading by mutableStateOf(false)
    var closeDoorLoading by mutableStateOf(false)

    //车窗
    var windowLoading by mutableStateOf(false)
    var windowOpen by mutableStateOf(false)

    var cold_loading by mutableStateOf(false)
    var hot_loading by mutableStateOf(false)

    /**
     * This flag is not part of isControlLoading either.
     */
    var home_warm_battery_loading by mutableStateOf(false)
    var home_warm_battery_open by mutableStateOf(false)

    var showActivatBle by mutableStateOf(false)


    /**
     * No replay and no buffer, so values emitted while nothing is collecting are lost.
     */
    val truckData = MutableSharedFlow<VehicleEntity>()

    var isShowSearch by mutableStateOf(true)

    var imeVisible by mutableStateOf(true)

    val truckFleetData = MutableSharedFlow<VehicleDetail>()

    /**
     * 是否加载中
     */
    val isControlLoading: Boolean
        get() = findCarLoading || doorLoading || windowLoading || cold_loading || hot_loading || ac_loading || ac_ctrl

}
