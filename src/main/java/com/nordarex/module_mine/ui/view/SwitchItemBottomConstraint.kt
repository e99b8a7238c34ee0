/*
 * Pins only the element's bottom to its parent's bottom; its other edges stay unconstrained.
 */
package com.nordarex.module_mine.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

object SwitchItemBottomConstraint  : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope) {
        cs.bottom.linkTo(cs.parent.bottom)
    }
}
