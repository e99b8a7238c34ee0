package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class TimeDialogSemantics (
    private val measurer : Measurer
) : SemanticsPropertyReceiver.() -> Unit {

    override fun invoke(receiver : SemanticsPropertyReceiver) {
        receiver.apply {
            // Exposes the measurer as the design-info provider, so layout information can be
            // queried through semantics.
            designInfoProvider = measurer
        }
    }

}
