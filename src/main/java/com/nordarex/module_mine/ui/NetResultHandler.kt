package com.nordarex.module_mine.ui

import android.util.Log
import androidx.navigation.NavHostController

internal class NetResultHandler(private val controller: NavHostController?) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(netSuccess: Boolean, dkSuccess: Boolean) {
        Log.e("aaa", "ShareCarActivity   netSuccess=$netSuccess dksdkSuccess=$dkSuccess ")
        // Network failure wins whatever dkSuccess is; dkSuccess only picks the success or BLE-error route. A
        // null controller skips navigation.
        when {
            !netSuccess -> controller?.navigate(ShareCarActivity.ShareCarResultErrorRouter)
            dkSuccess -> controller?.navigate(ShareCarActivity.ShareCarResultSuccessRouter)
            else -> controller?.navigate(ShareCarActivity.ShareCarResultSuccessBleErrorRouter)

        }
    }
}
