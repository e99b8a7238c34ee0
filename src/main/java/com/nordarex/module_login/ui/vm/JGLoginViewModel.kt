/*
 * Exposes a User as observable LiveData; nothing in this class sets it, so callers must post
 * values into userInfo themselves.
 */
package com.nordarex.module_login.ui.vm

import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_common.bean.User

class JGLoginViewModel : BaseViewModel() {

    var userInfo: MutableLiveData<User> = MutableLiveData()

}
