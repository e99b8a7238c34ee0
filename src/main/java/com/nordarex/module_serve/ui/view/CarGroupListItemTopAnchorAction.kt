/*
 * Constraint block that pins an element's start to the parent's start and its top 17dp below the
 * bottom of the row address reference, which is read from the ObjectRef when the block runs.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class CarGroupListItemTopAnchorAction(private val rowAddress: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.start.linkTo(constrain.parent.start)
        constrain.top.linkTo(rowAddress.element.bottom, margin = 17.dp)
    }
}
