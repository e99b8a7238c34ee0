/*
 * Constraint block that aligns an item's top with a referenced title and pins its end and bottom
 * to the parent's edges, with no margins.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ChangeCarItemTitleAlignConstraints(private var tvTitle:Ref.ObjectRef<ConstrainedLayoutReference>): (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            top.linkTo(tvTitle.element.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
