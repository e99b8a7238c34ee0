/*
 * Click handler that sets the shared selection state to 1, which AcOrChairPage renders as the
 * air-conditioner page.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState

/**
 * 点击选中“空调”:
 * 记录当前选择类型。
 */
internal class TypeOneClick(private val selectType: MutableState<Int>) : Function0<Unit> {
    override fun invoke() {
        selectType.value = 1
    }
}
