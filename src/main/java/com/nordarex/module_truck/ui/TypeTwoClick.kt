/*
 * Click handler that sets the selection state to 2; AcOrChairPage treats any value other than 1 as
 * the chair page.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState

/**
 * 点击选中“座椅”:
 * 记录当前选择类型。
 */
internal class TypeTwoClick(private val selectType: MutableState<Int>) : Function0<Unit> {
    override fun invoke() {
        selectType.value = 2
    }
}
