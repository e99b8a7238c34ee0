/*
 * Constraint block that pins an element's bottom edge to its parent's bottom edge.
 */
package com.nordarex.module_mine.ui

import androidx.constraintlayout.compose.ConstrainScope

object OTAUpdataBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
