/*
 * Pairs an empty User LiveData with a private lazy LoginRepository. No method here reads the
 * repository, so it is never constructed.
 */
package com.nordarex.module_login.ui.vm

import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_common.bean.User
import com.nordarex.module_login.api.LoginRepository

class MsgLoginViewModel : BaseViewModel() {

    private val repository: LoginRepository by lazy { LoginRepository() }

    var userInfo: MutableLiveData<User> = MutableLiveData()

}
