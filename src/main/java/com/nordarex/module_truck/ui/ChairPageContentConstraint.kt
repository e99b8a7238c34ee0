/*
 * A single shared constraint that places content 520dp below the parent's top, with 16dp margins
 * on both sides.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ChairPageContentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 520.dp)
        scope.start.linkTo(scope.parent.start, 16.dp)
        scope.end.linkTo(scope.parent.end, 16.dp)
        // fillToConstraints makes the width span the space between the two margined side links.
        scope.width = Dimension.fillToConstraints
    }
}
