/*
 * Composes one 44dp row of the VIN list, showing the license plate above the VIN, with each
 * replaced by "-" when empty. A SelectedVinMark animates in when this row's vin equals
 * Constans.vinForSubmit. Tapping the row passes the plate, vin, coroutine scope and dialog to
 * ListItemClick. After each applied composition, ListItemSetCapture snapshots the scope's
 * constraints into start and end, or into the channel.
 */
package com.nordarex.module_serve.ui.dialog

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.constant.Constans
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class ListItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val vin: String,
    private val licensePlate: String,
    private val coroutineScope: CoroutineScope,
    private val dialog: SelectVinDialog
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // A source that is still Unknown is marked Content once; any other recorded source is left
        // untouched.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset clears the previous pass's constraints before the refs are created again. The
        // first ref is discarded, and only selected receives a constraint.
        scope.reset()
        val (_, selected) = scope.createRefs()
        // ListItemClick is constructed anew on every composition, unlike the remembered
        // CancelClick in the dialog header.
        Column(modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .click(ListItemClick(licensePlate, vin, coroutineScope, dialog))
        ) {
            SpacerH(4)
            // TextUtils.isEmpty treats null and "" alike, so a blank plate shows "-".
            DwText(
                text = if (!TextUtils.isEmpty(
                        licensePlate)
                ) licensePlate else "-",
                color = cl_041826,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            DwText(
                text = if (vin.isNotEmpty()) vin else "-",
                color = cl_939494,
                fontSize = 12.sp,
            )
        }
        // Visibility follows a plain equality check against Constans.vinForSubmit, evaluated each
        // time this row recomposes.
        AnimatedVisibility(
            visible = Constans.vinForSubmit == vin,
            modifier = with(scope) { Modifier.constrainAs(selected, VinSubmitConstraint) },
            content = SelectedVinMark
        )
        // Registered last, so the snapshot taken after commit includes the VinSubmitConstraint
        // declared above.
        SideEffect(ListItemSetCapture(scope, start, end, channel))
    }
}
