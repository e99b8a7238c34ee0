/*
 * Semantics block that sets the constraint Measurer as the design info provider, so tools can
 * query layout information for this constraint layout.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * 展示布局样式方法
 */
internal class TimeDialogDesignInfo (private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    @Override
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
