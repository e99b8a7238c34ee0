package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

/**
 * Centers the item vertically on the title and aligns it to the parent's end.
 */
internal class SiteAllItemTitleLayout(val title: Ref.ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    /**
     * title.element is read when this runs, not at construction, so it must already hold the
     * title's reference; linking both edges centers vertically.
     */
    override fun invoke(layoutScope: ConstrainScope) {
        layoutScope.top.linkTo(title.element.top)
        layoutScope.bottom.linkTo(title.element.bottom)
        layoutScope.end.linkTo(layoutScope.parent.end)
    }
}
