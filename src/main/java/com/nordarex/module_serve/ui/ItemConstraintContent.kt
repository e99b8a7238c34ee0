/*
 * Composable body for one list item that resets a ConstraintLayout scope and creates six
 * references. It places an icon, plate text, number, unit, fixed caption and an optional divider,
 * each through one of the Item*Constraints objects. It writes contentTracker first in every run.
 * It compares the scope's helpers hash from before the reset with the hash after placement, and
 * reports a difference to onHelpersChanged once composition is applied.
 */
package com.nordarex.module_serve.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.lib_common.ui.compose.cl_DEDEDE

class ItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val itemScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val id: Int,
    private val plate: String,
    private val num: String,
    private val isDisplayDividing: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // init
        contentTracker.value = Unit
        // Read before reset so the end of the body can tell whether this run changed the scope's
        // helpers.
        val helpersHashCode = itemScope.helpersHashCode
        // Reset before createRefs so this run's references start over instead of continuing from
        // the previous composition.
        itemScope.reset()
        // Six references are destructured. dividerRef stays unused when isDisplayDividing is
        // false.
        val (
            idRef,
            idTextRef,
            idUnitRef,
            numRef,
            remarkRef,
            dividerRef,
        ) = itemScope.createRefs()

        // id
        ImageCompose(
            id = id,
            modifier = itemScope.constrainAs(Modifier.size(36.dp), idRef, ItemIconConstraints),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop,
        )

        DwText(
            text = plate,
            color = cl_041826,
            modifier = itemScope.constrainAs(Modifier, idTextRef, ItemPlateConstraints),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )

        // num
        DwText(
            text = num,
            color = cl_041826,
            modifier = itemScope.constrainAs(Modifier, numRef, ItemNumberConstraints),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )

        // unit
        DwText(
            text = "kWh",
            color = cl_041826,
            modifier = itemScope.constrainAs(Modifier, idUnitRef, ItemUnitConstraints),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )

        // Remark
        DwText(
            text = "百公里电耗",
            color = cl_575757,
            modifier = itemScope.constrainAs(Modifier, remarkRef, ItemCaptionConstraints),
            fontSize = 10.sp,
        )

        // divider
        if (isDisplayDividing) {
            // Only composed when isDisplayDividing is true. The padding is chained after
            // constrainAs, so the full-width line is inset 17 dp at the start and 15 dp at the
            // end.
            Divider(
                color = cl_DEDEDE,
                thickness = 0.5f.dp,
                modifier = itemScope
                    .constrainAs(Modifier.fillMaxWidth(), dividerRef, ItemDividerConstraints)
                    .padding(start = 17.dp, end = 15.dp),
            )
        }

        // helpers
        if (itemScope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied, not during
            // composition itself. It is reached only when the helpers hash differs from the value
            // saved before reset.
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
