/*
 * Constraint block that centres an item vertically on a referenced element and pins its end 20 dp
 * inside the parent's end.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ChangeCarItemIconEndConstraints(private var ivState:Ref.ObjectRef<ConstrainedLayoutReference>):(ConstrainScope) -> Unit{
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            // The element is read from its holder when the block runs, not when the block is
            // built.
            top.linkTo(ivState.element.top)
            bottom.linkTo(ivState.element.bottom)
            end.linkTo(parent.end, 20.dp)
        }
    }

}
