/*
 * Anchors a composable 13dp below the parent's top and 20dp from its start.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * A singleton object is enough, as it keeps no state.
 */
internal object ConstrainTopStartParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 13.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }
}
