/*
 * Constraint block that pins a child to the parent's start edge and places its top 17 dp below the
 * reference held in rowAddress.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

private class CarGroupListItemAddressConstraints(
    private val rowAddress: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // rowAddress.element is read each time the block runs, so it must already hold a reference
        // by then.
        scope.top.linkTo(rowAddress.element.bottom, margin = 17.dp)
    }
}
