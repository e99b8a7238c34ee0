/*
 * Places the title 16 dp from the parent's start edge and links its top and bottom to the parent's
 * top and bottom, which centers it vertically at the default bias of 0.5.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TitleConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {

        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }

}
