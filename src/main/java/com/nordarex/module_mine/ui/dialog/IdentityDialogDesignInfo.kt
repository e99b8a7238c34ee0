/*
 * Semantics block that sets the node's designInfoProvider to the Measurer it was built with each
 * time it runs.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class IdentityDialogDesignInfo(
	val measurer : Measurer
	):(SemanticsPropertyReceiver) -> Unit{
	override fun invoke(receiver : SemanticsPropertyReceiver) {
		receiver.designInfoProvider = measurer
	}
}
