/*
 * Links an element's start to the end of the reference held in hotCtrlRef, 24dp apart; the holder
 * is read only when the block runs.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref.ObjectRef

class HotCtrlConstraint(private val hotCtrlRef: ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        with(c) {
            start.linkTo(hotCtrlRef.element.end, margin = 24.dp)
        }
    }
}
