/*
 * Constraint block that places an item 11 dp below one referenced element and aligns its start
 * with another element's start.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ChangeCarItemSubtitleConstraints(private var vLine: Ref.ObjectRef<ConstrainedLayoutReference>, private var tvTitle:Ref.ObjectRef<ConstrainedLayoutReference>):
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            // Both references are read from their holders each time the block runs.
            top.linkTo(vLine.element.bottom,11.dp)
            start.linkTo(tvTitle.element.start)
        }
    }
}
