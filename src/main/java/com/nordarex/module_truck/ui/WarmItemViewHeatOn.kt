/*
 * Result callback for turning battery heating on. Success sets heatingStatus to 2, and failure
 * puts the switch back off and shows a toast. Either way the in-progress flag is cleared.
 */
package com.nordarex.module_truck.ui

import android.util.Log
import com.nordarex.lib_base.utils.ToastHelper

internal class WarmItemViewHeatOn(
    private val activity: OrderWarmActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isSucc: Boolean) {
        if (isSucc) {
            activity.heatingStatus = 2
            Log.d("WarmDebug", "WarmItemView: 立即加热开关打开成功")
        } else {
            activity.isCheck = false
            ToastHelper.show("电池加热开启失败，请稍后再试")
        }
        activity.isSwitchOnIng = false
    }
}
