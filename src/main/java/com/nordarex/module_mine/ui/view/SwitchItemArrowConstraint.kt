/*
 * Centres an element vertically in its parent and ends it 4 dp before the start of the element
 * held in ivArrow.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit
import kotlin.jvm.internal.Ref

class SwitchItemArrowConstraint(private val ivArrow: Ref.ObjectRef<ConstrainedLayoutReference>) : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope) {
        cs.top.linkTo(cs.parent.top)
        cs.bottom.linkTo(cs.parent.bottom)
        // ivArrow.element is read each time the constraints are applied, so ivArrow must already
        // hold the arrow's reference by then.
        cs.end.linkTo(ivArrow.element.start, margin = 4.dp)
    }
}
