/*
 * Sets a child's end 16.dp in from the parent's end and its bottom 4.dp above columnDesc's bottom.
 * No top or start link is set, so the end link alone fixes its horizontal position.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

private class PendingItemDescConstraint(private val columnDesc: Ref.ObjectRef<ConstrainedLayoutReference>): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
        constrainAs.bottom.linkTo(columnDesc.element.bottom, 4.dp)
    }
}
