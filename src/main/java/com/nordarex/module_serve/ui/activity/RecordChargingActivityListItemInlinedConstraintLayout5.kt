/*
 * Builds the content of a list row's ConstraintLayout: a text of up to three ellipsized lines,
 * with a 24 dp selection icon at the end. On each composition it resets the scope and creates two
 * new references, which RecordChargingActivityListItem2Scope1 and Scope2 constrain. The icon is
 * the selected drawable only when activity.lastIndex equals this row's index, and
 * RecordChargingActivityListItem1 sets that index when a record is chosen. If the helpers hash
 * changes during composition, onHelpersChanged is scheduled as a side effect.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826

class RecordChargingActivityListItemInlinedConstraintLayout5(
    private val contentTracker: MutableState<Any?>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val str: String,
    private val activity: RecordChargingActivity,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The hash is read before reset, so any change caused by the helpers created below shows
        // up in the check at the end.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val refs = scope.createRefs()
        val alarmText2 = refs.component1()
        val checkIcon2 = refs.component2()
        val textSize = 12.sp
        val overflow = TextOverflow.Ellipsis
        // The 42 dp end padding keeps the text clear of the icon, which takes 24 dp plus its 16 dp
        // end margin, 40 dp in all.
        DwText(
            str,
            cl_041826,
            scope.constrainAs(Modifier, alarmText2, RecordChargingActivityListItem2Scope1)
                .padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 42.dp,
                    bottom = 8.dp
                ),
            textSize,
            3,
            overflow = overflow
        )
        val code = if (activity.lastIndex == index) {
            com.nordarex.lib_common.R.drawable.login_agree_radiobutton_sel
        } else {
            com.nordarex.module_serve.R.mipmap.ic_list_no_sel
        }
        val dp = 24.dp
        ImageCompose(
            code,
            scope.constrainAs(Modifier.size(dp), checkIcon2, RecordChargingActivityListItem2Scope2)
        )
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
