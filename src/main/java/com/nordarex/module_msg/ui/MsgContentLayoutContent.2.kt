/*
 * Builds a message detail screen inside a ConstraintLayout scope. It shows a title with a plate
 * number or VIN, a date and time row, and a scrollable body, with a gradient strip and a spacer
 * fixed near the bottom of the body. Each composition writes contentTracker, resets the scope and
 * creates fresh refs before it constrains the children. When composition finishes, a SideEffect
 * receives the scope, the start and end states and the channel.
 */
package com.nordarex.module_msg.ui

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_common.helper.DateFormatHMS
import com.nordarex.lib_common.helper.DateFormatYMD
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.module_msg.entity.MsgDetailEntity
import kotlinx.coroutines.channels.Channel

/**
 * Every child is laid out only through constraintAs calls on the given scope, so this function
 * must run as the content of a ConstraintLayout that owns that scope.
 */
@Composable
fun MsgContentLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<Any>,
    end: MutableState<Any>,
    channel: Channel<Any>,
    msgContent: Ref<MsgDetailEntity?>,
) {
    // MsgContentLayoutMeasurePolicy reads this same state inside measure, so writing it here links
    // that measure pass to this composition.
    contentTracker.value = Unit
    // The source changes only from Unknown to Content, so a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope first stops the constraints from the previous composition from staying
    // next to the refs created below.
    scope.reset()
    val (titleV, timeL, contentV, bottom1, leftL) = scope.createRefs()
    // Falls back to the VIN when no plate number is set
    val plateNumber =
        if (TextUtils.isEmpty(msgContent.value?.extras?.plateNumber)) msgContent.value?.extras?.vin else msgContent.value?.extras?.plateNumber
    // The title fills the parent's width, 10dp below its top. With title "Alert" and plate "AB123"
    // the text is "Alert (AB123)". If both the plate and the VIN are empty, only the title is
    // shown.
    Text(
        modifier = with(scope) {
            Modifier.constrainAs(titleV) {
                top.linkTo(parent.top, margin = 10.dp)
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        },
        text = if (plateNumber.isNullOrEmpty()) {
            msgContent.value?.title.toString()
        } else {
            "${msgContent.value?.title} ($plateNumber)"
        },
        color = cl_041825,
        fontSize = 20.sp
    )
    // The date and time row sits 20dp below the title and spans the parent's width.
    Row(
        modifier = with(scope) {
            Modifier.constrainAs(timeL) {
                top.linkTo(titleV.bottom, margin = 20.dp)
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The row renders only when createTime is non-empty. The same string is parsed with
        // toInt() for both the date part and the time part, so a non-numeric value throws
        // NumberFormatException.
        msgContent.value?.createTime?.takeIf { it.isNotEmpty() }?.let {time ->
            DwText(
                text = DateFormatYMD(time.toInt()).toString(),
                color = cl_939494,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(10.dp))
            DwText(
                text = DateFormatHMS(time.toInt()).toString(),
                color = cl_939494,
                fontSize = 12.sp
            )
        }
    }
    // The body starts 50dp below the title, which overlaps the time row's band, and reaches the
    // parent's bottom. fillToConstraints bounds its height, so verticalScroll can scroll text
    // longer than that space.
    Column(
        modifier = with(scope) {
            Modifier
                .verticalScroll(rememberScrollState())
                .constrainAs(contentV) {
                    top.linkTo(titleV.bottom, margin = 50.dp)
                    bottom.linkTo(parent.bottom)
                    this.start.linkTo(timeL.start)
                    this.end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = msgContent.value?.content.toString(),
            color = cl_4a4a4a,
            fontSize = 16.sp,
            lineHeight = 1.8.em
        )
    }
    // The first colour has a zero alpha byte, so this 40dp strip fades from transparent to opaque.
    // Its bottom sits 20dp above the body's bottom, so it covers the lower edge of the text.
    Box(
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(
                    brush = Brush.verticalGradient(
                        arrayListOf<Color>(Color(0xF5F7F8), Color(0xFFF5F7F8))
                    )
                )
                .constrainAs(leftL) {
                    this.start.linkTo(parent.start)
                    bottom.linkTo(contentV.bottom, margin = 20.dp)
                    this.end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(40.dp)
                }
        }
    )
    // This 20dp spacer uses the same bottom anchor as the strip, so it occupies the lower half of
    // the strip's area.
    Spacer(modifier = with(scope) {
        Modifier.height(20.dp).constrainAs(bottom1) {
            bottom.linkTo(contentV.bottom, margin = 20.dp)
            this.start.linkTo(parent.start)
            this.end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.value(20.dp)
        }
    })
    // SideEffect runs after every successful composition, so the effect always sees the refs and
    // constraints created in this pass.
    SideEffect(MsgContentLayoutSideEffect(scope, start, end, channel))
}
