/*
 * Places a child 8.dp below rowVersion's bottom and aligns its start with rowTitle's start. It
 * therefore follows the version row vertically while sharing the title's start edge.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

private class PendingItemVersionConstraint(
    private val rowVersion: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(rowVersion.element.bottom, 8.dp)
        constrainAs.start.linkTo(rowTitle.element.start)
    }
}
