/*
 * Builds the body of a date-picker dialog inside a Compose ConstraintLayout: a title, a wheel date
 * picker hosted through AndroidView, a short divider, and cancel and confirm buttons placed on
 * either side of it. Each call to invoke records the scope's helper hash, resets the scope,
 * declares every reference and constraint anew, and then compares the hash again. The picker view
 * is stored on the dialog when it is created. The start flag and the two time lists passed in
 * decide the title and the initial selection.
 */
package com.nordarex.module_mine.ui.dialog

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_c4c4c4

import cn.addapp.pickers.common.LineConfig
import kotlin.jvm.internal.Ref
import picker.DateWheelPicker

class TimeDialogLayoutConstraintLayout5(
    private val `$contentTracker`: MutableState<Unit>,
    private val `$scope`: ConstraintLayoutScope,
    private val `$changed`: Int,
    private val `$onHelpersChanged`: () -> Unit,
    private val `$dialog`: TimePickerDialog,
    private val `$startTime`: List<Int>,
    private val `$endTime`: List<Int>,
    private val `$scope$inlined`: Ref.ObjectRef<*>,
) {
  @Composable
  operator fun invoke() {
    // Touches the shared tracker state before any constraints are declared, so whatever observes
    // that state sees this content as recomposed.
    `$contentTracker`.value = Unit
    // The hash is read before reset so it can be compared with the value left after the new
    // constraints are declared below.
    val helpersHashCode = `$scope`.helpersHashCode
    `$scope`.reset()
    with(`$scope`) {
      // Five references are destructured by position, so this order fixes which reference is the
      // divider, the picker, each button and the title.
      val refs = `$scope`.createRefs()
      val centerLine = refs.component1()
      val timeView = refs.component2()
      val cancelButton = refs.component3()
      val confirmButton = refs.component4()
      val title = refs.component5()
      Text(
        text = if (`$dialog`.start) "开始时间" else "结束时间",
        modifier = Modifier.constrainAs(title) {
          top.linkTo(parent.top)
        },
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        color = Color.Black)
      Box(modifier = Modifier.height(175.dp).fillMaxWidth().constrainAs(timeView) {
        top.linkTo(title.bottom, 20.dp)
      }) {
        // The factory runs when the view is created, and it stores the picker on the dialog so
        // other code holding the dialog can reach the current selection.
        AndroidView(factory = {
          var timePickerView = DateWheelPicker(`$dialog`.activity)
          `$dialog`.dataPicker = timePickerView
          timePickerView.setOffset(2)
          timePickerView.setTextSize(24)
          timePickerView.setSelectedTextColor(AndroidColor.parseColor("#0053FF"))
          timePickerView.setUnSelectedTextColor(AndroidColor.parseColor("#32424F"))
          timePickerView.setLabel("年", "月", "日")
          timePickerView.setRangeStart(`$startTime`.get(0), 1, 1)
          timePickerView.setRangeEnd(`$startTime`.get(0) + 20, 12, 31)
          if (`$dialog`.start) {
            // Only indices 0 to 2 are read, so a list with fewer than three elements throws
            // IndexOutOfBoundsException.
            timePickerView.setSelectedItem(`$startTime`.get(0), `$startTime`.get(1), `$startTime`.get(2))
          } else {
            timePickerView.setSelectedItem(`$endTime`.get(0), `$endTime`.get(1), `$endTime`.get(2))
          }

          timePickerView.setGravity(17)
          timePickerView.setWeightEnable(true)
          timePickerView.setCanLoop(false)
          var lineConfig = LineConfig()
          lineConfig.n(0)
          lineConfig.l(AndroidColor.parseColor("#DEDEDE"))
          timePickerView.setLineConfig(lineConfig)
          timePickerView.setShadowVisible(false)
          timePickerView.setLineVisible(false)
          timePickerView.getContentView()
        })
      }
      // This 1dp-wide divider is centred horizontally and placed 32dp below the picker, and both
      // buttons are positioned relative to it.
      Box(modifier = Modifier.size(1.dp, 24.dp).background(cl_c4c4c4).constrainAs(centerLine) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(timeView.bottom, 32.dp)
      })
      BoxText(text = "取消", textColor = cl_0958f6, fontSize = 16.sp,
          modifier = Modifier.height(24.dp).click {
            `$dialog`.dismiss()
          }.constrainAs(cancelButton) {
            top.linkTo(centerLine.top)
            bottom.linkTo(centerLine.bottom)
            // Together with the start link and fillToConstraints, the cancel button spans from the
            // parent's start to 24dp left of the divider.
            end.linkTo(centerLine.start, 24.dp)
            start.linkTo(parent.start)
            width = Dimension.Companion.fillToConstraints
          })
      // The click handler and the constraints come from separate objects, and the constraints
      // receive the divider as their anchor.
      BoxText(text = "确定", textColor = cl_0958f6, fontSize = 16.sp,
          modifier = Modifier.height(24.dp).click(ConfirmClick(`$scope$inlined`, `$dialog`))
              .constrainAs(confirmButton, ConfirmConstraints(centerLine)))
    }
    // Helpers changed during this composition: let the layout know after it is applied
    if (`$scope`.helpersHashCode != helpersHashCode) {
      // SideEffect runs only after this composition is applied, so the callback fires after the
      // changed helpers are in place.
      SideEffect({
        `$onHelpersChanged`.invoke()
      })
    }
  }
}
