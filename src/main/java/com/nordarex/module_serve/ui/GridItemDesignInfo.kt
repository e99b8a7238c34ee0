/*
 * Semantics block for a grid item's layout. Invoking it on a SemanticsPropertyReceiver sets
 * designInfoProvider to the held Measurer.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class GridItemDesignInfo(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        // Exposes the layout's design info to tooling
        properties.designInfoProvider = measurer
    }
}
