/*
 * Builds the time-picker panel inside an enclosing ConstraintLayout. The panel is a rounded,
 * tinted inner ConstraintLayout pinned to the bottom of its parent. It holds a title, a wheel view
 * created through AndroidView, and a thin bar. The title text comes from comparing selection with
 * left and right. Creating and updating the wheel is handed to TimeDialogPickerFactory and
 * TimeDialogPickerUpdate, which receive ranking, defTimeStr and onWheelListener. The wheel and the
 * bar are positioned relative to the title and wheel references through constraint helpers.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_F5F7F8

/**
 * As an extension on ConstraintLayoutScope, constrainAs(timeRef) applies to the enclosing layout,
 * so timeRef must come from that same scope.
 */
@Composable
internal fun ConstraintLayoutScope.TimeDialogAnimatedContent(
    animatedScope: AnimatedVisibilityScope,
    timeRef: ConstrainedLayoutReference,
    left: Int,
    right: Int,
    ranking: DatePickDialogForPowerConsumptionRanking,
    defTimeStr: List<Int>,
    onWheelListener: () -> Unit,
    selection: MutableState<Int>,
) {

    //时间选择器
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(16.dp))
        .background(cl_F5F7F8)
        .constrainAs(timeRef) {
            // Bottom-anchored and horizontally centred, the panel grows upward with its content
            // because its height is wrap-content.
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
        }) {
        //选择时间-wheel
        val (timeTitleRef, pickerRef, pickerConstraintRef) = createRefs()

        // AndroidView calls factory once to create the view and calls update after creation and on
        // later recompositions. The wheel is 220 dp tall, of which 20 dp is bottom padding, and it
        // is placed below the title reference.
        AndroidView(
            factory = TimeDialogPickerFactory(ranking, defTimeStr, onWheelListener),
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .padding(bottom = 20.dp)
                .constrainAs(pickerRef, TimeDialogPickerConstraint(timeTitleRef)),
            update = TimeDialogPickerUpdate
        )

        // A value equal to left gives the start-time title and a value equal to right gives the
        // end-time title. Any other value leaves the title empty. If left equals right, the first
        // branch wins.
        DwText(
            text = when (selection.timeDialogSelection()) {
                left -> "开始时间"
                right -> "结束时间"
                else -> ""
            },
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(cl_F5F7F8)
                .padding(start = 16.dp, top = 20.dp, bottom = 32.dp)
                .constrainAs(timeTitleRef, TimeDialogTitleConstraint),
        )

        // This 20 dp strip uses the panel colour and is placed against the wheel through
        // TimeDialogBarConstraint.
        Box(
            modifier = Modifier
                .height(20.dp)
                .fillMaxWidth()
                .background(cl_F5F7F8)
                .constrainAs(pickerConstraintRef, TimeDialogBarConstraint(pickerRef))
        )
    }

}
