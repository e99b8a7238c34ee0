/*
 * Supplies a constraint block that pins an element to the parent's bottom and spans it
 * horizontally from one referenced element's start to another's end.
 */
package com.nordarex.module_mine.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

private class MinItemViewConstraints (
    private val ivMinIcon: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val ivRightArrow: Ref.ObjectRef<ConstrainedLayoutReference>,
): (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) = with(constrain) {
        bottom.linkTo(parent.bottom)
        start.linkTo(ivMinIcon.element.start)
        end.linkTo(ivRightArrow.element.end)
        // fillToConstraints sizes the width to exactly the start-to-end span linked above.
        width = Dimension.fillToConstraints
    }

}
