/*
 * Constraint block that ties only a child's top edge to the bottom of the reference held in
 * carNumber, with no margin and no horizontal link.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

private class CarGroupListItemCarNumberConstraints(
    private val carNumber: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(carNumber.element.bottom)
    }
}
