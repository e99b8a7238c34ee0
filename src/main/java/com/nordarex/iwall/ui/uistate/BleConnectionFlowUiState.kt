/*
 * Closed set of states for a Bluetooth connection flow: service and link connect or disconnect, a
 * wake-up step carrying bytes, and then authentication success or a coded failure.
 */
package com.nordarex.iwall.ui.uistate

/**
 * Because the class is sealed, a when over it can be exhaustive without else; StartWakingUpTBOX's
 * generated equals compares its ByteArray by reference.
 */
sealed class BleConnectionFlowUiState {
    /**
     * 空闲状态
     */
    object Idle: BleConnectionFlowUiState()
    /**
     * 加载状态
     */
    object Loading :BleConnectionFlowUiState()
    /**
     * 蓝牙服务连接成功
     */
    object ServiceConnected: BleConnectionFlowUiState()
    /**
     * 蓝牙服务断开连接
     */
    object ServiceDisconnected: BleConnectionFlowUiState()
    /**
     * 蓝牙连接成功
     */
    object BleConnected: BleConnectionFlowUiState()
    /**
     * 蓝牙连接断开
     */
    object BleDisconnected: BleConnectionFlowUiState()
    /**
     * 开始唤醒TBOX（携带数据）
     */
    data class StartWakingUpTBOX(val data: ByteArray): BleConnectionFlowUiState()
    /**
     * 唤醒TBOX成功
     */
    object WakeUpTBOXSuccess: BleConnectionFlowUiState()
    /**
     * 鉴权成功
     */
    object AuthenticationSuccess: BleConnectionFlowUiState()
    /**
     * 鉴权失败
     */
    data class AuthenticationFailure(val code: Int, val message: String="") : BleConnectionFlowUiState()
}
