/*
 * Builds the air-conditioner screen inside a ConstraintLayoutScope: a full-width background image,
 * a centered column showing the in-vehicle temperature, a features card centered vertically, and a
 * slide-temperature card placed below that card. Data comes from the activity's view model plus
 * the Constans and AcHelper values. Each call touches the tracker, resets the scope, then lays out
 * all children. If the scope's helpers hash changed during that pass, onHelpersChanged runs as a
 * SideEffect after composition succeeds.
 */
package com.nordarex.module_truck.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.other.AcHelper
import com.nordarex.module_truck.ui.other.Constans

class AirConditionerConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: AirConditionerActivity,
) {
    @Composable
    operator fun invoke() {
        // Writes the shared tracker on every composition before layout starts; the value carries
        // no data.
        contentTracker.value = Unit
        // Taken before reset so the check at the end can tell whether this pass changed the
        // helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears references from the previous composition so createRefs starts fresh.
        scope.reset()
        with(scope) {
            // 车辆底图
            ImageCompose(
                modifier = Modifier
                    .fillMaxWidth(),
                id = R.mipmap.ic_ac_bg,
            )
            // ref1 is the temperature column, ref3 the features card, and ref2 the slide card,
            // which is positioned relative to ref3.
            val (ref1, ref2, ref3) = createRefs()
            Column(
                modifier = Modifier.constrainAs(ref1) {
                    // Takes 80% of the parent's width and height, starts 120dp below the top, and
                    // is centered horizontally by the start and end links.
                    width = Dimension.percent(0.8f)
                    height = Dimension.percent(0.80f)
                    top.linkTo(parent.top, 120.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The temperature block appears only for non-null, non-empty text; otherwise the
                // column starts directly at the spacer.
                if (activity.mViewModel.inVehicleTemp.isNullOrEmpty().not()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        DwText(
                            text = activity.mViewModel.inVehicleTemp.toString(),
                            color = cl_041825,
                            fontSize = 48.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    DwText(
                        text = "当前车内温度°C",
                        color = cl_939494,
                        fontSize = 12.sp,
                    )
                }
                SpacerH(16)
                // Visible only while the AC is marked open and the timer value is positive; zero
                // or negative hides it.
                AnimatedVisibility(visible = Constans.ac_open_state && AcHelper.timeInt > 0) {
                }
            }

            activity.ACFeaturesCard(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .constrainAs(ref3) {
                        // Only vertical centering is set, so the card's horizontal position comes
                        // from its own modifier.
                        centerVerticallyTo(parent)
                    }
            )
            //滑动温度控制板块
            activity.ACSlideTemperatureCard(
                modifier = Modifier
                    .constrainAs(ref2) {
                        // Anchored 12dp under the features card, so moving ref3 also moves this
                        // card.
                        top.linkTo(ref3.bottom, 12.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
            )

        }
        // SideEffect defers the callback until after composition has been applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
