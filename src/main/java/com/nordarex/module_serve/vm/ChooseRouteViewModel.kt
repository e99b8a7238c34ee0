/*
 * Provides a paged list of routes for one tenant, loaded through ServiceRepository by the shared
 * pager helper, and exposes the total row count and an empty flag as Compose state. Loading is
 * shown when collection starts, and hidden after the first page arrives or when loading fails.
 */
package com.nordarex.module_serve.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.pager
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.RouteInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

class ChooseRouteViewModel : BaseViewModel() {

    val api by lazy {
        ServiceRepository()
    }

    var totalNum by mutableStateOf(0)
    var empty by mutableStateOf(false)

    private var isFirst = true

    fun routeList(
        tenantId: Long? = Constans.curFleetTenantId.toLong(),
        pageSize: Int? = 10
    ): Flow<PagingData<RouteInfoEntity.Row>> {
        return pager(onException = {
            hideLoading()
            it.message?.let { message ->
                // Cancellation of the paging job is not shown to the user
                if (message != "StandaloneCoroutine was cancelled" && message != "Job was cancelled") {
                    ToastHelper.show(message)
                }
            }
        }) { pagingLimit ->
            val resp = api.routeList(
                tenantId,
                pagingLimit,
                pageSize
            )
            // onStart resets isFirst to true, so each new collection hides the loading indicator
            // once, after its first page; later pages leave it alone.
            if (isFirst) {
                hideLoading()
                isFirst = false
            }
            // Each loaded page overwrites totalNum with the response's totalRows, and a value of 0
            // sets empty to true.
            totalNum = resp.data.totalRows
            empty = totalNum == 0

            resp.data.rows
        }.onStart {
            isFirst = true
            showLoading()
        }
    }
}
