/*
 * Result callback for turning battery heating off. Success sets heatingStatus to 0, and failure
 * puts the switch back on and shows a toast. Either way the in-progress flag is cleared.
 */
package com.nordarex.module_truck.ui

import android.util.Log
import com.nordarex.lib_base.utils.ToastHelper

internal class WarmItemViewHeatOff(
    private val activity: OrderWarmActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isSucc: Boolean) {
        if (isSucc) {
            activity.heatingStatus = 0
            Log.d("WarmDebug", "WarmItemView: 立即加热开关关闭成功")
        } else {
            activity.isCheck = true
            ToastHelper.show("电池加热关闭失败，请稍后再试")
        }
        activity.isSwitchOffIng = false
    }
}
