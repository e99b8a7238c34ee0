/*
 * Handles a chosen time range given as millisecond strings. It writes a "yy.MM.dd-yy.MM.dd" label
 * to Constans.timeFilterValue, stores the start and end dates, sets dateType to 4, then may
 * refresh the activity.
 */
package com.nordarex.module_serve.ui.activity

import android.content.ContentValues
import android.util.Log
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.module_serve.constant.Constans
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

internal class PowerConsumptionRankingListActivity_TimeFilter_1_4_1_1 (
    private val activity: PowerConsumptionRankingListActivity
) : Function2<String, String, Unit> {
    override fun invoke(start: String, end: String) {
        // start and end must parse as Long, because a non-numeric string makes toLong throw
        // NumberFormatException before any shared state is written.
        val startText = TimeUtils.millis2String(start.toLong(),  SimpleDateFormat("yy.MM.dd"))
        val endText = TimeUtils.millis2String(end.toLong(),  SimpleDateFormat("yy.MM.dd"))
        Constans.timeFilterValue = "$startText-$endText"
        Log.d(ContentValues.TAG, "TimeFilter-start: $start")
        Log.d(ContentValues.TAG, "TimeFilter-end: $end")
        //当天的话传递相差天数
        if (start == end){
            // A single-day pick is turned into whole days before now, and DAYS.convert truncates.
            // For example, a start 2.5 days ago gives 2, which getXDayBeforeTime then turns into
            // the start and end dates.
            val startXDay = TimeUnit.DAYS.convert(System.currentTimeMillis() - start.toLong(), TimeUnit.MILLISECONDS)
            val endXDay = TimeUnit.DAYS.convert(System.currentTimeMillis() - end.toLong(), TimeUnit.MILLISECONDS)
            Constans.startDate = Constans.getXDayBeforeTime(startXDay.toInt(), true)
            Constans.endDate = Constans.getXDayBeforeTime(endXDay.toInt(), false)
        }else {
            Constans.startDate = start
            Constans.endDate = end
        }
        Constans.dateType = 4
        // refresh runs only when mViewModel.empty is true. Otherwise the new dates are stored but
        // no reload is triggered here.
        if (!activity.mViewModel.empty) return
        activity.refresh()
    }
}
