/*
 * Constraint lambda, kept as one shared instance in INSTANCE, that pins an element's top edge to
 * the top of its parent layout.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope

internal class PrivacyDialogConstrainAs1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
    }

    companion object {
        @JvmField
        val INSTANCE = PrivacyDialogConstrainAs1()
    }
}
