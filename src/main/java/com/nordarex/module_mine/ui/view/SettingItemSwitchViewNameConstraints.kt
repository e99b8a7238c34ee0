/*
 * Places an element 9dp after tvName's end, centered vertically in the parent.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class SettingItemSwitchViewNameConstraints(private val tvName: Ref.ObjectRef<ConstrainedLayoutReference>): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Linking top and bottom to the parent centers the element; its height stays its own
            // because none is set here.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(tvName.element.end, margin = 9.dp)
        }
    }
}
