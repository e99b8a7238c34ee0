package com.nordarex.module_main.ui.vm

import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_main.api.MainRepository

/**
 * 首页: the unread-message count that the messages tab shows as a red point.
 */
class MainViewModel : BaseViewModel() {

    private val repository by lazy { MainRepository() }

    val unreadCount = MutableLiveData(0)

    fun getUnreadCount() {
        launchNet(showTip = false, requst = { repository.getUnreadCount() }) {
            unreadCount.value = it?.unreadCount ?: 0
        }
    }
}
