/*
 * Constraint block that places an element 12dp below the card reference and aligns it to the
 * card's start and end.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AcPageCardBelowConstraints(
    private val acCard: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(acCard.bottom, margin = 12.dp)
            start.linkTo(acCard.start)
            end.linkTo(acCard.end)
            // Both horizontal edges link to the card, so fillToConstraints gives the element
            // exactly the card's width.
            width = Dimension.fillToConstraints
        }
    }
}
