/*
 * Shows a bottom-anchored dialog where the user picks a day count, an hour and a minute on three
 * scroll wheels, and returns one combined Int. The companion's show builds the dialog, stores the
 * caller's block in result and attaches the dialog to the top activity's fragment manager.
 * onCreateView then hosts TimeDialogLayout as Compose content. Inside the layout, a local list,
 * startTime, holds the picked values: each wheel's callback writes into its own slot, and the
 * confirm button reads all slots, passes the combined value to result, waits, then dismisses.
 */
package com.nordarex.module_mine.ui.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.helper.compose.noRippleClick
import com.nordarex.lib_common.R
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import picker.DataPicker
import java.text.SimpleDateFormat

/**
 * 时间选择弹框
 */
class OTATimePickerDialog : BaseDialogHelper() {

    companion object {

        /**
         * The cast requires the current top activity to be a FragmentActivity; any other activity
         * type throws ClassCastException before anything is shown. Both the back key and a tap
         * outside close the dialog, and resultBlock replaces the default empty callback.
         */
        fun show(resultBlock: (time: Int) -> Unit) {
            OTATimePickerDialog().apply {
                this.result = resultBlock
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setAnimations(R.style.dialog_anim_bottom)
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    /**
     * Called once with the combined duration when confirm is pressed; the default empty block
     * means a dialog created without show reports nothing.
     */
    var result: (time: Int) -> Unit = {}
    var dataPicker: DataPicker? = null


    @Preview
    @Composable
    private fun TimeDialogLayout() {
        // The pattern makes splitting on slashes yield five numbers: year, month, day, hour,
        // minute. At 14:05, for example, the list ends with 14 and 5, so the hour and minute
        // wheels open on the current clock time. The list is rebuilt every time this composable
        // runs.
        val startTimeStr =
            TimeUtils.millis2String(
                System.currentTimeMillis(),
                SimpleDateFormat("yyyy/MM/dd/HH/mm")
            )

        val startTime = arrayListOf<Int>()
        startTimeStr.split("/").forEach {
            startTime.add(it.toInt())
        }
        Log.e("aaa", "startTime==$startTime")
        // This scope belongs to the composition, so the confirm coroutine, including its delay, is
        // cancelled if the content leaves the composition first.
        val scope = rememberCoroutineScope()
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 20.dp),
            animationSpec = tween()
        ) {
            // Each wheel column and its title get 30% of the width, and in the button row the
            // cancel text takes 15% and the confirm button 85%.
            val (title0, title1, title2, title3, title4, btnCancel, btnSure, clDays, clHours, clMinute) = createRefs()
            val columnWidth = Modifier.fillMaxWidth(0.30f)
            val cancelWidth = Modifier.fillMaxWidth(0.15f)
            fun Modifier.confirmWidth() = fillMaxWidth(0.85f)

            Text(
                text = stringResource(R.string.air_time),
                modifier = Modifier.constrainAs(title0) {
                    top.linkTo(parent.top)
                },
                fontSize = 15.sp,
                color = Color.Black,
                textAlign = TextAlign.Center,
            )

            Text(
                stringResource(R.string.text_days),
                modifier = Modifier
                    .constrainAs(title1) {
                        top.linkTo(title0.bottom, 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(clHours.start)
                        width = Dimension.fillToConstraints
                    }
                    .then(columnWidth),
                fontSize = 15.sp,
                color = Color.Black,
                textAlign = TextAlign.Center,
            )

            Text(
                stringResource(R.string.h),
                modifier = Modifier
                    .constrainAs(title2) {
                        top.linkTo(title1.top)
                        start.linkTo(clDays.end)
                        end.linkTo(clMinute.start)
                        width = Dimension.fillToConstraints
                    }
                    .then(columnWidth),
                fontSize = 15.sp,
                color = Color.Black,
                textAlign = TextAlign.Center,

                )

            Text(
                stringResource(R.string.text_minute),
                modifier = Modifier
                    .constrainAs(title3) {
                        top.linkTo(title1.top)
                        start.linkTo(clHours.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .then(columnWidth),
                fontSize = 15.sp,
                color = Color.Black,
                textAlign = TextAlign.Center,
            )


            // The day wheel offers 1 to 14, while the hour and minute wheels cover a full clock.
            val rangeDays = 1..14
            val rangeHour = 0..23
            val rangeMinute = 0..59
            val rateHeight = 1.5
            // Slot 0 first held the year; here it is reused for the day count and reset to 1 each
            // time this block runs. Slots 1 and 2 (month and day) are never read afterwards.
            startTime[0] = rangeDays.first
            // Each wheel opens at its startTime slot, and its callback overwrites that same slot
            // with the chosen value, which is what the confirm button later reads.
            SimpleClockLayout(
                list = rangeDays.toMutableList(),
                modifier = Modifier.constrainAs(clDays) {
                    start.linkTo(parent.start)
                    // The negative margin pulls the wheel 30dp up so that it overlaps the title
                    // row.
                    top.linkTo(title1.bottom, (-30).dp)
                    end.linkTo(clHours.start)
                    width = Dimension.fillToConstraints
                }.then(columnWidth),
                rateHeight,
                start = startTime[0]
            ) { days, _ ->
                startTime[0] = days
            }

            SimpleClockLayout(
                list = rangeHour.toMutableList(),
                modifier = Modifier.constrainAs(clHours) {
                    top.linkTo(title1.bottom, (-30).dp)
                    start.linkTo(clDays.end)
                    end.linkTo(clMinute.start)
                    width = Dimension.fillToConstraints
                }.then(columnWidth),
                rateHeight,
                start = startTime[3]
            ) { hour, _ ->
                startTime[3] = hour
            }


            SimpleClockLayout(
                list = rangeMinute.toMutableList(),
                modifier = Modifier.constrainAs(clMinute) {
                    top.linkTo(title1.bottom, (-30).dp)
                    start.linkTo(clHours.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }.then(columnWidth),
                rateHeight,
                start = startTime[4]
            ) { minute, _ ->
                startTime[4] = minute
            }
            // Cancel only dismisses; result is not invoked, so the caller receives nothing.
            Text(
                stringResource(R.string.text_cancel),
                modifier = Modifier
                    .noRippleClick { dismiss() }
                    .constrainAs(btnCancel) {
                        top.linkTo(clDays.bottom, 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(btnSure.start)
                        width = Dimension.fillToConstraints
                    }
                    .then(cancelWidth),
                fontSize = 15.sp,
                color = Color.Black,
                textAlign = TextAlign.Center,
            )
            Button(
                onClick = {
                    scope.launch {
                        // Because of async followed by await, result runs to completion before the
                        // 1200 ms delay and the dismiss, so the caller gets the value while the
                        // dialog is still on screen.
                        async {
                            // Worked case: 2 days, hour 3 and minute 10 give 2*DAY + 3*HOUR +
                            // 10*MINUTE, and when isSupportTwenty4Hours() is false, HOUR_HALF is
                            // added once on top. The day term is widened to Long first, so the sum
                            // is computed as a Long.
                            val allLong: Long =
                                startTime[0].toLong() * AirMinutes.DAY +
                                        (if (isSupportTwenty4Hours()) startTime[3] * AirMinutes.HOUR else startTime[3] * AirMinutes.HOUR + AirMinutes.HOUR_HALF) +
                                                startTime[4] * AirMinutes.MINUTE
                            // toInt keeps only the low 32 bits, so a total above Int.MAX_VALUE
                            // would wrap around before it reaches the caller.
                            result.invoke(allLong.toInt())
                        }.await()
                        delay(1200)
                        dismiss()

                    }
                },
                colors = ButtonDefaults.buttonColors(Color(0xff00cc99)),
                modifier = Modifier
                    .constrainAs(btnSure) {
                        top.linkTo(clDays.bottom, 20.dp)
                        start.linkTo(btnCancel.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .then(Modifier.confirmWidth())
                    .padding(horizontal = 8.dp),
            ) {
                Text(
                    text = stringResource(R.string.confirm),
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super so the destroyed dialog no longer references a picker.
        dataPicker = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog's view is a Compose host whose only content is TimeDialogLayout, so all
        // layout and interaction come from that composable.
        return ComposeViewBindLife {
            TimeDialogLayout()
        }
    }

}
