/*
 * Constraint lambda that places a composable's top 38 dp below tvTitle's bottom, a wider gap than
 * the 24 dp siblings use.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class ConstrainBelowTitle(
    private val tvTitle: Ref.ObjectRef<ConstrainedLayoutReference>
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // The reference is read when the constraint runs, so it must be assigned by then.
        constrainAs.top.linkTo(tvTitle.element.bottom, margin = 38.dp)
    }
}
