/*
 * Lays out one bottom ranking row inside a ConstraintLayoutScope owned by the caller: a rank
 * marker, the plate number, the VIN, the kWh value and captions. Each pass writes the shared
 * contentTracker, resets the scope and makes six fresh refs, then binds every child with a
 * constraint object. Ranks of 3 or below get an icon and the highlight color on the kWh text, and
 * higher ranks get a number badge. At the end, the scope's helper hash is compared with its
 * earlier value, and onHelpersChanged is scheduled only if it differs.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity

internal class PowerConsumptionRankingListItemForBottomContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val row: PowerConsumeRankingItemEntity.Row,
    private val activity: PowerConsumptionRankingListActivity
) {

    @Composable
    operator fun invoke() {
        // Writing the shared state tells any reader of contentTracker that this content has been
        // composed again.
        contentTracker.value = Unit
        // This is read before reset so that the check at the end can spot helpers that changed
        // during this pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // The names are positional, and bgItem ends up on the caption text, not on a background.
        val (bgIcon, plateNo, vin, bgItem, kwhLabel, kwhValue) = scope.createRefs()
        // Both blocks constrain the same bgIcon ref under opposite rank conditions, so once the
        // animations settle only one marker shows, and the plate and VIN anchor to it.
        AnimatedVisibility(
            visible = row.rank <= 3,
            modifier = with(scope) {
                Modifier
                    .size(36.dp)
                    .constrainAs(bgIcon, BottomRankIconConstraints)
            }
        ) {
            BottomRankIconContent(activity, row).apply {
                Content()
            }
        }
        AnimatedVisibility(
            visible = row.rank > 3,
            modifier = with(scope) {
                Modifier
                    .requiredWidthIn(min = 24.dp)
                    .height(24.dp)
                    .constrainAs(bgIcon, BottomNumberConstraints)
            }
        ) {
            BottomNumberContent(row).apply {
                Content()
            }
        }
        // This is keyed on bgIcon, so the constraint is rebuilt only when createRefs returns a
        // different ref.
        val bottomPlateNoConstraint = remember(bgIcon) {
            BottomPlateConstraints(bgIcon)
        }
        // An empty or null plate shows "- -" instead.
        DwText(
            text = if (!TextUtils.isEmpty(row.plateNo)) row.plateNo else "- -",
            color = cl_041826,
            modifier = with(scope) {
                Modifier.constrainAs(plateNo, bottomPlateNoConstraint)
            },
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        val vinText = row.vin
        val vinConstraints = remember(bgIcon) {
            BottomVinConstraints(bgIcon)
        }
        DwText(
            text = vinText,
            color = cl_575757,
            modifier = with(scope) {
                Modifier.constrainAs(vin, vinConstraints)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
        // toString prints the value unformatted, with no rounding or unit.
        DwText(
            text = row.powerConsumptionKwh.toString(),
            color = if (row.rank <= 3) cl_0A59F7 else cl_041826,
            modifier = with(scope) {
                Modifier.constrainAs(kwhValue, BottomKwhValueConstraints)
            },
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )
        DwText(
            text = "kWh",
            color = if (row.rank <= 3) cl_0A59F7 else cl_041826,
            modifier = with(scope) {
                Modifier.constrainAs(kwhLabel, BottomKwhLabelConstraints)
            },
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        DwText(
            text = "百公里电耗",
            color = cl_575757,
            modifier = with(scope) {
                Modifier.constrainAs(bgItem, BottomUnitLabelConstraints)
            },
            fontSize = 10.sp,
        )
        // SideEffect runs the callback after the composition commits, and only in passes where the
        // helper hash moved.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
