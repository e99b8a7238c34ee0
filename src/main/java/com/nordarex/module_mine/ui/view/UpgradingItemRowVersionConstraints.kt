/*
 * Puts an element 8 dp below rowVersion but takes its start edge from rowTitle, which keeps the
 * column aligned to the title.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class UpgradingItemRowVersionConstraints(
    private val rowVersion: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // This throws if either reference is still unset.
        constrainScope.top.linkTo(rowVersion.element!!.bottom, margin = 8.dp)
        constrainScope.start.linkTo(rowTitle.element!!.start)
    }
}
