/*
 * Constraint block that places an element 127 dp below the parent's top edge and 24 dp from its
 * start edge. It shares InitViewConstrainAnchor8's start offset and sits 43 dp lower.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object InitViewConstrainAnchor9 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        val parent = constrainAs.parent
        top.linkTo(parent.top, margin = 127.dp)
        val start = constrainAs.start
        val parent2 = constrainAs.parent
        start.linkTo(parent2.start, margin = 24.dp)
    }
}
