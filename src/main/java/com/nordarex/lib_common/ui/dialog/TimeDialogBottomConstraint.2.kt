/*
 * Pins a constrained item's bottom edge to the bottom of whichever layout reference the shared
 * object reference holds when the constraint runs.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class TimeDialogWheelBottomConstraint(private val androidView: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.bottom.linkTo(androidView.element.bottom)
	}
}
