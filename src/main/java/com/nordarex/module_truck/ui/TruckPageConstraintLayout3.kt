/*
 * Forces a new measure. Flipping the boolean (false to true, or back) is a change the measure
 * policy observes, and the constraint set is marked dirty.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class TruckPageConstraintLayout3(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl

) : () -> Unit
{
    override fun invoke() {
        val state = remeasureRequesterState
        val value = state.value
        state.value = !value
        constraintSet.knownDirty = true
    }

}
