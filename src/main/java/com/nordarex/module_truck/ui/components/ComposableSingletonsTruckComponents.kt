/*
 * Holds two composable entries in AnimatedVisibilityScope, each drawing a truckItemView with an
 * icon and a label. Both share the top-level timeStamp to throttle taps. A tap within 500 ms of
 * the previous one shows a toast instead of navigating, and every tap resets timeStamp.
 */
package com.nordarex.module_truck.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.timeStamp
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.BatteryManagerActivity
import com.nordarex.module_truck.ui.OrderWarmActivity

import androidx.fragment.app.FragmentActivity

object ComposableSingletonsTruckComponents {

    /**
     * Example: taps at 1000 ms and 1300 ms are 300 ms apart, so the second only shows the toast.
     * It still moves timeStamp to 1300, so a third tap at 1700 is rejected too.
     */
    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        truckItemView(
            resId = R.mipmap.ic_home_warm_battery, name = "电池预热",
            clickValue = {
                // Ignore clicks that follow the previous one within 500 ms
                if (System.currentTimeMillis() - timeStamp > 500) {
                    // OrderWarmActivity is passed to a.I0 only for logged-in users; otherwise
                    // quick login is opened with ActivityUtils.getTopActivity() cast to FragmentActivity.
                    if (DUserManagerUtils.isLogin()) ActivityUtils.startActivity(OrderWarmActivity::class.java)
                    else {
                        // The top activity must be a FragmentActivity; otherwise the cast throws.
                        DUserManagerUtils.jumpQuickLoginPage(ActivityUtils.getTopActivity() as FragmentActivity)
                    }
                } else ToastHelper.show("操作过快，请稍后再试")
                timeStamp = System.currentTimeMillis()
            }
        )
    }

    /**
     * Uses the same throttle with no login check, so BatteryManagerActivity opens directly.
     */
    internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
        truckItemView(
            resId = R.mipmap.ic_battery_manager,
            name = "电池管理",
            clickValue = {
                if (System.currentTimeMillis() - timeStamp > 500) ActivityUtils.startActivity(BatteryManagerActivity::class.java)
                else ToastHelper.show("操作过快，请稍后再试")
                timeStamp = System.currentTimeMillis()
            }
        )
    }
}
