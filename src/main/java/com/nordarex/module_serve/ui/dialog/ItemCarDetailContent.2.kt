/*
 * Renders the fleet-selection dialog body inside a ConstraintLayout: a title, a cancel text whose
 * click handler is built from the dialog, and a scrollable list with one dialog.ListItem per entry
 * of the shared view model's belongEntListEntity. Each composition writes contentTracker, resets
 * the scope, declares its refs and constraints, and then snapshots the scope's constraints in a
 * SideEffect. The first snapshot seeds both start and end. Later snapshots are pushed through the
 * channel instead.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.click

import kotlinx.coroutines.channels.Channel

class SelectFleetDialogItemCarDetailConstraintContent(
    private val contentTracker : MutableState<Unit>,
    private val compositionSource : Ref<CompositionSource?>,
    private val scope : ConstraintLayoutScope,
    private val start : MutableState<RawConstraintSet?>,
    private val end : MutableState<RawConstraintSet?>,
    private val channel : Channel<RawConstraintSet>,
    private val dialog : SelectFleetDialog
): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // Writing the tracker on every composition invalidates any measure step that reads this
        // state, so layout follows content changes.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clearing the scope first keeps refs and constraints from the previous pass out of this
        // pass and out of the snapshot taken below.
        scope.reset()
        val (itemCarDetailTitle, itemCarDetailCancel) = scope.createRefs()

        DwText(
            text = "选择车队",
            color = cl_041825,
            modifier = scope.constrainAs(
                Modifier,
                itemCarDetailTitle,
                itemCarDetailTitleConstraint
            ),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        // The 10dp padding sits inside the constrained area, which enlarges the tappable region
        // around the text.
        DwText(
            text = "取消",
            color = cl_0958F6,
            modifier = scope.constrainAs(Modifier.padding(10.dp), itemCarDetailCancel,itemCarDetailCancelConstraint).click(
                itemCarDetailCancelClick(dialog)
            ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // The Box is not constrained: it fills the parent, and its insets of 52dp top and 79dp
        // bottom keep the list clear of those bands.
        Box(modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(start=16.dp,top=52.dp,end=16.dp,bottom = 79.dp), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                userScrollEnabled = true //滑动
            ) {
                // The !! requires a view model to be set or this throws; a null list emits no rows
                // at all.
                SelectFleetDialog.mViewModel!!.belongEntListEntity?.apply {
                    // Each row looks its entry up by index in the view model's list, and that
                    // index is passed on as position.
                    items(this.size) { it ->
                        SelectFleetDialog.mViewModel?.belongEntListEntity!![it].apply {
                            dialog.ListItem(
                                this.entName,
                                this.tenantId.toString(),
                                position = it
                            )
                        }
                    }
                }
            }
        }
        // This runs after each composition commits, so the cloned container holds exactly the
        // constraints declared in this pass.
        SideEffect {
            val set = RawConstraintSet(scope.containerObject.clone())
            // On the first pass both are null, so start and end are set to the same snapshot and
            // there is nothing to animate between.
            if (start.value == null || end.value == null) {
                start.value = set
                end.value = start.value
            } else {
                // trySend does not suspend; if the channel cannot accept the set, it is dropped
                // and the send result is ignored.
                channel.trySend(set)
            }
        }
    }

}
