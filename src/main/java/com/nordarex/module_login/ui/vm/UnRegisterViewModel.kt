/*
 * Runs the repository's unregister rollback in viewModelScope and reports its outcome to the
 * caller through a Boolean callback.
 */
package com.nordarex.module_login.ui.vm

import androidx.lifecycle.viewModelScope
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_login.api.LoginRepository
import kotlinx.coroutines.launch

class UnRegisterViewModel:BaseViewModel() {
    private val repository: LoginRepository by lazy { LoginRepository() }

    //取消注销
    fun rollbackUnregister(block: (Boolean)->Unit){
        viewModelScope.launch {
            // An error reports false, and each emitted value reports true.
            repository.rollbackUnregister(error = { block(false) }).collect {
                block(true)
            }
        }
    }
}
