/*
 * Sets only the top of an element, 14 dp below the element in rowTime, and leaves its horizontal
 * edges unconstrained.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class UpgradingItemRowTimeConstraints(
    private val rowTime: Ref.ObjectRef<ConstrainedLayoutReference>) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(rowTime.element!!.bottom, margin = 14.dp)
    }
}
