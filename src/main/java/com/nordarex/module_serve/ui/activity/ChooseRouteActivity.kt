/*
 * Shows a paged list of routes from the view model and lets the user pick one. The pick is written
 * into the shared fields on Constans, and then the screen closes. initView builds a titled page.
 * Its body checks connectivity, then shows one of three things: the paging list, a no-data
 * placeholder driven by mViewModel.empty, or a network-error state. Each row highlights the route
 * whose name matches the currently chosen name. Each row also draws a divider unless its position
 * equals mViewModel.totalNum.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.ListHeaderNoData
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_F2FAF5
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.RouteInfoEntity
import com.nordarex.module_serve.vm.ChooseRouteViewModel

class ChooseRouteActivity : MVVMComposeActivity<ChooseRouteViewModel>() {

    /**
     * Renders one route row. index must be non-null, because the divider check uses index!! and a
     * null index would throw.
     */
    @Composable
    private fun ListItem(row: RouteInfoEntity.Row, index: Int?) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .click {
                // The name is replaced only when it is non-empty, but the id is always replaced.
                // So a row with an empty name leaves the earlier name paired with the new id.
                if (!TextUtils.isEmpty(row.routeName)) {
                    Constans.chooseRouteName = row.routeName
                }
                Constans.chooseRouteId = row.id
                this@ChooseRouteActivity.finish()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
            // Only the first row gets the extra 16dp top gap, which separates the list from the
            // title bar.
            if (index == 0) {
                SpacerH(16)
            }
            SpacerH(3)
            // The highlight compares names, not ids, so every route sharing the chosen name is
            // coloured as selected.
            DwText(
                row.routeName,
                if (Constans.chooseRouteName == row.routeName) cl_0A59F7 else cl_041826,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            SpacerH(12)
            // The divider is hidden for the row whose index + 1 equals totalNum. For example, with
            // totalNum 5 the row at index 4 has no divider.
            AnimatedVisibility(visible = mViewModel.totalNum != index!! + 1) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(cl_F2FAF5)
                )
            }
        }
    }

    @Composable
    fun ChargingRecordListLayout() {
        // Connectivity is read only when this state is first remembered. A later network change
        // does not update hasNet; only the retry callback below sets it.
        var hasNet by rememberMutableStateOf(NetworkUtils.isConnected())
        if (hasNet) {
            if (!mViewModel.empty) {
                // The paging items are requested during composition, with a page size of 10.
                CommonPagingPage(getLazyPagingItems(),
                    emptyDataContent = {
                        AnimatedVisibility(mViewModel.empty
                        ) {
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(cl_F2FAF5)
                            )
                        }
                    },
                    itemContent = { it, index ->
                        ListItem(it, index)
                    },
                    block = {}
                )
            } else {
                AnimatedVisibility(mViewModel.empty) {
                    ListHeaderNoData(modifier = Modifier,noDataImgId = R.drawable.module_common_ic_nodata_img)
                }
            }
        } else {
            // Retry sets hasNet to true without checking the connection again, so the list branch
            // is composed next.
            NetErrorState { hasNet = true }
        }
    }

    @Composable
    public fun getLazyPagingItems(): LazyPagingItems<RouteInfoEntity.Row> {
        // collectAsLazyPagingItems collects the view model's paging stream for the list.
        return mViewModel.routeList(pageSize = 10).collectAsLazyPagingItems()
    }

    override fun initView() {
        setContent {
            // Going back only finishes the screen, so the values in Constans stay as they were.
            CommonTitlePage(backClick = {
                finish()
            },
                title = "选择行程路线"
            ) {
                ChargingRecordListLayout()
            }
        }
    }
}
