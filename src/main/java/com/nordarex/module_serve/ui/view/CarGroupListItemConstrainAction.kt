/*
 * A constraint block that ignores its scope and adds no constraints.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope

internal data object CarGroupListItemConstrainAction : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = Unit
}
