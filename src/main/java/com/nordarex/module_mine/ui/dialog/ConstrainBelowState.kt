/*
 * Constraint lambda that places a composable's top 24 dp below the bottom of the reference held in
 * tvState.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class ConstrainBelowState(
    private val tvState: Ref.ObjectRef<ConstrainedLayoutReference>
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // The reference is read when the constraint runs, so it must be assigned by then.
        constrainAs.top.linkTo(tvState.element.bottom, margin = 24.dp)
    }
}
