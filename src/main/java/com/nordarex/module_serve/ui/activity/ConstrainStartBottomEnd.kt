/*
 * Anchors a ConstraintLayout child to its parent's start, bottom and end edges, placing it at the
 * bottom between the side edges.
 */
package com.nordarex.module_serve.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A stateless singleton, so one instance can be reused by any constrainAs call.
 */
internal object ConstrainStartBottomEnd : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
