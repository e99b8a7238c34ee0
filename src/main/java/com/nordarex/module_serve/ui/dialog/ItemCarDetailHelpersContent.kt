/*
 * Composes the dialog's car-detail content in a full-size ConstraintLayout and reports when the
 * helpers declared in outerScope change. Each pass writes contentTracker, records the scope's
 * helpersHashCode, resets the scope and lets the content rebuild it. It then compares the new hash
 * with the recorded one.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.cl_F5F7F8

public class ItemCarDetailHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val outerScope: ConstraintLayoutScope,
    private val onHelpersChanged: ()->Unit,
    private val dialog: SelectVinDialog,


    ) {


    @Composable
    operator fun invoke()
    {
        contentTracker.value = Unit
        // The hash is taken before the reset, so the comparison below sets the previous pass's
        // helpers against those the content declares now.
        val helpersHashCode = outerScope.helpersHashCode
        outerScope.reset()
        ConstraintLayout(Modifier.fillMaxWidth().fillMaxHeight().background(cl_F5F7F8)) {
            with(dialog) { ItemCarDetailContent() }
        }
        if (outerScope.helpersHashCode != helpersHashCode) {
            // The callback runs only after the composition is applied, and only on passes where
            // the hash has changed; an equal hash schedules nothing.
            SideEffect(onHelpersChanged)
        }
    }
}
