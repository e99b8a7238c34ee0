package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the element 8dp below the vin reference and 20dp in from the parent's start.
 */
class VinConstraint(private val vin: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(vin.bottom, 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }

}
