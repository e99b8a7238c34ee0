/*
 * Builds the body of a custom date-range dialog inside a ConstraintLayout: a close icon, a title,
 * a confirm label, and a rounded bar with a start-date tab and an end-date tab. Tapping a tab sets
 * state to that tab's type, which shows the wheel. Wheel callbacks then write the picked timestamp
 * into the date for that tab. Confirm passes both dates to the dialog and resets state to 0, which
 * hides the wheel again.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click

@Composable
internal fun ConstraintLayoutScope.TimeDialogContent(
    yesterdayTimestamp: Long,
    defTimeStr: List<String>,
    dialog: CarGroupDialog,
) {
    val (wheel, topBar, close, confirm, time) = createRefs()
    // startType and endType are plain locals, reassigned on each recomposition; they must stay
    // distinct and nonzero, because state 0 means no tab is being edited.
    var startType = 1
    var endType = 2
    // state survives recomposition: 0 hides the wheel, while 1 or 2 names the tab the wheel writes
    // to.
    var state by rememberMutableStateOf(0)
    // Both dates are held as state objects, so confirm and the listener read current values; both
    // start at yesterdayTimestamp, so an untouched dialog confirms a range from that instant to
    // itself.
    val startDate = rememberMutableStateOf(yesterdayTimestamp)
    val endDate = rememberMutableStateOf(yesterdayTimestamp)
    ImageCompose(
        R.drawable.ic_close,
        Modifier
            .size(24.dp)
            .click { dialog.dismiss() }
            .constrainAs(close) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
    )
    Text(
        text = "自定义",
        modifier = Modifier.constrainAs(topBar) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        },
        color = Color.Black,
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
    )
    Text(
        text = "确定",
        modifier = Modifier
            .click {
                // No check that start precedes end; the two tab values are forwarded as they
                // stand.
                dialog.onTimeConfirm(startDate.value, endDate.value)
                state = 0
            }
            .constrainAs(confirm) {
                end.linkTo(parent.end)
                top.linkTo(topBar.top)
                bottom.linkTo(topBar.bottom)
            },
        color = cl_0a59f7,
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
    )
    ConstraintLayout(
        modifier = Modifier
            .height(54.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .constrainAs(time) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // fillToConstraints stretches the bar between the parent's start and end links;
                // the wheel is also anchored to the parent's bottom, so the two share one bottom
                // edge.
                width = Dimension.fillToConstraints
            }
            .background(cl_F5F7F8),
    ) {
        val (startTab, endTab) = createRefs()
        Text(
            text = dialog.formatDate(startDate.value),
            modifier = Modifier
                .click { state = startType }
                .constrainAs(startTab) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
        )
        Text(
            text = dialog.formatDate(endDate.value),
            modifier = Modifier
                .click { state = endType }
                .constrainAs(endTab) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
        )
    }
    // Writes the wheel's selection into the date of the tab being edited
    val onWheelListener = OnWheelListener { timestamp ->
        when (state) {
            // With state 0 neither branch matches, so a callback while no tab is active changes
            // nothing.
            startType -> startDate.value = timestamp
            endType -> endDate.value = timestamp
        }
    }
    AnimatedVisibility(
        visible = state != 0,
        modifier = Modifier.constrainAs(wheel) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        },
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The wheel receives state, which tells it which tab it is editing.
        dialog.WheelLayout(defTimeStr, state, onWheelListener)
    }
}
