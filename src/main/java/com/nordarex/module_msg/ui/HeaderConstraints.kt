/*
 * Singleton constraint block that stretches a composable vertically, from 16dp below the parent's
 * top to 234dp above the parent's bottom.
 */
package com.nordarex.module_msg.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object HeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 16.dp)
        // For example, a 600dp-tall parent gives a height of 600 − 16 − 234 = 350dp.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 234.dp)
        constrainAs.height = Dimension.fillToConstraints
    }
}
