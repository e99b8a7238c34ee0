/*
 * Builds the body of the fleet-selection dialog inside a ConstraintLayout scope: a title label, a
 * padded tappable cancel label, and a scrolling list whose items come from
 * ItemCarDetailLazyContent. Each pass resets the scope, creates fresh references and attaches them
 * through ItemCarTitleConstraints and ItemCarCancelConstraints. It then compares the scope's
 * helpers hash with the value taken at the start. When the hash differs, onHelpersChanged is
 * scheduled to run after composition. The cancel handler and the list content are remembered with
 * dialog as the only key.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.click

/**
 * Receives the layout scope, a tracker state and a change callback from its caller, so Content
 * must run inside that caller's ConstraintLayout.
 */
internal class SelectFleetDialogItemCarDetailContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dialog: SelectFleetDialog,
    private val dirtyInlined: Int,
) {
    @Composable
    fun Content() {
        // Writes the tracker on every pass, so anything observing contentTracker is tied to this
        // content being recomposed.
        contentTracker.value = Unit
        // Remember the helpers hash so a change during this pass can be reported afterwards
        val helpersHashCode = scope.helpersHashCode
        // Clears constraints declared on the previous pass. It must come before createRefs, or old
        // and new declarations would mix.
        scope.reset()
        val (titleRef, closeRef) = scope.createRefs()
        DwText(
            "选择车队",
            cl_041825,
            with(scope) {
                // constrainAs is only available with ConstraintLayoutScope as receiver, hence the
                // with(scope) block.
                Modifier
                    .constrainAs(
                        ref = titleRef,
                        constrainBlock = ItemCarTitleConstraints,
                    )
            },
            17.sp,
            fontWeight = FontWeight.Medium,
        )
        DwText(
            "取消",
            cl_0958F6,
            with(scope) {
                // Padding comes before constrainAs and click, so the 10.dp border is part of both
                // the constrained box and the tap area.
                Modifier
                    .padding(10.dp)
                    .constrainAs(
                        ref = closeRef,
                        constrainBlock = ItemCarCancelConstraints,
                    )
            }
                .click(
                    remember(dialog) {
                        // Keyed on dialog, so recompositions reuse one handler object until the
                        // dialog instance changes.
                        SelectFleetDialogItemCarCancel(dialog)
                    },
                ),
            16.sp,
            fontWeight = FontWeight.Medium,
        )
        // The 52.dp top inset keeps the list below the title row.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 52.dp,
                    end = 16.dp,
                    bottom = 79.dp,
                ),
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                userScrollEnabled = true,
                content = remember(dialog) {
                    // Only dialog is a key, so dirtyInlined is captured when this is first built
                    // and later values are ignored until dialog changes.
                    ItemCarDetailLazyContent(
                        dialog,
                        dirtyInlined,
                    )
                },
            )
        }
        // Runs after every child has declared its constraints. SideEffect defers the callback
        // until the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
