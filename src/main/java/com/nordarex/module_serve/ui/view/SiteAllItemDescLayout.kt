package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

/**
 * Places the item 30dp below the location description, aligned to the parent's start.
 */
internal class SiteAllItemDescLayout(
    val descLocation: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {

    override fun invoke(layoutScope: ConstrainScope) {
        // descLocation.element is read on each invocation, so it must be assigned before layout.
        // The 30dp gap is measured from its bottom edge.
        layoutScope.top.linkTo(descLocation.element.bottom, margin = 30.dp)
        layoutScope.start.linkTo(layoutScope.parent.start)
    }
}
