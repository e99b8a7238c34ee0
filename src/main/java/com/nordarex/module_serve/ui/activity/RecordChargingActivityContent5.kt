/*
 * Composes the same title, content and arrow row as RecordChargingActivityContent1 inside a shared
 * constraint layout scope, but reports changes through a callback instead of constraint set
 * snapshots. It writes contentTracker, resets the scope, rebuilds three references with their
 * constraint blocks, and compares the scope's helper hash before and after composing to decide
 * whether to call onHelpersChanged.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826

@Suppress("NAME_SHADOWING", "FunctionName", "LocalVariableName")
public class RecordChargingActivityContent5 (
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged:()->Unit,
    private val title:String,
    private val content:String,
    private val color:Long
) {
    @Composable
    public operator fun invoke() {
        val state: MutableState<Unit> = contentTracker
        // This write pairs with the read in the measure policy, so recomposed content is measured
        // again.
        state.value = Unit
        // Taken before reset and composition so the later comparison shows whether this pass
        // changed the helpers.
        val helpersChanged: Int = scope.helpersHashCode
        val scope: ConstraintLayoutScope = scope
        scope.reset()
        val onHelpersChanged: () -> Unit = onHelpersChanged
        val content: String = content
        val color: Long = color
        // The destructuring order fixes which reference is the title, the content and the arrow.
        val (titleRef: ConstrainedLayoutReference, contentRef: ConstrainedLayoutReference, arrowRef: ConstrainedLayoutReference) = scope.createRefs()
        run {
            val fontSize: TextUnit = 15.sp
            val titleModifier: Modifier = scope.constrainAs(Modifier, titleRef, RecordChargingActivitySelectItem31)
            DwText(title, cl_041826, titleModifier, fontSize)
        }
        ImageCompose(R.drawable.ic_arrow_right, scope.constrainAs(Modifier.size(24.dp), arrowRef, RecordChargingActivitySelectItem32))
        run {
            val fontSize: TextUnit = 14.sp
            // The content is constrained relative to arrowRef, and remember rebuilds the block
            // only when that reference changes.
            val constrainBlock = remember(arrowRef) { RecordChargingActivitySelectItem331(arrowRef) }
            val contentModifier: Modifier = scope.constrainAs(Modifier, contentRef, constrainBlock)
            DwText(content, color, contentModifier, fontSize)
        }
        // Notify only when the helpers changed during this composition.
        if (scope.helpersHashCode != helpersChanged)SideEffect(onHelpersChanged)
    }

}
