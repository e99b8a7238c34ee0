/*
 * Constraint block that centres a composable horizontally in the parent and places it vertically
 * between the content card's bottom and the parent's bottom.
 */
package com.nordarex.module_msg.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class BelowCardConstraints(private val contentCard: Ref.ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The card reference is read when the block runs, so contentCard.element must already hold
        // the card's reference by then.
        constrainAs.top.linkTo(contentCard.element.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
