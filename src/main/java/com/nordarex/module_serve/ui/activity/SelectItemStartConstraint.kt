/*
 * Constraint block that places an item 16 dp from the parent's start and centres it vertically
 * between the parent's top and bottom.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SelectItemStartConstraint : (ConstrainScope) -> Unit {


	override fun invoke(p1: ConstrainScope) {

		p1.start.linkTo(p1.parent.start, 16.dp)
		p1.top.linkTo(p1.parent.top)
		p1.bottom.linkTo(p1.parent.bottom)

	}
}
