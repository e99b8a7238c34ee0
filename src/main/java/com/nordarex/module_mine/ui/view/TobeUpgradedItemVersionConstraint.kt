/*
 * A constraint block that places its target 8 dp below the bottom of whatever rowVersion holds and
 * aligns its start with rowTitle's start. Both references are read through ObjectRef.element only
 * when the block is invoked, so they must be assigned before it runs.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class TobeUpgradedItemVersionConstraint(
    private val rowVersion: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = rowVersion.element.bottom, margin = 8.dp)
        scope.start.linkTo(anchor = rowTitle.element.start)
    }
}
