/*
 * Exposes a Measurer as the Compose semantics design-info provider, assigning it each time this
 * semantics block runs on a receiver.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintDesignInfo constructor(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver){
        receiver.designInfoProvider = measurer
    }
}
