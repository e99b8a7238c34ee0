/*
 * Builds the content of an OTATimePickerDialog for choosing an upgrade time: a title, a native
 * year-to-minute wheel picker embedded through AndroidView, a short vertical divider, and cancel
 * and confirm actions laid out around that divider. The picker is created inside the AndroidView
 * factory and also stored in the dialog's dataPicker field, so the dialog holds the same instance
 * that is on screen. startTime sets both the initial selection and the selectable year range.
 * Cancel calls dismiss, while confirm hands scope and the dialog to onConfirmClick.
 */
package com.nordarex.module_mine.ui.dialog

import android.graphics.Color as AndroidColor
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.widget.WheelView
import com.blankj.utilcode.util.ToastUtils
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.cl_ffffff
import picker.DataPicker
import kotlin.jvm.internal.Ref

/**
 * startTime is indexed 0 to 4 as year, month, day, hour, minute, so it needs at least five
 * entries. scope is not read here and is only forwarded to onConfirmClick.
 */
@Composable
fun OTATimePickerDialog.TimeDialogLayout(
    startTime: MutableList<Int>,
    scope: Ref.ObjectRef<String>
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(cl_ffffff, RoundedCornerShape(9.dp))
    ) {
        // Each of the five references is attached to exactly one child through constrainAs.
        val (vCenterLine, vTime, tvCancel, tvConfirm, tvTitle) = this.createRefs()

        Text(
            text = "预约升级时间",
            modifier = Modifier.constrainAs(tvTitle) {
                top.linkTo(parent.top)
            },
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )

        // The fixed 224dp height matches the embedded view's height, and the Box sits 20dp below
        // the title.
        Box(
            modifier = Modifier
                .height(224.dp)
                .fillMaxWidth()
                .constrainAs(vTime) {
                    top.linkTo(tvTitle.bottom, 20.dp)
                }
        ) {
            // The factory runs only when the view is created, and update is empty, so later
            // recompositions with a different startTime leave the picker unchanged. The date range
            // spans from January 1 of startTime[0] to December 31 twenty years later, for example
            // 2024-01-01 through 2044-12-31. The pick listener only shows a toast of the chosen
            // values and does not write to scope.
            AndroidView(
                factory = {
                    val picker = DataPicker(activity, 3)
                    dataPicker = picker
                    picker.setDateRangeStart(startTime[0], 1, 1)
                    picker.setDateRangeEnd(startTime[0] + 20, 12, 31)
                    picker.setTimeRangeStart(0, 0)
                    picker.setTimeRangeEnd(23, 59)
                    picker.setTitleTextSize(17)
                    picker.setCanLoop(false)
                    picker.setTextSize(16)
                    picker.setSelectedItem(startTime[0], startTime[1], startTime[2], startTime[3], startTime[4])
                    picker.setSelectedTextColor(AndroidColor.parseColor("#0053FF"))
                    picker.setUnselectedTextColor(AndroidColor.parseColor("#32424F"))
                    picker.setLabels("年", "月", "日", "时", "分")
                    picker.setWheelModeEnable(false)
                    picker.setWeightEnable(true)
                    picker.setCanceledOnTouchOutside(false)
                    picker.setShadowVisible(true)
                    picker.setHalfScreen(true)
                    picker.setOffset(2)
                    picker.setOnlyCenterLabel(false)
                    picker.setLineVisible(false)
                    val wheelLayout = picker.getContentView() as LinearLayout
                    //遍历所有子 view
                    for (j in 0 until wheelLayout.childCount) {
                        // Only WheelView children get the 3x line spacing; children of any other
                        // type are left as they are.
                        if (wheelLayout.getChildAt(j) is WheelView) {
                            val wheelView =
                                (wheelLayout.getChildAt(j)) as WheelView
                            //设置间距系数
                            wheelView.setLineSpacingMultiplier(3f)
                        }
                    }

                    val lineConfig = LineConfig()
                    lineConfig.n(0)
                    lineConfig.l(AndroidColor.parseColor("#DEDEDE"))

                    picker.setLineConfig(lineConfig)
                    picker.setOnDateTimePickListener { year, month, day, hour, minute ->
                        ToastUtils.W("$year-$month-$day $hour:$minute")
                    }
                    picker.getContentView()
                },
                modifier = Modifier
                    .height(224.dp)
                    .fillMaxWidth(),
                update = { view ->

                }
            )
        }

        // The 1dp by 24dp divider is centered horizontally and sits 32dp below the picker. Both
        // buttons align their top and bottom to it, so they share its row.
        Box(
            modifier = Modifier
                .size(1.dp, 24.dp)
                .background(cl_c4c4c4)
                .constrainAs(vCenterLine) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(vTime.bottom, 32.dp)
                }
        )

        BoxText(
            text = "取消",
            modifier = Modifier
                .height(24.dp)
                .click {
                    dismiss()
                }
                .constrainAs(tvCancel) {
                    // With fillToConstraints, the width stretches from the parent's start to 24dp
                    // before the divider, so the left half of the row becomes the cancel target.
                    start.linkTo(parent.start)
                    end.linkTo(vCenterLine.start, 24.dp)
                    top.linkTo(vCenterLine.top)
                    bottom.linkTo(vCenterLine.bottom)
                    width = Dimension.fillToConstraints

                },
            textColor = cl_0958f6,
            fontSize = 16.sp,
        )
        BoxText(
            text = "确定",
            modifier = Modifier
                .height(24.dp)
                .click {
                    // this@TimeDialogLayout is the OTATimePickerDialog receiver, not the click
                    // lambda's scope. Nothing here dismisses the dialog on confirm.
                    onConfirmClick.invoke(scope, this@TimeDialogLayout)
                }
                .constrainAs(tvConfirm) {
                    // This mirrors the cancel button: the width runs from 24dp after the divider
                    // to the parent's end.
                    start.linkTo(vCenterLine.end, 24.dp)
                    end.linkTo(parent.end)
                    top.linkTo(vCenterLine.top)
                    bottom.linkTo(vCenterLine.bottom)
                    width = Dimension.fillToConstraints
                },
            textColor = cl_0958f6,
            fontSize = 16.sp
        )

    }
}
