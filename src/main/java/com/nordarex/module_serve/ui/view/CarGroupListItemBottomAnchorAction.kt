/*
 * Constraint block that pins an element's start to the parent's start and its top to the divider's
 * top, reading the divider from the ObjectRef when the block runs.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class CarGroupListItemBottomAnchorAction(private val xDivider: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(xDivider.element.top)
            start.linkTo(parent.start)
        }
    }
}
