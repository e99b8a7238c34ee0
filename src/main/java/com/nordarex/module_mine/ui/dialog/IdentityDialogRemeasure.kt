package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class IdentityDialogRemeasure (
	val remeasureRequesterState: MutableState<Boolean>,
	val constraintSet: ConstraintSetForInlineDsl
):() -> Unit{
	override fun invoke() {
		// Toggling always changes the value, so every call triggers a remeasure.
		remeasureRequesterState.value = !remeasureRequesterState.value
		// Marks the constraint set dirty so the layout is measured again.
		constraintSet.knownDirty = true
	}
}
