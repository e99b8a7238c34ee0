/*
 * Fetches a message index and supplies paged message lists, keeping results in Compose state for
 * the UI to read. getMsgIndex stores its result in msgIndex and msgSuccess, while getMsgList pages
 * records through the shared MsgRepository and updates isRefreshRedPoint as pages load.
 */
package com.nordarex.module_msg.ui.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MediatorLiveData
import androidx.paging.PagingData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.pager
import com.nordarex.module_msg.api.MsgRepository
import com.nordarex.module_msg.entity.MsgEntity
import com.nordarex.module_msg.entity.MsgIndexEntity
import kotlinx.coroutines.flow.Flow

class MsgViewModel : BaseViewModel() {
    val api: MsgRepository by lazy {
        MsgRepository()
    }

    var isRefreshRedPoint = MediatorLiveData<Boolean>()

    var showPermissionView by mutableStateOf(false)

    var msgIndex by mutableStateOf<List<MsgIndexEntity>?>(null)

    var msgSuccess by mutableStateOf(true)

    /**
     * When the user is not logged in, this returns before any request, so block is not invoked and
     * the state keeps its previous values.
     */
    fun getMsgIndex(block: () -> Unit = {}) {
        if (!DUserManagerUtils.isLogin()) {
            return
        }
        launchNet(
            requst = { api.getMsgIndex() },
            error = { msgSuccess = false },
            finally = block) {
            // A later success clears the false flag left by an earlier failed request.
            msgSuccess = true
            msgIndex = it
        }
    }

    // Loading the first page marks the red point for refresh
    fun getMsgList(type: String): Flow<PagingData<MsgEntity.Record>> = pager {
        // Any page after the first sets the flag back to false.
        if (it == 1) isRefreshRedPoint.value = true else isRefreshRedPoint.value = false
        // The page size is fixed at 10, and the loader's page number is passed through unchanged.
        api.getMsgListv2(it, 10, type).data.records
    }
}
