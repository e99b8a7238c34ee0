/*
 * Centres an element vertically in its parent and starts it 9 dp after the end of the element held
 * in tvName.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit
import kotlin.jvm.internal.Ref

class SettingItemTitleConstraint(private val tvName: Ref.ObjectRef<ConstrainedLayoutReference>)  : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope) {
        cs.top.linkTo(cs.parent.top)
        cs.bottom.linkTo(cs.parent.bottom)
        // tvName.element is read each time the constraints are applied, so tvName must already
        // hold its reference by then.
        cs.start.linkTo(tvName.element.end, margin = 9.dp)
    }
}
