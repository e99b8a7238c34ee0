/*
 * Shows a titled page with a back action whose body is a paged warm history list for DKHelper.VIN.
 * initView sets that page as the content, and CarGroupListLayout picks between the list, a no-data
 * notice and a network-error view.
 */
package com.nordarex.module_truck.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.paging.compose.collectAsLazyPagingItems

import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.module_truck.ui.components.ServeNoData
import com.nordarex.module_truck.ui.components.WarmHistoryItem
import com.nordarex.module_truck.viewmodel.OrderWarmViewModel

class WarmHistoryListActivity : MVVMComposeActivity<OrderWarmViewModel>() {
    @Composable
    fun CarGroupListLayout() {
        // hasNet starts from the connectivity at that moment; the retry click below sets it to
        // true, which recomposes into the list branch.
        val hasNet = rememberMutableStateOf(NetworkUtils.isConnected())
        if (hasNet.value) {
            // When the view model reports empty, the no-data notice is shown instead of the paging
            // list.
            if (!mViewModel.empty) {
                // The paging flow for the current VIN is collected as LazyPagingItems, which
                // CommonPagingPage renders.
                val warmList = mViewModel.getWarmHistoryList(DKHelper.VIN).collectAsLazyPagingItems()
                CommonPagingPage(warmList, emptyDataContent = warmHistoryEmpty, itemContent = warmHistoryRow) { }
            } else ServeNoData(text = "暂无加热记录")
        } else NetErrorState(btClick = {
            hasNet.value = true
            mViewModel.getWarmHistoryList(DKHelper.VIN)
        })
    }


    override fun initView() {
        setContent {
            CommonTitlePage(title = "加热记录", backClick = { finish()}) {
                CarGroupListLayout()
            }
        }
    }
}
