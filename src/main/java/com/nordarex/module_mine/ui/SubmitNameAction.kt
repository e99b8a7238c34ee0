/*
 * Submit handler: if the enable flag is true, it asks the view model to check the current name.
 * The callback emits the name on ShareCarActivity.inputNameFlow from the given scope and then pops
 * the back stack.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.nordarex.module_mine.ui.vm.ShareCarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 校验姓名通过后发送给分享页并返回
 */
internal class SubmitNameAction(
    private val viewModel: ShareCarViewModel,
    private val isClick: State<Boolean>,
    private val text: MutableState<String>,
    private val scope: CoroutineScope,
    private val controller: NavHostController?
) : () -> Unit {
    override fun invoke() {
        if (isClickEnabled(isClick)) {
            viewModel.checkReceiverName(
                getInputText(text)
            ) {
                // The emit is launched, so popBackStack runs without waiting for it; the text is
                // read again inside the coroutine.
                scope.launch {
                    ShareCarActivity.inputNameFlow.emit(getInputText(text))
                }
                controller?.popBackStack()
            }
        }
    }
}
