/*
 * Constraint block that places a child 10 dp below the reference held in vin and pins it to the
 * parent's start edge.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

private class CarGroupListItemVinConstraints(
    private val vin: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The second positional argument is the margin. vin.element is read when the block runs.
        scope.top.linkTo(vin.element.bottom, 10.dp)
        scope.start.linkTo(scope.parent.start)
    }
}
