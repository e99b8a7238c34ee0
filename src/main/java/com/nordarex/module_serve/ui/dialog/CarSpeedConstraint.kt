/*
 * Constraint block for a ConstraintLayout child: puts its top 4dp below the carSpeedKey reference
 * and its start 20dp from the parent's start edge.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CarSpeedConstraint(private val carSpeedKey: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(carSpeedKey.bottom, 4.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }

}
