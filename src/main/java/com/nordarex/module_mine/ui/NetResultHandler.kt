package com.nordarex.module_mine.ui

import android.util.Log
import androidx.navigation.NavHostController

internal class NetResultHandler(private val controller: NavHostController?) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(t1: Boolean, t2: Boolean) {
        Log.e("aaa", "ShareCarActivity   netSuccess=$t1 dksdkSuccess=$t2 ")
        // Network failure wins whatever t2 is; t2 only picks the success or BLE-error route. A
        // null controller skips navigation.
        when {
            !t1 -> controller?.navigate(ShareCarActivity.ShareCarResultErrorRouter)
            t2 -> controller?.navigate(ShareCarActivity.ShareCarResultSuccessRouter)
            else -> controller?.navigate(ShareCarActivity.ShareCarResultSuccessBleErrorRouter)

        }
    }
}
