/*
 * Constraint block that places an item directly beneath the given reference, with its top edge 8
 * dp below that reference's bottom.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowColumnAnchor(private val column: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(column.bottom, 8.dp)
    }
}
