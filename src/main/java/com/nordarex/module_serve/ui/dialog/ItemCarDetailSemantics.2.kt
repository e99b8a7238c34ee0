/*
 * Exposes the Measurer as the design info provider in a node's semantics, so that layout
 * information can be read from the semantics tree.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

public class ItemCarDetailSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }
}
