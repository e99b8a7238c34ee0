/*
 * Shows a bottom dialog where the user picks a start or end time on a wheel picker and submits it.
 * The picked times live in the companion fields startTime and endTime, so both sides outlive any
 * one dialog. show() creates the dialog with a flag for which side it edits and a callback. The
 * Compose layout hosts the picker in an AndroidView, writes each selection into the matching
 * companion field and label, and on submit passes both times to the callback. showTimeChooser
 * wraps show() and turns the stored times into formatted text and a day count.
 */
package com.nordarex.module_mine.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.helper.compose.noRippleClick
import picker.DataPicker
import java.text.SimpleDateFormat

class TimePickerDialog : BaseDialogHelper() {
    /**
     * Set from the AndroidView update block and cleared in onDestroy, so the picker is only
     * reachable while the dialog is alive.
     */
    var dataPicker: DataPicker? = null
    //true->startTime false->endTime
    var start = true
    companion object {
        /**
         * These times are companion-level, so they are shared by every dialog and keep their
         * values after it closes. A side never submitted stays at 0.
         */
        var startTime = 0L
        var endTime = 0L

        /**
         * The first apply sets the side and the callback before the dialog is shown, because the
         * layout reads both. The second apply sets cancel, gravity and animation. The top activity
         * is cast to FragmentActivity for its fragment manager.
         */
        fun show(start: Boolean, resultBlock: (String) -> Unit) {
            TimePickerDialog().apply {
                this.start = start
                this.result = resultBlock
            }.apply {
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }

        /**
         * Picks the start (start = true) or end time of a share on activity, then hands back the
         * picked time as text and the whole days between the two times, -1 until both are picked.
         */
        fun showTimeChooser(activity: FragmentActivity, start: Boolean, block: (time: String, days: Int) -> Unit) {
            // The string from show() is ignored here, and the companion fields are read directly.
            show(start) {
                // Integer division truncates partial days. For example, endTime - startTime =
                // 216,000,000 ms is 2.5 days, which gives 2.
                val days = if (endTime > 0 && startTime > 0) {
                    ((endTime - startTime) / TimeConstants.DAY).toInt()
                } else -1
                // Only the side that was just edited is formatted and returned.
                block(TimeUtils.millis2String(if (start) startTime else endTime, "yyyy-MM-dd HH:mm:ss"), days)
            }
        }
    }

    @Preview
    @Composable
    private fun TimeDialogLayout() {
        // Splits today's date into [year, month, day]. Only the year (index 0) is used, to bound
        // the picker range.
        val startTimeArray = TimeUtils.millis2String(System.currentTimeMillis(), SimpleDateFormat("yyyy/MM/dd"))
            .split("/").map { it.toInt() }
        // This is the same split done for tomorrow. Near a year end, its year can differ from
        // startTimeArray's.
        val endTimeArray = TimeUtils.millis2String(System.currentTimeMillis() + TimeConstants.DAY, SimpleDateFormat("yyyy/MM/dd"))
            .split("/").map { it.toInt() }
        val coroutineScope = rememberCoroutineScope()

        ConstraintLayout(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            // The refs sperateLine and tip hold the start and end value texts. The later
            // constraints link against those names.
            val (startTimeTv, sperateLine, endTimeTv, tip, sure, dataPicker) = createRefs()

            // Texts shown next to the labels, updated when the picker selects a time
            var startTimeText by remember {
                // Formats today as a date, then parses it back with the date-only pattern, which
                // drops the time of day. The label therefore starts at midnight today and shows
                // 00:00:00.
                mutableStateOf(TimeUtils.millis2String(TimeUtils.string2Millis(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd "), "yyyy-MM-dd") , "yyyy-MM-dd HH:mm:ss"))
            }
            var endTimeText by remember {
                // This is the same truncation applied one day later. TimeConstants.DAY = 86,400,000
                // ms, which fits in an Int.
                mutableStateOf(TimeUtils.millis2String(TimeUtils.string2Millis(TimeUtils.millis2String(System.currentTimeMillis() + TimeConstants.DAY, "yyyy-MM-dd "), "yyyy-MM-dd") , "yyyy-MM-dd HH:mm:ss"))
            }

            Text(text = "开始时间", modifier = Modifier.constrainAs(startTimeTv) {
                start.linkTo(parent.start, 0.dp)
                top.linkTo(parent.top, 21.5.dp)
            })

            // This modifier is shared by both value texts so the two boxes look the same. Each
            // text adds its own constraints on top of it.
            val inline = Modifier
                .wrapContentWidth()
                .height(33.5.dp)
                .border(0.5.dp, Color(0xFFDCE0EF), RoundedCornerShape(5.dp))
                .padding(start = 10.dp, end = 37.dp, top = 9.5.dp, bottom = 9.5.dp)

            Text(
                text = startTimeText, modifier = inline.constrainAs(sperateLine) {
                start.linkTo(startTimeTv.end, 7.dp)
                top.linkTo(parent.top, 16.5.dp)
            })

            Text(text = "结束时间", modifier = Modifier.constrainAs(endTimeTv) {
                start.linkTo(parent.start, 0.dp)
                top.linkTo(startTimeTv.bottom, 21.5.dp)
            })

            Text(
                text = endTimeText, modifier = inline.constrainAs(tip) {
                start.linkTo(endTimeTv.end, 7.dp)
                // The end value text sits below the start value text (sperateLine), not below its
                // own label.
                top.linkTo(sperateLine.bottom, 16.5.dp)
            })

            Text(text = "提交", modifier = Modifier
                .constrainAs(sure) {
                    width = Dimension.value(104.dp)
                    height = Dimension.value(34.dp)
                    start.linkTo(parent.start, 0.dp)
                    end.linkTo(parent.end, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                }
                .background(Color(0xFF0091FF), RoundedCornerShape(5.dp))
                .noRippleClick {
                    // A side submitted without scrolling takes the time the picker shows, now.
                    if (start && startTime == 0L) startTime = TimeUtils.getNowMills()
                    // A side that was already set, in this dialog or an earlier one, is kept
                    // rather than overwritten.
                    if (!start && endTime == 0L) endTime = TimeUtils.getNowMills()
                    // The callback receives both times as millis joined by a comma, for example
                    // "1000,0" when only the start side is set.
                    result.invoke("${startTime},${endTime}")
                    // The dialog closes right after the callback, so the callback runs while the
                    // dialog still exists.
                    dismiss()
                }, textAlign = TextAlign.Center)

            // The factory builds the picker in hour-minute-second mode. Its listener writes
            // straight into the companion fields and the Compose state, so the label updates as
            // the wheels move.
            AndroidView(factory = {context ->
                DataPicker(
                    context,
                    DataPicker.MODE_HMS,
                    object : DataPicker.OnTimeSelectedListener {
                        override fun onTimeSelected(
                            timePickerView: DataPicker?,
                            millSecond: Long
                        ) {
                            // The dialog's start flag decides which side a selection updates. The
                            // other side's field and label stay unchanged.
                            if (start) {
                                startTime = millSecond
                                startTimeText = TimeUtils.millis2String(millSecond, "yyyy-MM-dd HH:mm:ss")
                            } else {
                                endTime = millSecond
                                endTimeText = TimeUtils.millis2String(millSecond, "yyyy-MM-dd HH:mm:ss")
                            }
                        }
                    })
            }, update = {
                this@TimePickerDialog.dataPicker = it
                if (start) {
                    // Limits the selectable years to the current year and the two that follow. For
                    // example, year Y allows Y to Y+2.
                    it.setRange(startTimeArray[0], startTimeArray[0] + 2)
                } else {
                    // The end side uses tomorrow's year as the lower bound of its range.
                    it.setRange(endTimeArray[0], endTimeArray[0] + 2)
                }
                it.setTime(TimeUtils.getNowMills())
                it.cyclic = false
            }, modifier = Modifier
                .constrainAs(dataPicker) {
                    // The picker is anchored below the start label, so it sits in the same
                    // vertical region as the time rows.
                    top.linkTo(startTimeTv.bottom, 0.dp)
                    start.linkTo(parent.start, 0.dp)
                    end.linkTo(parent.end, 0.dp)
                }
                .wrapContentHeight()
                .background(Color.White))
        }
    }

    /**
     * This defaults to a no-op, so submitting without a callback from show() does nothing beyond
     * setting the times.
     */
    var result: (String) -> Unit = {}
    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference set in the AndroidView update block so the view is not held after
        // destruction.
        dataPicker = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog's whole content is the Compose layout, returned as the fragment's view.
        return ComposeViewBindLife {
            TimeDialogLayout()
        }
    }
}
