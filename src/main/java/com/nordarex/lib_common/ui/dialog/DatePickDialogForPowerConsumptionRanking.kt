/*
 * Shows a bottom-anchored dialog in which the user picks a start day and an end day on one shared
 * year-month-day wheel picker. The companion's show sets up the dialog and attaches it to the top
 * activity's fragment manager. onCreateView hosts a Compose layout whose header row switches which
 * of the two days the wheels edit. Scrolling a wheel writes the picked day into the start or end
 * state. Tapping the header loads the other day back into the wheels through setDataForWheelView,
 * which reaches the embedded picker through the dataPicker field.
 */
package com.nordarex.lib_common.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import cn.addapp.pickers.widget.WheelView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import picker.DataPicker
import java.text.SimpleDateFormat
import java.util.Calendar

class DatePickDialogForPowerConsumptionRanking() : BaseDialogHelper() {

    /**
     * Set when the AndroidView factory builds the picker and cleared in onDestroy; while it is
     * null, setDataForWheelView does nothing.
     */
    var dataPicker: DataPicker? = null

    /**
     * Defaults to a no-op; show replaces it with the caller's block.
     */
    var result: (start: String, end: String) -> Unit = { _, _ -> }

    companion object {

        /**
         * The top activity must be a FragmentActivity; otherwise the cast on the last line throws
         * before anything is shown.
         */
        fun show(resultBlock: (start: String, end: String) -> Unit) {
            val dialog = DatePickDialogForPowerConsumptionRanking()
            dialog.result = resultBlock
            dialog.setCanceledBack(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setAnimations(R.style.dialog_anim_bottom)
            dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    @Preview
    @Composable
    private fun TimeDialogLayout() {
        val resultEndCal = Calendar.getInstance()
        resultEndCal.add(Calendar.DAY_OF_YEAR, -1);
        resultEndCal.set(Calendar.HOUR_OF_DAY,23);
        resultEndCal.set(Calendar.MINUTE,59);
        resultEndCal.set(Calendar.SECOND,59);

        val currentTimeMillis = System.currentTimeMillis()
        // Turns the formatted day into three ints, [year, month, day], with leading zeros dropped,
        // so "07" becomes 7. These preselect the wheels. The !! throws if formatting yields null.
        val today = TimeUtils.millis2String(currentTimeMillis, SimpleDateFormat("yyyy-MM-dd"))!!.split("-").map { it.toInt() }

        rememberCoroutineScope()

        val modifier = Modifier
            .padding(16.dp, 44.dp, 16.dp, 16.dp)
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))
            .statusBarsPadding()
            .background(cl_eff1f2)
            .padding(top = 13.dp)

        ConstraintLayout(modifier = modifier) {
            // 0: the wheels edit the end date, otherwise the start date
            var resultStatus by remember { mutableStateOf(1) }
            // Both days start at the current instant, time of day included, and change only when a
            // wheel moves. The MutableState holders are kept separately so they can be passed to
            // ConfirmClick.
            val startTimeStr = remember { mutableStateOf(currentTimeMillis) }
            val endTimeStr = remember { mutableStateOf(currentTimeMillis) }
            var startTime by startTimeStr
            var endTime by endTimeStr

            val (baseRef, pickerRef, buttonRef) = createRefs()

            ConstraintLayout(
                modifier = Modifier
                    .height(40.dp)
                    .constrainAs(baseRef) {
                        top.linkTo(parent.top)
                    }
                    .fillMaxWidth()
                    .clickable {
                        // The status starts at 1, so the first tap gives 0. The wheels are then
                        // loaded with endTime's "yyyy-MM-dd" text split into three zero-padded
                        // strings, so they show the day now being edited rather than the previous
                        // one.
                        resultStatus = if (resultStatus == 0) 1 else 0
                        setDataForWheelView(DataFormat(if (resultStatus == 0) endTime else startTime).split("-"))
                    }
                    .padding(start = 15.dp, end = 15.dp)
            ) {
                // The left-aligned text shows endTime and the right-aligned text shows startTime,
                // and the two labels change whenever either state changes.
                Text(
                    text = "去: ${DataFormat(endTime)}",
                    fontSize = 14.sp,
                    color = Color.Black,
                    modifier = Modifier.constrainAs(createRef()) {
                            start.linkTo(parent.start)
                        },
                )

                Text(
                    text = "从: ${DataFormat(startTime)}",
                    fontSize = 14.sp,
                    color = Color.Black,
                    modifier = Modifier.constrainAs(createRef()) {
                        end.linkTo(parent.end)
                    },
                )
            }

            // The factory runs once, so the listener created here persists across recompositions.
            AndroidView(
                factory = { context ->
                    DataPicker(context as Activity).apply {
                        setSelectedItem(today[0], today[1], today[2])
                        setOnWheelListener { year, month, day ->
                            val time = TimeUtils.string2Millis("$year-$month-$day", SimpleDateFormat("yyyy-MM-dd"))
                            // resultStatus is read through its state delegate, so this listener
                            // uses the latest toggle value, not the value it had when the factory
                            // ran.
                            if (resultStatus == 0) {
                                endTime = time
                            } else {
                                startTime = time
                            }
                        }
                        dataPicker = this
                    }.contentView
                },
                modifier = Modifier.constrainAs(pickerRef) {
                    top.linkTo(baseRef.bottom)
                    bottom.linkTo(buttonRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The picker takes the full width and sits between the header and the confirm
                    // button.
                    width = Dimension.fillToConstraints
                }
            )

            Button (
                onClick = ConfirmClick(this@DatePickDialogForPowerConsumptionRanking, endTimeStr, startTimeStr),
                modifier = Modifier
                    .constrainAs(buttonRef) {
                        bottom.linkTo(parent.bottom)
                    }
                    .navigationBarsPadding()
                    .imePadding()
                    .fillMaxWidth()
                    .padding(16.dp, 0.dp, 16.dp, 20.dp),
                shape = RoundedCornerShape(8.dp),
            ) {
                Text("选 择", fontSize = 15.sp, fontWeight = FontWeight.W400)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the picker reference so that later calls to setDataForWheelView do nothing.
        dataPicker = null
    }

    /**
     * Expects the list as [year, month, day] strings, as produced by splitting DataFormat output
     * on "-".
     */
    fun setDataForWheelView(list: List<String>) {
        dataPicker?.apply {
            (contentView as LinearLayout).let { layout ->
                for (i in 0 until layout.childCount) {
                    if (layout.getChildAt(i) is WheelView) {//循环所有WheelView
                        val view = layout.getChildAt(i) as WheelView //查找出WheelView
                        // The wheel is chosen by its child position: position 0 takes the year, 1
                        // the month and 2 the day. WheelViews at any other position are left
                        // unchanged.
                        when(i){
                            0 -> {
                                // The list entry is looked up in the picker's years list, and the
                                // resulting index becomes the wheel's current item. The fallback
                                // of 0 applies only when dataPicker or years is null.
                                view.currentItem = dataPicker?.years?.indexOf(list[0]) ?: 0
                            }
                            1 -> {
                                view.currentItem = dataPicker?.months?.indexOf(list[1]) ?: 0
                            }
                            2 -> {
                                view.currentItem = dataPicker?.days?.indexOf(list[2]) ?: 0
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A new SimpleDateFormat is created on each call. The "yyyy-MM-dd" text is used both for the
     * labels and for the wheel lookups.
     */
    fun DataFormat(timeInMillis: Long) = TimeUtils.millis2String(timeInMillis, SimpleDateFormat("yyyy-MM-dd"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog's view is the Compose content; no XML layout is inflated.
        return ComposeViewBindLife {
            TimeDialogLayout()
        }
    }
}
