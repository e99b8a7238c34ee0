/*
 * Constraint block that pins an item to the parent's end and centres it vertically between the
 * parent's top and bottom.
 */
package com.nordarex.module_serve.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

internal object SelectItemEndConstraint : (ConstrainScope) -> Unit {


	override fun invoke(p1: ConstrainScope) {
		p1.end.linkTo(p1.parent.end)
		p1.top.linkTo(p1.parent.top)
		p1.bottom.linkTo(p1.parent.bottom)
	}
}
