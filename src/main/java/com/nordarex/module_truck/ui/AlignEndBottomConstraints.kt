/*
 * A single shared instance that can be passed wherever a ConstrainScope lambda is expected,
 * linking end and bottom to the parent.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope

// 对齐右下角
internal object AlignEndBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
