/*
 * Updates the user's name and head value through the repository, then notifies the caller.
 */
package com.nordarex.module_mine.ui.vm

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_mine.api.MineRepository

class ChangeUserViewModel : BaseViewModel() {

    val api by lazy {
        MineRepository()
    }

    fun changeUser(name: String, head: String, block: () -> Unit) {

        launchNet(
            requst = {
                api.updataUser(name, head)
            },
            result = {
                block.invoke()
            }
        )

    }
}
