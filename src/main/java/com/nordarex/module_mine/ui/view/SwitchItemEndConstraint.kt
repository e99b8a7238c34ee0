/*
 * Centres an element vertically in its parent and lines its end edge up with the parent's end
 * edge.
 */
package com.nordarex.module_mine.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

object SwitchItemEndConstraint  : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope) {
        cs.top.linkTo(cs.parent.top)
        cs.bottom.linkTo(cs.parent.bottom)
        cs.end.linkTo(cs.parent.end)
    }
}
