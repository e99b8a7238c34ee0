/*
 * Pins the bottom edge of a ConstraintLayout child to the bottom of the btfTv reference, reading
 * btfTv.element only when the constraint block runs.
 */
package com.nordarex.module_mine.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

private class MyTextFieldBottomConstraint(private val btfTv: Ref.ObjectRef<ConstrainedLayoutReference>): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(btfTv.element.bottom)
    }
}
