package com.nordarex.iwall.ui.uistate

/**
 * 用于设置控车模式
 */
sealed class ControlVehicleModeUiState {
    /**
     * 网络控车模式
     */
    object Network : ControlVehicleModeUiState()

    /**
     * 蓝牙控车模式
     */
    object Ble : ControlVehicleModeUiState()
}
