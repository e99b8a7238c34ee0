/*
 * Builds the contents of a constraint-layout card with two feature items, labelled fast heat and
 * fast cool, and a 96 dp circular air-conditioner toggle. Each run first writes contentTracker,
 * then resets the scope and creates three fresh refs, and then lays out the children. The toggle's
 * images follow Constans.ac_open_state and Constans.ac_loading. If building the constraints
 * changed the scope's helpers hash, onHelpersChanged is scheduled as a SideEffect.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.AnimLoading
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.other.Constans

class ACFeaturesCardLayoutContent(
    private val contentTracker: androidx.compose.runtime.MutableState<Unit>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: AirConditionerActivity,
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The shared state is written on every invocation, so whatever observes contentTracker
        // sees that this content ran again.
        contentTracker.value = Unit
        // The hash is captured before reset, so it can be compared with the hash left after this
        // pass's constraints are built.
        val helpersChanged = scope.helpersHashCode
        // The reset clears refs and helpers from the previous pass, so it must come before
        // createRefs.
        scope.reset()
        // Destructuring takes the first three refs in order.
        val (refAcHot, refAcCold, refAc) = scope.createRefs()
        activity.ACFeaturesItem(
            Constans.hot_loading,
            Constans.hot_open,
            R.mipmap.ic_air_hot_unsel,
            R.mipmap.ic_air_hot_sel,
            "速热",
            with(scope) {
                // The modifier is built inside with(scope) because constrainAs is only available
                // with the ConstraintLayoutScope receiver.
                Modifier.click(ACFeaturesHotClick(activity))
                    .constrainAs(
                        refAcCold,
                        ACFeaturesHotConstraint(refAcHot)
                    )
            }
        )
        activity.ACFeaturesItem(
            Constans.cold_loading,
            Constans.cold_open,
            R.mipmap.ic_air_cold_unsel,
            R.mipmap.ic_air_cold_sel,
            "速冷",
            with(scope) {
                Modifier.click(ACFeaturesColdClick(activity))
                    .constrainAs(
                        refAcHot,
                        ACFeaturesColdConstraint(refAcCold, refAc)
                    )
            }
        )

        Box(
            modifier = with(scope) {
                Modifier
                    .size(96.dp)
                    .clip(CircleShape)
                    .click(ACFeaturesAcClick(activity))
                    .constrainAs(
                        refAc,
                        ACFeaturesAcConstraint(refAcHot)
                    )
            },
            contentAlignment = Alignment.Center
        ) {
            ImageCompose(
                if (Constans.ac_open_state || Constans.ac_loading) {
                    R.mipmap.ic_truck_ac_open_bg
                } else {
                    R.mipmap.ic_truck_ac_def_bg
                }
            )
            // The icon is hidden during loading, which leaves the centre to the AnimLoading
            // spinner below.
            if (!Constans.ac_loading) {
                Image(
                    painter = painterResource(
                        id = if (Constans.ac_open_state) {
                            R.mipmap.ic_truck_ac_open
                        } else {
                            R.mipmap.ic_truck_ac_unsel
                        }
                    ),
                    contentDescription = "空调开关"
                )
            }
            AnimLoading(
                Constans.ac_loading,
                com.nordarex.lib_common.R.mipmap.ic_loading_white,
                24
            )
        }
        // The callback is only scheduled when this pass changed the helpers, and a SideEffect runs
        // after the composition commits.
        if (scope.helpersHashCode != helpersChanged) {
            SideEffect(onHelpersChanged)
        }
    }
}
