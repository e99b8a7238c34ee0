/*
 * Anchors a ConstraintLayout child to its parent's start, top and end edges, placing it at the top
 * between the side edges.
 */
package com.nordarex.module_serve.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A stateless singleton, so one instance can be reused by any constrainAs call.
 */
internal object ConstrainStartTopEnd : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
