/*
 * Stateless constraint block that pins an element to the parent's top-start corner, 20dp from the
 * top and 16dp from the start.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object AcPageTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = 20.dp)
            start.linkTo(parent.start, margin = 16.dp)
        }
    }
}
