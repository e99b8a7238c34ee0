/*
 * Sets the measurer as the semantics design info provider, so anything reading the semantics tree
 * can query it for constraint layout information.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class TimeDialogSemantics(private val measurer: Measurer):(SemanticsPropertyReceiver)->Unit {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		receiver.designInfoProvider = measurer
	}
}
