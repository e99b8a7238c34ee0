/*
 * Integer status codes from 101 to 117 that the BleHandler chain and BleUtils report through
 * callbacks.
 */
package com.nordarex.iwall.ble

object BleConnectStatus {
    const val Start=101
    const val Connecting=102
    const val InitSuccess=103
    const val DKStatusNotActived=104
    const val DKStatusException=105
    const val DKStatusReqError=106
    const val DKStatusActived=107
    const val DKStatusWakeUpTBox=108
    const val DKStatusHasDownLoad=109
    const val DKStatusDownLoadFailed=110
    const val ConnectSuccessed=111
    const val ConnectFailed=112
    /**
     * The only status BleRepository.isConnected treats as connected.
     */
    const val AuthSuccessed=113
    const val AuthFailed=114
    /**
     * Sent by onNext once a handler is cancelled, and recorded directly by stopConnect.
     */
    const val ConnectCancel=115
    const val PermissionSuccessed=116
    const val PermissionFaild=117
}
