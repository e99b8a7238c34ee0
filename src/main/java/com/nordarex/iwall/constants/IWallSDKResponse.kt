package com.nordarex.iwall.constants

object IWallSDKResponse {
    // SDK response code indicating successful api call
    const val CODE_SUCCESS = 0
}
