/*
 * Semantics block for the fill-in row's constraint layout, attaching the Measurer so design
 * tooling can read layout information through semantics.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class FillingItemDesignInfoLambda(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * 将测量器设置为语义上的设计信息提供者
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
