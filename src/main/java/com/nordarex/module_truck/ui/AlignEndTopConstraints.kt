/*
 * Shared ConstrainScope lambda that links the end and top edges to the parent's end and top.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope

// 对齐右上角
internal object AlignEndTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
