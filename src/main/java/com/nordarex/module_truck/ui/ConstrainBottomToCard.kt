/*
 * Constraint block that pins a composable's bottom edge 16dp above the top of the acFeaturesCard
 * reference it was built with.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBottomToCard(
    private val acFeaturesCard: ConstrainedLayoutReference,
    ) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(acFeaturesCard.top, 16.dp)
    }
}
