/*
 * Draws one battery status poll result onto the BatteryManagerActivity's bound views, on the UI
 * thread. If there is no state-of-charge value, the vehicle is treated as not awake: the readings
 * are hidden, the wake prompt is shown, the activity's stored heat and cool appointment fields are
 * zeroed and the controls are turned off. If there is data, the wake-up wait dialog and its
 * pending fail callback are closed, and charge, range and temperatures are filled in. The heat and
 * cool appointment rows are then laid out from the issued-command flags, with later blocks
 * overriding earlier ones. Last, a suggestion text is picked from the temperature thresholds in
 * the event.
 */
package com.nordarex.module_truck.ui

import android.graphics.Color
import android.view.View
import com.nordarex.module_truck.R
import com.nordarex.module_truck.databinding.ActivityBatteryManagerBinding
import com.nordarex.module_truck.entity.BatteryConf
import com.nordarex.module_truck.ui.dialog.WaitWakeUpDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements Function1 directly, so an instance can be passed wherever a (BatteryConf) -> Unit
 * callback is expected; it keeps the activity in order to reach its binding, handler and
 * appointment fields.
 */
internal class PollingRunLambda1(private val activity: BatteryManagerActivity) :
    Function1<BatteryConf, Unit> {

    override fun invoke(event: BatteryConf) {
        // When called off the main thread, runOnUiThread only posts the block, so this try covers
        // the posting; when already on the main thread the block runs inline inside it.
        try {
            activity.runOnUiThread {
                val mBinding: ActivityBatteryManagerBinding = activity.mBinding
                val batSoc = event.reportData.batSoc
                // A null or empty batSoc is the only test for "no data"; every other report field
                // is ignored in this branch.
                if (batSoc.isNullOrEmpty()) {
                    // 无电量数据
                    mBinding.lowPoint.visibility = View.GONE
                    mBinding.highPoint.visibility = View.GONE
                    mBinding.avePoint.visibility = View.GONE
                    mBinding.timeData.visibility = View.GONE
                    mBinding.wakeup.visibility = View.VISIBLE
                    mBinding.unwakeupTips.visibility = View.VISIBLE
                    mBinding.socRange.visibility = View.GONE // 图标范围隐藏
                    // Zeroing all eight appointment fields means the activity holds no booked heat
                    // or cool time until a later poll with a reserved flag sets them again.
                    activity.heatMakeTimeMillis = 0
                    activity.coolMakeTimeMillis = 0
                    activity.coolMakeDay = 0
                    activity.coolMakeHour = 0
                    activity.coolMakeMin = 0
                    activity.heatMakeDay = 0
                    activity.heatMakeHour = 0
                    activity.heatMakeMin = 0
                    mBinding.tvHighP.text = "-"  // 参考值
                    mBinding.tvLowP.text = "-"  // 参考值
                    mBinding.tvAveP.text = "-"  // 参考值
                    mBinding.avePointIc.setSelected(false)
                    mBinding.lowPointIc.setSelected(false)
                    mBinding.highPointIc.setSelected(false)
                    // The suggestion is hidden unless it is showing the wake-failure message, so
                    // that message stays visible through later no-data polls.
                    if (mBinding.managerSuggestion.text != "检测失败，失败原因：车辆唤醒失败") {
                        mBinding.managerSuggestion.visibility = View.GONE
                    }
                    activity.setClickable(false)

                    // 设置温度图标为未激活状态
                    mBinding.temperature.setImageResource(R.mipmap.temperature_unactivated)
                } else {
                    // 有电量数据
                    mBinding.lowPoint.visibility = View.VISIBLE
                    mBinding.highPoint.visibility = View.VISIBLE
                    mBinding.avePoint.visibility = View.VISIBLE
                    // 更新时间
                    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                    mBinding.timeData.text = "数据时间 " + sdf.format(Date(System.currentTimeMillis()))
                    mBinding.timeData.visibility = View.VISIBLE

                    // 关闭等待界面
                    activity.handler.removeCallbacks(activity.failRunnable)
                    WaitWakeUpDialog.dismiss()
                    mBinding.wakeup.visibility = View.GONE
                    // 设置温度图标为激活状态
                    mBinding.temperature.setImageResource(R.mipmap.temperature_activated)
                    // Non-numeric text becomes 0 and values above 100 show as dashes: "105" gives
                    // "--%", "abc" gives "0%", "80" gives "80%".
                    val socValue = batSoc.toIntOrNull() ?: 0
                    mBinding.soc.text = if (socValue > 100) "--%" else "$socValue%"
                    // Uses the same rule with a 3000 limit: "3500" gives "--km", "1200" gives
                    // "1200km", and unparsable text gives "0km".
                    val totalMileage = event.reportData.totalMileage.toIntOrNull() ?: 0
                    mBinding.range.text = if (totalMileage > 3000) "--km" else "${totalMileage}km"
                    //更新最高、低点参考值
                    mBinding.tvHighP.text = "${event.reportData.batTempMax}"
                    mBinding.tvLowP.text = "${event.reportData.batTempMin}"
                    mBinding.tvAveP.text = "${event.reportData.batTempAvg}"
                    // 设置加热、冷却按钮默认图片
                    mBinding.heating.setImageResource(R.drawable.selector_turn_on_off)
                    mBinding.cooling.setImageResource(R.drawable.selector_turn_on_off)
                    // 根据 batHeatSt 和 batCoolSt 的状态更新加热和冷却按钮的状态
                    mBinding.heating.isSelected = event.reportData.batHeatSt == 1
                    mBinding.cooling.isSelected = event.reportData.batCoolSt == 1

                    // Resets both rows to the "no appointment" layout; each flag block below then
                    // overrides only the views of its own side.
                    mBinding.heatTime.visibility = View.GONE
                    mBinding.heatModify.visibility = View.GONE
                    mBinding.heatCancel.visibility = View.GONE
                    mBinding.heatMake.visibility = View.VISIBLE
                    mBinding.coolTime.visibility = View.GONE
                    mBinding.coolModify.visibility = View.GONE
                    mBinding.coolCancel.visibility = View.GONE
                    mBinding.coolMake.visibility = View.VISIBLE
                    mBinding.heatModifying.visibility = View.GONE
                    mBinding.coolModifying.visibility = View.GONE
                    // 当前是否有进行中的预约，有则按钮不可点击
                    //有预约正在进行中
                    if (event.issuedCommand.reservingHeating) {//预约加热中
                        mBinding.heating.isSelected = true
                        mBinding.heatTime.text =
                            activity.formatTimestampToDateTime(event.issuedCommand.appointTime)
                        mBinding.heatTime.visibility = View.GONE
                        mBinding.heatModify.visibility = View.VISIBLE
                        mBinding.heatCancel.visibility = View.VISIBLE
                        mBinding.heatMake.visibility = View.GONE
                        mBinding.heatModifying.visibility = View.VISIBLE
                        activity.setMakeClickable(false)
                        mBinding.heatModifying.setImageResource(R.mipmap.booking)
                    }
                    if (event.issuedCommand.reservingCooling) {//预约制冷中
                        mBinding.coolTime.text =
                            activity.formatTimestampToDateTime(event.issuedCommand.appointTime)
                        mBinding.coolTime.visibility = View.GONE
                        mBinding.coolModify.visibility = View.VISIBLE
                        mBinding.coolCancel.visibility = View.VISIBLE
                        mBinding.coolMake.visibility = View.GONE
                        mBinding.coolModifying.visibility = View.VISIBLE
                        activity.setMakeClickable(false)
                        mBinding.coolModifying.setImageResource(R.mipmap.booking)
                    }
                    // The flag blocks run in order, so when several are set the last one wins; for
                    // example, reservingHeating plus cancellingHeating leaves heatTime visible
                    // with the canceling image.
                    if (event.issuedCommand.cancellingHeating) {//取消预约加热中
                        mBinding.heatTime.text =
                            activity.formatTimestampToDateTime(event.issuedCommand.appointTime)
                        mBinding.heatTime.visibility = View.VISIBLE
                        mBinding.heatModify.visibility = View.VISIBLE
                        mBinding.heatCancel.visibility = View.VISIBLE
                        mBinding.heatMake.visibility = View.GONE
                        mBinding.heatModifying.visibility = View.VISIBLE//显示取消预约中转圈
                        activity.setMakeClickable(false)
                        mBinding.heatModifying.setImageResource(R.mipmap.canceling)//设置取消预约动画
                    }
                    if (event.issuedCommand.cancellingCooling) {//取消预约制冷中
                        mBinding.coolTime.text =
                            activity.formatTimestampToDateTime(event.issuedCommand.appointTime)
                        mBinding.coolTime.visibility = View.VISIBLE
                        mBinding.coolModify.visibility = View.VISIBLE
                        mBinding.coolCancel.visibility = View.VISIBLE
                        mBinding.coolMake.visibility = View.GONE
                        mBinding.coolModifying.visibility = View.VISIBLE//显示取消预约中转圈
                        activity.setMakeClickable(false)
                        mBinding.coolModifying.setImageResource(R.mipmap.canceling)//设置取消预约动画
                    }
                    if (event.issuedCommand.modifyingHeating) {//修改预约加热中
                        mBinding.heatTime.text =
                            activity.formatTimestampToDateTime(event.issuedCommand.appointTime)
                        mBinding.heatTime.visibility = View.VISIBLE
                        mBinding.heatModify.visibility = View.VISIBLE
                        mBinding.heatCancel.visibility = View.VISIBLE
                        mBinding.heatMake.visibility = View.GONE
                        mBinding.heatModifying.visibility = View.VISIBLE//显示修改预约转圈
                        activity.setMakeClickable(false)
                        mBinding.heatModifying.setImageResource(R.mipmap.modifying)//设置修改预约动画
                    }
                    if (event.issuedCommand.modifyingCooling) {//修改预约制冷中
                        mBinding.coolTime.text =
                            activity.formatTimestampToDateTime(event.issuedCommand.appointTime)
                        mBinding.coolTime.visibility = View.VISIBLE
                        mBinding.coolModify.visibility = View.VISIBLE
                        mBinding.coolCancel.visibility = View.VISIBLE
                        mBinding.coolMake.visibility = View.GONE
                        mBinding.coolModifying.visibility = View.VISIBLE//显示修改预约转圈
                        activity.setMakeClickable(false)
                        mBinding.coolModifying.setImageResource(R.mipmap.modifying)//设置修改预约动画
                    }

                    //有预约成功等待中
                    if (event.issuedCommand.reservedHeating) {//预约加热成功
                        val (day, hour, minute) =
                            activity.convertTimestampToDayHourMinute(event.issuedCommand.appointTime)
                        activity.heatMakeTimeMillis = event.issuedCommand.appointTime
                        activity.heatMakeDay = day
                        activity.heatMakeHour = hour
                        activity.heatMakeMin = minute
                        mBinding.heatTime.text =
                            activity.formatTimestampToDateTime(event.issuedCommand.appointTime)
                        mBinding.heatTime.visibility = View.VISIBLE
                        mBinding.heatModify.visibility = View.VISIBLE
                        mBinding.heatCancel.visibility = View.VISIBLE
                        mBinding.heatMake.visibility = View.GONE
                        //有取消加热,显示取消动画
                        if (event.issuedCommand.cancellingHeating || event.issuedCommand.modifyingHeating) {
                            mBinding.heatModifying.visibility = View.VISIBLE//显示取消预约中转圈
                            activity.setMakeClickable(false)
                        } else {
                            // No cancel or modify is pending, so the spinner is hidden.
                            mBinding.heatModifying.visibility = View.GONE
                            // Only cooling flags are checked here: with reservingHeating and
                            // reservedHeating both set and no cooling flags, this passes true and
                            // replaces the earlier false.
                            activity.setMakeClickable(
                                !event.issuedCommand.reservingCooling
                                        && !event.issuedCommand.cancellingCooling
                                        && !event.issuedCommand.modifyingCooling
                            )
                        }
                    } else {
                        // Clears the stored heating appointment whenever no confirmed heating
                        // booking is reported.
                        activity.heatMakeTimeMillis = 0
                        activity.heatMakeDay = 0
                        activity.heatMakeHour = 0
                        activity.heatMakeMin = 0
                    }
                    // When reservedCooling is true, this block runs last. Clickability then ends
                    // as enabled unless a cooling cancel or modify, or a heating command, is in
                    // progress.
                    if (event.issuedCommand.reservedCooling) {//预约制冷成功
                        val (day, hour, minute) =
                            activity.convertTimestampToDayHourMinute(event.issuedCommand.appointTime)
                        activity.coolMakeDay = day
                        activity.coolMakeHour = hour
                        activity.coolMakeMin = minute
                        activity.coolMakeTimeMillis = event.issuedCommand.appointTime
                        mBinding.coolTime.text =
                            activity.formatTimestampToDateTime(event.issuedCommand.appointTime)
                        mBinding.coolTime.visibility = View.VISIBLE
                        mBinding.coolModify.visibility = View.VISIBLE
                        mBinding.coolCancel.visibility = View.VISIBLE
                        mBinding.coolMake.visibility = View.GONE
                        mBinding.coolModifying.visibility = View.GONE
                        // Any of the three branches below overrides this true, so the last
                        // setMakeClickable call in each branch decides the result.
                        activity.setMakeClickable(true)//电池控制可以按点击
                        //有取消制冷,显示取消动画
                        if (event.issuedCommand.cancellingCooling) {
                            mBinding.coolModifying.setImageResource(R.mipmap.canceling)
                            mBinding.coolModifying.visibility = View.VISIBLE
                            activity.setMakeClickable(false)
                        } else if (event.issuedCommand.modifyingCooling) {
                            mBinding.coolModifying.visibility = View.VISIBLE
                            activity.setMakeClickable(false)
                        } else {
                            // 预约成功移除动画
                            mBinding.coolModifying.visibility = View.GONE
                            // This mirrors the heating case: only heating flags are checked, so a
                            // cooling reserving flag does not turn clickability off here.
                            activity.setMakeClickable(
                                !event.issuedCommand.reservingHeating
                                        && !event.issuedCommand.cancellingHeating
                                        && !event.issuedCommand.modifyingHeating
                            )
                        }
                    } else {
                        activity.coolMakeTimeMillis = 0
                        activity.coolMakeDay = 0
                        activity.coolMakeHour = 0
                        activity.coolMakeMin = 0
                    }

                    // 更新温度文本+图标
                    activity.updateTemperaturePoints(
                        event.tempAxis.tempRange.minTemp,
                        event.tempAxis.tempRange.maxTemp,
                        event.reportData.batTempMin,
                        event.reportData.batTempMax,
                        event.reportData.batTempAvg
                    )
                    mBinding.socRange.visibility = View.VISIBLE // 图标范围显示
                    mBinding.unwakeupTips.visibility = View.GONE
                    mBinding.highPointIc.setSelected(true)
                    mBinding.lowPointIc.setSelected(true)
                    mBinding.avePointIc.setSelected(true)

                    // The suggestion is hidden first, and then the high, low and preferred checks
                    // run in order; each match overwrites the text, so the preferred message wins
                    // when more than one matches.
                    mBinding.managerSuggestion.visibility = View.GONE
                    // Both the maximum and the average must be strictly above the high thresholds;
                    // the toast depends on the cooling selection, which at this point still
                    // reflects batCoolSt == 1.
                    if (event.reportData.batTempMax > event.tempAxis.tempHigh.maxTemp
                        && event.reportData.batTempAvg > event.tempAxis.tempHigh.avgTemp
                    ) {
                        mBinding.managerSuggestion.visibility = View.VISIBLE
                        mBinding.managerSuggestion.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.icon_suggestion_tem,
                            0,
                            0,
                            0
                        )
                        mBinding.managerSuggestion.setTextColor(Color.parseColor("#31424E"))
                        if (mBinding.cooling.isSelected) {
                            mBinding.managerSuggestion.text = event.tempAxis.tempHigh.coolingToast
                        } else {
                            mBinding.managerSuggestion.text = event.tempAxis.tempHigh.toast
                        }
                    }
                    // Both the minimum and the average must be strictly below the low thresholds;
                    // the heating selection read here reflects batHeatSt == 1 or a
                    // reservingHeating flag.
                    if (event.reportData.batTempMin < event.tempAxis.tempLow.minTemp
                        && event.reportData.batTempAvg < event.tempAxis.tempLow.avgTemp
                    ) {
                        mBinding.managerSuggestion.visibility = View.VISIBLE
                        mBinding.managerSuggestion.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.icon_suggestion_tem,
                            0,
                            0,
                            0
                        )
                        mBinding.managerSuggestion.setTextColor(Color.parseColor("#31424E"))
                        if (mBinding.heating.isSelected) {
                            mBinding.managerSuggestion.text = event.tempAxis.tempLow.heatingToast
                        } else {
                            mBinding.managerSuggestion.text = event.tempAxis.tempLow.toast
                        }
                    }
                    //直接显示适宜状态
                    if (event.reportData.batTempMax < event.tempAxis.tempPref.maxTemp
                        && event.reportData.batTempMin > event.tempAxis.tempPref.minTemp
                    ) {
                        // This check uses only the maximum and minimum against strict bounds, with
                        // no average; for example, a pref range of 15 to 35 with readings of 20
                        // and 30 matches.
                        mBinding.managerSuggestion.visibility = View.VISIBLE
                        mBinding.managerSuggestion.setTextColor(Color.parseColor("#31424E"))
                        mBinding.managerSuggestion.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.icon_suggestion_tem,
                            0,
                            0,
                            0
                        )
                        mBinding.managerSuggestion.text = event.tempAxis.tempPref.toast
                    }
                    // The final selection is any nonzero status; it is applied after the
                    // suggestion checks, which read the earlier selection.
                    if ((event.reportData.batHeatSt == 0)) {
                        mBinding.heating.isSelected = false
                    } else {
                        mBinding.heating.isSelected = true
                    }
                    if ((event.reportData.batCoolSt == 0)) {
                        mBinding.cooling.isSelected = false
                    } else {
                        mBinding.cooling.isSelected = true
                    }
                    // Controls are turned on only at the end of the data branch, after all views
                    // have been updated.
                    activity.setClickable(true)
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
