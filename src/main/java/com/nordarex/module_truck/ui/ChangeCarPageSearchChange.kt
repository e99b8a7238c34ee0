/*
 * Text-change callback that stores the new query in state, asks the activity's view model to
 * filter by it, and logs it.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.LogUtils

class ChangeCarPageSearchChange(private val activity: ChangeCarActivity,private val text:MutableState<String>):(String) -> Unit {
    override fun invoke(it: String) {
        text.value = it
        activity.mViewModel.filterData(it)
        LogUtils.d("it:$it")
    }
}
