/*
 * Constraint block that places an element directly under the list reference and centres it
 * horizontally in the parent, with no margins.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AcPageListConstraints(
    private val rvList: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(rvList.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
