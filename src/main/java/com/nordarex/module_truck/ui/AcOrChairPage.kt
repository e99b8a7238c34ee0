/*
 * Picks which activity page composable to render from the given type: only 1 renders ac_page, and
 * any other value, such as 2, renders chair_page.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.Composable

/**
 * 空调/座椅页面分发:
 * 根据 selectType 决定渲染哪类页面, 1 为空调页, 其余为座椅页。
 */
internal class AcOrChairPage(private val activity: AirConditionerAndChairActivity) {
    @Composable
    operator fun invoke(type: Int) {
        if (type == 1) {
            activity.ac_page()
            return
        }
        activity.chair_page()
    }
}
