/*
 * Pins an element to the parent's top, 48dp from its start; holding no state, one object serves
 * every use.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit
import kotlin.jvm.functions.Function1

private object TobeUpgradedIconConstraints : Function1<ConstrainScope, Unit> {
    //贴顶部，距左侧48dp
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start, margin = 48.dp)
    }
}
