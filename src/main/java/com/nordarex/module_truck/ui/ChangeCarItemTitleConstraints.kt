/*
 * Constraint block that places an item 10 dp below a referenced element and spans it across that
 * element's horizontal extent.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class ChangeCarItemTitleConstraints(private var tvTitle: Ref.ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            top.linkTo(tvTitle.element.bottom,10.dp)
            start.linkTo(tvTitle.element.start)
            end.linkTo(tvTitle.element.end)
            // Start and end are both linked to the reference, so fillToConstraints makes the width
            // match that element's width instead of the content's.
            width = Dimension.fillToConstraints
        }
    }
}
