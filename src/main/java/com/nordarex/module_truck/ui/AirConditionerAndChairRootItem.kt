/*
 * Draws a two-tab selector above a content area that crossfades between pages. The selected tab
 * lives in one shared integer state, held in selectTypoe.element. Tapping a button writes 1 or 2
 * into it. Reading that state during composition makes the page, the button fills and the text
 * colours recompose together.
 */
package com.nordarex.module_truck.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.module_truck.cl_0066FF
import kotlin.jvm.internal.Ref

/**
 * Both parameters arrive wrapped in Ref.ObjectRef, so the body reads .element each time it needs
 * them. A write to selectTypoe.element.value is seen by every holder of the same state.
 */
@Composable
internal fun LazyItemScope.AirConditionerAndChairRootItem(
    selectTypoe: Ref.ObjectRef<MutableState<Int>>,
    activity: AirConditionerAndChairActivity,
    tv_title: Ref.ObjectRef<ConstrainedLayoutReference>
) {
    ConstraintLayout(Modifier) {
        val (v_line_center, btn_air1, btn_air2) = createRefs()

        // Page content for the currently selected tab
        Crossfade(
            targetState = selectTypoe.element.value,
            modifier = Modifier.fillMaxWidth()
        ) { type ->
            when (type) {
                1 -> SetAirCondition(activity)
                2 -> SetSeatHeating(activity)
                else -> RootPage(activity)
            }
        }
        // Invisible vertical guide the two tab buttons are placed against
        Spacer(
            modifier = Modifier
                .size(1.dp, 15.dp)
                .constrainAs(v_line_center) {
                    // Only the guide's top follows the bottom of the reference passed in tv_title.
                    // The buttons are pinned to the parent top, so the guide affects only their
                    // horizontal placement.
                    top.linkTo(tv_title.element.bottom)
                    centerHorizontallyTo(parent)
                })
        Box(
            modifier = Modifier
                .size(80.dp, 32.dp)
                .clip(CircleShape)
                .background(if (selectTypoe.element.value == 1) cl_0066FF else Color.White)
                .clickable {
                    // Setting the value to 1 recolours both buttons and moves the Crossfade target
                    // in the same recomposition.
                    selectTypoe.element.value = 1
                }
                .constrainAs(btn_air1) {
                    top.linkTo(parent.top, 16.dp)
                    // The first button ends 25dp left of the 1dp guide, and the second starts 25dp
                    // right of it. That leaves about 51dp between the two buttons.
                    end.linkTo(v_line_center.end, 25.dp)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "空调设置",
                fontSize = 12.sp,
                color = if (selectTypoe.element.value == 1) {
                    Color.White
                } else {
                    Color.Black
                },
            )
        }
        Box(
            modifier = Modifier
                .size(80.dp, 32.dp)
                .clip(CircleShape)
                .background(if (selectTypoe.element.value == 2) cl_0066FF else Color.White)
                .clickable {
                    selectTypoe.element.value = 2
                }
                .constrainAs(btn_air2) {
                    top.linkTo(parent.top, 16.dp)
                    // This mirrors the first button around the guide, and its colours switch on
                    // value 2 instead.
                    start.linkTo(v_line_center.start, 25.dp)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "座椅加热",
                fontSize = 12.sp,
                color = if (selectTypoe.element.value == 2) {
                    Color.White
                } else {
                    Color.Black
                },
            )
        }
    }
}
