/*
 * Semantics callback that publishes a ConstraintLayout Measurer as the design info provider, so it
 * can be passed directly as a semantics lambda.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * 设计信息提供者
 * 用于在语义树中提供ConstraintLayout的测量器信息，支持设计时预览功能
 *
 * @property measurer ConstraintLayout的测量器，包含布局测量和布局计算功能
 */
internal class DesignInfoProvider(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * 将测量器信息添加到语义树中
     *
     * @param semantics 语义属性接收器，用于存储设计信息
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Each invocation writes the same measurer onto whichever receiver it is given.
        semantics.designInfoProvider = measurer
    }
}
