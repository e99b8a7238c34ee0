/*
 * Constraint lambda that pins a composable's bottom edge to its parent's bottom edge.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomAnchor : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
