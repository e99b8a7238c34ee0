/*
 * Constraint block that places an element 84 dp below the parent's top edge and 24 dp in from the
 * parent's start edge, which follows layout direction.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object InitViewConstrainAnchor8 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        val parent = constrainAs.parent
        top.linkTo(parent.top, margin = 84.dp)
        val start = constrainAs.start
        val parent2 = constrainAs.parent
        start.linkTo(parent2.start, margin = 24.dp)
    }
}
