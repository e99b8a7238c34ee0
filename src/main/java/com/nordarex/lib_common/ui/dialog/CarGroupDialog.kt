/*
 * Shows a bottom-anchored dialog in which the user picks a start date and an end date, each shown
 * as yyyy-MM-dd text. The companion show builds the dialog, stores the caller's callback in result
 * and shows it on the top activity; onCreateView then renders the Compose layout. Compose state
 * holds which date is being edited (0 for none, 1 for start, 2 for end) and both dates as epoch
 * milliseconds. The date texts, the confirm button and the wheel content receive these same state
 * objects. setDataForWheelView moves the dataPicker wheels to a given year, month and day, and
 * onDestroy clears dataPicker.
 */
package com.nordarex.lib_common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import cn.addapp.pickers.widget.WheelView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.clEngineColor
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_eff1f2

import picker.DataPicker

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.jvm.internal.Ref

class CarGroupDialog : BaseDialogHelper() {

    companion object {
        /**
         * Needs the top activity to be a FragmentActivity, because its supportFragmentManager
         * hosts the dialog; tapping outside or pressing back cancels it.
         */
        fun show(
             resultBlock: (String, String) -> Unit
        ) {

            val helper = CarGroupDialog().apply {
                this.result = resultBlock
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setAnimations(R.style.dialog_anim_bottom)
            }
            val topActivity = ActivityUtils.getTopActivity()
            helper.show((topActivity as FragmentActivity).supportFragmentManager)
        }
    }

    /**
     * Defaults to a no-op so the dialog can run before show assigns the caller's callback.
     */
    var result: (String, String) -> Unit = { _, _ -> }


    /**
     * The dialog's whole view is the Compose tree returned by ComposeViewBindLife.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeViewBindLife {
            TimeDialogLayout()

        }
    }


    @Composable
    @Preview
    private fun TimeDialogLayout() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val currentTime = System.currentTimeMillis()
        // Splits today's yyyy-MM-dd text into three ints (year, month, day); toInt drops leading
        // zeros, so "05" becomes 5.
        val currentmonth = TimeUtils.millis2String(currentTime, SimpleDateFormat("yyyy-MM-dd"))!!.split("-").map { it.toInt() }

        val scope = rememberCoroutineScope()
        ConstraintLayout(modifier = Modifier.padding(start = 16.dp , top = 44.dp , end = 16.dp , bottom = 16.dp).fillMaxSize().clip(
            RoundedCornerShape(16.dp)).statusBarsPadding().background(cl_eff1f2).padding(top = 13.dp)) {

            // 0 hides the wheel; otherwise it equals left.element or right.element, depending on
            // which date is being edited.
            val stateDelegate = remember {
                mutableStateOf(0)
            }
            val value by stateDelegate
            // Holds epoch milliseconds, as endtime does.
            val startTimeStrDelegate = remember{ mutableStateOf(currentTime) }
            val startime by startTimeStrDelegate
            // The end date also starts at the current time, so both texts first show today.
            val endTimeStrDelegate = remember{ mutableStateOf(currentTime)}
            val endtime by endTimeStrDelegate

            // Six references from one createRefs call, used by the constrainAs blocks below.
            val (titl, cancel, confirm, name, date1, date2) = createRefs()
            // Held in an ObjectRef so CarGroupDialogTimeContent can constrain the wheel against
            // the same reference.
            val time = Ref.ObjectRef<ConstrainedLayoutReference>().apply { element = createRef() }
            // value is left.element while the start is edited, right.element for the end; 0 hides the wheel.
            val left = Ref.IntRef().apply { element = 1 }
            val right = Ref.IntRef().apply { element = 2 }
            // Built on each composition from the shared selection and date states, then passed
            // into the wheel content.
            val onWheelListener = Ref.ObjectRef<() -> Unit>().apply {
                element = OnWheelListenerAction(left, this@CarGroupDialog, right, stateDelegate, startTimeStrDelegate, endTimeStrDelegate)
            }

            // With SpreadInside, name and date2 sit at the chain's ends and date1 spreads between
            // them; name also sits between cancel and confirm horizontally.
            createVerticalChain(name, date1, date2, chainStyle = ChainStyle.SpreadInside)
            createHorizontalChain(cancel, name, confirm, chainStyle = ChainStyle.SpreadInside)

            // The title is centred in both directions of the parent.
            Text(text = "发票抬头", fontSize = 16.sp, color = Color.Black , modifier = Modifier.constrainAs(titl){

                centerHorizontallyTo(parent)
                centerVerticallyTo(parent)
            })
            Text(text = "取消", fontSize = 14.sp, color = clEngineColor , modifier = Modifier
                .constrainAs(cancel) {

                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(name.start)
                    bottom.linkTo(parent.bottom)
                }
                .clickable {
                    // Closes the dialog without calling result; the AllowingStateLoss variant does
                    // not throw if the host has already saved its state.
                    dismissAllowingStateLoss()
                })

            Text(text = "自定义", fontSize = 17.sp, color = Color.Black, fontWeight = FontWeight.Medium, modifier = Modifier.constrainAs(name) {})
            // ConfirmClickAction receives both date states and the selection state.
            Text(text = "确定", fontSize = 17.sp, color = cl_0a59f7, fontWeight = FontWeight.Medium, modifier = Modifier
                .constrainAs(confirm) {
                    start.linkTo(name.end)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .clickable(onClick = ConfirmClickAction(left, this@CarGroupDialog, right, endTimeStrDelegate, startTimeStrDelegate, stateDelegate)))
            // Highlighted in cl_0958F6 while the start date is being edited; a tap goes to
            // TimeDialogStartWheelAction with the start state.
            Text(text = DataFormat(startime), fontSize = 16.sp, color = if (value == left.element) cl_0958F6 else cl_041825, modifier = Modifier
                .constrainAs(date1) { centerHorizontallyTo(parent) }
                .clickable(onClick = TimeDialogStartWheelAction(left, this@CarGroupDialog, stateDelegate, startTimeStrDelegate)))
            // Works like the start text, but compares against right.element and writes to the
            // end-date state.
            Text(text = DataFormat(endtime), fontSize = 16.sp, color = if (value == right.element) cl_0958F6 else cl_041825, modifier = Modifier
                .constrainAs(date2) { centerHorizontallyTo(parent) }
                .clickable(onClick = TimeDialogEndWheelAction(right, this@CarGroupDialog, stateDelegate, endTimeStrDelegate)))
            // Pinned to the parent's bottom; it fades in when a date is selected and fades out
            // when value returns to 0.
            AnimatedVisibility(visible = value != 0, modifier = Modifier.constrainAs(time.element) {
                bottom.linkTo(parent.bottom)
            }, enter = fadeIn(), exit = fadeOut()) {
                // CarGroupDialogTimeContent yields a lambda that is invoked here with the
                // AnimatedVisibility scope.
                CarGroupDialogTimeContent(this@ConstraintLayout, time, left, right, this@CarGroupDialog, currentmonth, onWheelListener, stateDelegate)(this)
            }
        }






    }



    /**
     * Stays null unless something assigns it; while it is null, setDataForWheelView does nothing.
     */
    var dataPicker: DataPicker? = null



    /**
     * Drops the picker reference when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dataPicker = null
    }

    /**
     * 设置默认选中时间（list:年、月、日）
     * @param list
     */
    fun setDataForWheelView(list: List<String>) {
        // Wheels are matched by their child index in the layout: 0 gets year, 1 month and 2 day,
        // and other indices are skipped. indexOf returns -1 for a value missing from its list, and
        // that -1 is assigned as it stands; the 0 fallback applies only when the picker or the
        // list is null. list needs at least three entries, and wheelLayout must return a
        // LinearLayout.
        dataPicker?.let { picker ->
            (picker.wheelLayout() as LinearLayout).let { layout ->
                for (i in 0 until layout.childCount) {
                    if (layout.getChildAt(i) is WheelView) {
                        val wheelView = layout.getChildAt(i) as WheelView
                        when (i) {
                            0 -> {
                                wheelView.currentItem = dataPicker?.yearList?.indexOf(list[0]) ?: 0

                            }

                            1 -> {
                                wheelView.currentItem = dataPicker?.monthList?.indexOf(list[1]) ?: 0

                            }

                            2 -> {
                                wheelView.currentItem = dataPicker?.dayList?.indexOf(list[2]) ?: 0
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone, creating a new
     * SimpleDateFormat on each call.
     */
    fun DataFormat(milliseconds: Long) = TimeUtils.millis2String(milliseconds, SimpleDateFormat("yyyy-MM-dd"))
}
