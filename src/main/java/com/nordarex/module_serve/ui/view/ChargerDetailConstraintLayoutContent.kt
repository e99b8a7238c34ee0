/*
 * Composable content for one charger connector card inside a ConstraintLayout. It creates three
 * references and lays out a title row, a status badge and a spec line against them, then schedules
 * ChargerDetailPriceSetup with the shared start, end and channel states. The sibling constraint
 * objects decide where each piece goes. When the composer reports unchanged inputs, the whole body
 * is skipped.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_7B7B7B
import com.nordarex.lib_common.ui.compose.cl_DCE7F8
import com.nordarex.lib_common.ui.compose.cl_E1F1E7
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.module_serve.R
import com.nordarex.module_serve.entity.ChargerDetailEntity

import kotlinx.coroutines.channels.Channel

class ChargerDetailConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>,
    private val dataInlined: ChargerDetailEntity.StationConnector
) : Function2<Composer, Int, Unit> {
    /**
     * changed is masked with 0b1011. For example, 0b0010 stays 0b0010 and may skip, while 0b0011
     * becomes 0b0011 and always recomposes.
     */
    @Composable
    override operator fun invoke(
        composer: Composer, changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            contentTracker.value = Unit
            // Only an Unknown source becomes Content, so a source that is already recorded is left
            // as it is.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the previous pass's references so that createRefs hands out a fresh set.
            scope.reset()
            // The second reference places the spec line and the third places the status badge.
            val (title, chargerName, chargerPower) = scope.createRefs()
            Row(scope.constrainAs(Modifier, title, ChargerDetailStartConstraints), verticalAlignment = Alignment.Top) {
                DwText(
                    text = dataInlined.connectorId.toString(),
                    color = cl_041826,
                    fontSize = 14.sp
                )
                10.SpacerW()
                // Type code "4" selects the first label and color set; any other value gets the
                // second set.
                val isFast = dataInlined.connectorType == "4"
                BoxText(
                    text = if (isFast) "快" else "慢",
                    modifier = Modifier.size(18.dp).background(
                        color = if (isFast) cl_E1F1E7 else cl_DCE7F8,
                        shape = RoundedCornerShape(2.dp)
                    ),
                    textColor = if (isFast) cl_36B748 else cl_0A59F7,
                    textSize = 10.sp
                )
            }
            Box(
                modifier = scope.constrainAs(
                    Modifier.size(48.dp), chargerPower, ChargerDetailEndConstraints
                ), contentAlignment = Alignment.Center
            ) {
                // Status 1, status 2 or 3, status 4 and status 0 each get their own icon. Any
                // other value, such as 5 or -1, falls back to the red background.
                ImageCompose(
                    id = when (dataInlined.status) {
                        1 -> R.mipmap.icon_circle_green_bg
                        2, 3 -> R.mipmap.icon_circle_blue_bg
                        4 -> R.mipmap.icon_circle_oringe_bg
                        0 -> R.mipmap.icon_offline
                        else -> R.mipmap.icon_circle_red_bg
                    }
                )
                // This is drawn after the image, so the Box stacks the description on top of it,
                // centered.
                DwText(
                    dataInlined.statusDesc.toString(),
                    color = cl_31424E,
                    fontSize = 12.sp
                )
            }
            // Fields are joined with only the fixed units between them. For example, name A, power
            // 7, limits 200 and 750, current 32 and standard B give "A7KW 200~750V 32A B".
            DwText(
                "${dataInlined.connectorName}${dataInlined.power}KW ${dataInlined.voltageLowerLimits}~${dataInlined.voltageUpperLimits}V ${dataInlined.current}A ${dataInlined.nationalStandard}",
                cl_7B7B7B,
                scope.constrainAs(Modifier, chargerName, ChargerDetailBelowTitleConstraints(title)),
                fontSize = 12.sp
            )
            // SideEffect runs the setup only after this composition is applied, never during it.
            SideEffect(
                ChargerDetailPriceSetup(scope, start, end, channel)
            )
        } else {
            // Skipping leaves the previously emitted children untouched.
            composer.skipToGroupEnd()
        }
    }
}
