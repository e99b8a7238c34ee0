/*
 * Constraint block that sets only a vertical link, leaving the item's horizontal position
 * unconstrained.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

/**
 * Places the item 16dp below the title.
 */
internal class SiteAllItemSubtitleLayout(
    val title: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {

    override fun invoke(layoutScope: ConstrainScope) {
        // Reads title.element at invoke time, so the holder must already contain a reference.
        layoutScope.top.linkTo(title.element.bottom, margin = 16.dp)
    }
}
