/*
 * Pins the constrained composable's bottom to the parent's bottom, the same as BottomAnchor does.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomAnchorAlt : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
