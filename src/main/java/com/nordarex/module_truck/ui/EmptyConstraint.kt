/*
 * A constraint block that adds no links to its element.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope

object EmptyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
    }
}
