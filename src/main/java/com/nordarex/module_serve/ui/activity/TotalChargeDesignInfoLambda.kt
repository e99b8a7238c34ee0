/*
 * Semantics lambda for the total-charge layout that assigns the Measurer as its
 * designInfoProvider, so tooling can read that layout's design information through semantics.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class TotalChargeDesignInfoLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }
}
