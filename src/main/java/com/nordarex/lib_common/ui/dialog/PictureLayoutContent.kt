/*
 * Composable content of the call-phone dialog's constraint layout: two white rounded rows stacked
 * vertically, where the first shows the phone number and dials it on click, and the second
 * dismisses the dialog. Each pass rebuilds the layout references and attaches constraints through
 * PictureLayoutTopAnchor and BelowColumnAnchor. It also writes the content tracker that
 * PictureLayoutMeasurePolicy reads, which links this content to measurement.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.click

internal class PictureLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dialog: CallPhoneDialog,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // When the masked flags equal 2 and the composer reports that it can skip, the whole body
        // is skipped unchanged.
        if ((changedFlags and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1908965773, changedFlags, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:472)"
                )
            }
            // Written so that the measure policy, which reads this state, sees that the content
            // has been composed again.
            contentTracker.value = Unit
            // The hash is taken before reset so that the comparison at the end can tell whether
            // this pass created different helpers.
            val helpers = scope.helpersHashCode
            scope.reset()

            // Fresh refs are created on each pass; the first is pinned to the parent top, and the
            // second sits 8 dp beneath it.
            val refs = scope.createRefs()
            val topAnchor = refs.component1()
            val bottomAnchor = refs.component2()

            //横向充满
            Column(with(scope) {
                Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White)
                    .constrainAs(topAnchor, PictureLayoutTopAnchor())
            }) {

                BoxText("呼叫 ${dialog.phone}", color = cl_0958f6, 19.sp, Modifier.fillMaxWidth().height(59.dp).click(DialPhoneAction(dialog)))

            }

            BoxText("取消", color = cl_0958f6, 19.sp, with(scope) {
                Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White).click(
                    DismissAction(dialog)
                ).height(59.dp).constrainAs(bottomAnchor, BelowColumnAnchor(topAnchor))
            })

            // The callback is scheduled as a side effect only when this pass changed the helper
            // hash, so an unchanged layout triggers nothing.
            if (scope.helpersHashCode != helpers) {
                SideEffect(onHelpersChanged)
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
