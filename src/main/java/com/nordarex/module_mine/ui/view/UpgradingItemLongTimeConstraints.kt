/*
 * Constrains an element to the same vertical band as the element held in upgradeTimeLong and ends
 * it 16 dp before the parent's end.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class UpgradingItemLongTimeConstraints(
    private val upgradeTimeLong: Ref.ObjectRef<ConstrainedLayoutReference>) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // The reference must hold an element before this runs, because element!! throws on null.
        constrainScope.top.linkTo(upgradeTimeLong.element!!.top)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
        constrainScope.bottom.linkTo(upgradeTimeLong.element!!.bottom)
        constrainScope.width = Dimension.fillToConstraints
    }
}
