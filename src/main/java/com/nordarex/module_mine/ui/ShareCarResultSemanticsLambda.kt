/*
 * Publishes the Measurer as the semantics design-info provider, so tooling can query the layout's
 * constraint design information.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ShareCarResultSemanticsLambda(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = this.measurer
    }
}
