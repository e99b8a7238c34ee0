/*
 * Polls the battery heating status for OrderWarmActivity on a looper and writes the result into
 * the activity's fields. Each GET_BATTERY_INFO message asks the view model for the status. The
 * callback updates the heating, switch and reservation state, refreshes the scheduled time, and
 * then queues the same message after DELAY_TIME. Because of this, each reply, successful or not,
 * schedules the next poll.
 */
package com.nordarex.module_truck.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

internal class WarmHandler(
    private val activity: OrderWarmActivity,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == activity.GET_BATTERY_INFO) {
            Log.d("OrderWarmActivity", "handleMessage: GET_BATTERY_INFO-start")
            activity.mViewModel.getOrderWarmStatus { isSucc, batteryInfo ->
                if (isSucc) {
                    activity.batteryStatusEntity = batteryInfo
                    // The switch is shown on when heatingStatus is 1 or 2; any other value,
                    // including null, leaves it off.
                    activity.isCheck =
                        activity.batteryStatusEntity?.heatingStatus == 1
                                || activity.batteryStatusEntity?.heatingStatus == 2
                    activity.heatingStatus = activity.batteryStatusEntity?.heatingStatus!!
                    // Maps reservationResult to orderStatus: 2 gives 1 with an in-progress label,
                    // and 3 gives 2 with a reserved label, both in orderDes1. A value of 1, or any
                    // other value, gives 0 with a none or failed label in orderDes2.
                    when (activity.batteryStatusEntity?.reservationResult) {
                        2 -> {
                            activity.orderStatus = 1
                            activity.orderDes1 = "预约中"
                        }

                        3 -> {
                            activity.orderStatus = 2
                            activity.orderDes1 = "已预约"
                        }

                        1 -> {
                            activity.orderStatus = 0
                            activity.orderDes2 = "暂无预约"
                        }

                        else -> {
                            activity.orderStatus = 0
                            activity.orderDes2 = "预约失败"
                        }
                    }
                    activity
                        .updateDayTime(activity.batteryStatusEntity!!.scheduledHeatingTime)
                } else {
                    Log.d("WarmDebug", "getOrderWarmStatus: isSucc == false")
                }
                Log.d("OrderWarmActivity", "handleMessage: GET_BATTERY_INFO--end")
                // Poll the battery status again after the delay
                sendEmptyMessageDelayed(
                    activity.GET_BATTERY_INFO,
                    activity.DELAY_TIME
                )
            }
        }
    }
}
