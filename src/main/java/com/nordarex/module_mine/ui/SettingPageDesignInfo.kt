/*
 * Publishes the constraint measurer through semantics as the layout's design info provider.
 */
package com.nordarex.module_mine.ui

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class SettingPageDesignInfo(
    val measurer: Measurer
) : kotlin.jvm.functions.Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {
    /**
     * Each semantics pass assigns the same measurer instance.
     */
    override fun invoke(p1: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        //设置属性值
        p1.designInfoProvider = measurer
    }
}
