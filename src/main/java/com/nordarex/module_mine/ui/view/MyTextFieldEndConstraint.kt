/*
 * Centres a child vertically on the btfTv reference by linking its top and bottom to btfTv's top
 * and bottom.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

private class MyTextFieldEndConstraint(private val btfTv: Ref.ObjectRef<ConstrainedLayoutReference>): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(btfTv.element.top)
        constrainAs.bottom.linkTo(btfTv.element.bottom)
        // The 34.dp margin keeps the child's end 34.dp in from btfTv's end, inside btfTv's
        // horizontal span.
        constrainAs.end.linkTo(btfTv.element.end,34.dp)
    }
}
