/*
 * Shows a paged list of charging records in Compose, with a sort toggle, a search entry and an add
 * button. initView builds a title page whose content is a sort row above ChargingRecordListLayout.
 * That layout picks an empty view, a network-error state, or a Scaffold that feeds
 * getLazyPagingItems into CommonPagingPage. The view model's sortIndex flips between 1 and 2 and
 * chooses the sortType passed to getChargingRecordList. Flags on Constans drive reloads: onResume
 * turns a "delete" or "submit" marker into a delayed restart of the activity, and onPause cancels
 * a restart that has not yet run.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.EmptyView
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.ChargingRecordItemEntity
import com.nordarex.module_serve.ui.view.ChargingRecordItem
import com.nordarex.module_serve.vm.ChargingRecordViewModel
import com.dylanc.longan.TAG

class ChargingRecordListActivity : MVVMComposeActivity<ChargingRecordViewModel>() {

    /**
     * Opens RecordChargingActivity through ActivityUtils. ChargingRecordListLayout only shows this
     * button when mViewModel.carNum is not 0.
     */
    @Preview
    @Composable
    private fun FloatingButton() {
        FloatingActionButton(
            onClick = { ActivityUtils.startActivity(RecordChargingActivity::class.java) },
            modifier = Modifier.size(45.dp),
            shape = CircleShape,
            containerColor = cl_0066FF,
            contentColor = Color.White,
            content = {
                Icon(imageVector = Icons.Filled.Add, contentDescription = "添加")
            }
        )
    }

    /**
     * Bound to the main looper so refreshRunnable runs on the UI thread, where finish and
     * startActivity are called.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * Survives onPause, which removes the runnable but leaves this flag true, so the next onResume
     * posts the restart again. Only the runnable itself clears it.
     */
    private var pendingRefresh = false
    private val refreshRunnable = Runnable {
        pendingRefresh = false
        refresh()
    }

    // Restarts this screen without animation so the list is reloaded
    private fun refresh() {
        // Clearing the flag makes the new instance's onResume call overridePendingTransition(0,
        // 0), so the restart also shows no transition.
        Constans.isOpenFromFleetFragmentForChargingRecord = false
        finish()
        val intent = Intent(this, ChargingRecordListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    /**
     * A sortIndex of 1 becomes 2, and any other value, such as 2 or 0, becomes 1.
     */
    fun updateSortOrder() {
        if (mViewModel.sortIndex == 1) {
            mViewModel.sortIndex = 2
        } else {
            mViewModel.sortIndex = 1
        }
    }

    @Composable
    fun ChargingRecordListLayout() {
        // Starts from the connection state at first composition and is remembered across
        // recompositions.
        var hasNet by rememberMutableStateOf(NetworkUtils.isConnected())
        if (hasNet) {
            // This branch is checked before the Scaffold, so no add button is shown while the
            // record list is empty.
            if (mViewModel.empty) {
                AnimatedVisibility(
                    visible = mViewModel.empty,
                    content = {
                        EmptyView(text = "暂无相关记录")
                    }
                )
            } else {
                Scaffold(
                    modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                    floatingActionButtonPosition = FabPosition.End,
                    containerColor = Color.Transparent,
                    floatingActionButton = { if (mViewModel.carNum != 0) FloatingButton() },
                    content = {
                        Log.d(TAG, "ChargingRecordListActivity-Scaffold: $it")
                        CommonPagingPage(
                            lazyPagingItems = getLazyPagingItems(),
                            emptyDataContent = {
                                AnimatedVisibility(
                                    visible = mViewModel.empty,
                                    content = { EmptyView(text = "暂无相关记录") })
                            },
                            itemContent = { item, index ->
                                ChargingRecordItem(
                                    data = item,
                                    context = this@ChargingRecordListActivity,
                                )
                            },
                        ) {}
                    }
                )
            }
        } else {
            NetErrorState {
                // Setting hasNet to true recomposes into the list branch without calling
                // NetworkUtils.isConnected() again.
                hasNet = true
            }
        }
    }

    @Composable
    fun getLazyPagingItems(): LazyPagingItems<ChargingRecordItemEntity.Row> {
        // sortIndex 2 maps to sortType 2, and any other value, including 1, maps to sortType 1.
        // Both use pages of 10. getChargingRecordList is called each time this function is
        // composed.
        return if (mViewModel.sortIndex == 2) {
            mViewModel.getChargingRecordList(sortType = 2, pageSize = 10).collectAsLazyPagingItems()
        } else {
            mViewModel.getChargingRecordList(sortType = 1, pageSize = 10).collectAsLazyPagingItems()
        }
    }

    override fun onResume() {
        super.onResume()
        // The marker is reset to an empty string right away, so later resumes do not restart
        // again. Any other value of isNeedRefreshList schedules nothing by itself.
        if (Constans.isNeedRefreshList == "delete" || Constans.isNeedRefreshList == "submit") {
            Constans.isNeedRefreshList = ""
            pendingRefresh = true
        }
        if (pendingRefresh) {
            // For example, after returning from a delete, the marker sets pendingRefresh. 500 ms
            // later the runnable clears the flag and calls refresh, unless onPause removes it
            // first.
            refreshHandler.postDelayed(refreshRunnable, 500)
        }
        // The open and close transition is suppressed unless the screen was opened from the fleet
        // fragment. refresh clears that flag so that restarts are not animated.
        if (!Constans.isOpenFromFleetFragmentForChargingRecord) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the queued callback is removed. pendingRefresh is deliberately left set, so the
        // restart is posted again on the next resume.
        refreshHandler.removeCallbacks(refreshRunnable)
    }

    override fun initView() {
        setContent {
            CommonTitlePage(
                title = "充电记录",
                backClick = { finish() },
                rightContent = {
                    ImageCompose(
                        id = R.mipmap.ic_serch,
                        modifier = Modifier
                            .background(
                                color = cl_EFF1F2,
                            )
                            .click {
                                // The search icon opens ChargingRecordSearchActivity as a separate
                                // screen on top of this one.
                                val intent = Intent(
                                    this@ChargingRecordListActivity,
                                    ChargingRecordSearchActivity::class.java
                                )
                                startActivity(intent)
                            },
                    )
                },
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A right-aligned row 30 dp high holding the sort label and the sort icon,
                        // both of which call updateSortOrder.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 16.dp)
                                .height(30.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Shows the first label when sortIndex is 1 and the second label for
                            // any other value, matching the sortType chosen in getLazyPagingItems.
                            DwText(
                                text = if (mViewModel.sortIndex == 1) "创建时间排序" else "充电时间排序",
                                modifier = Modifier.click {
                                    // The text click stops at a toast when NetworkUtils.isConnected() is
                                    // false. The sort icon below toggles without this check.
                                    if (!NetworkUtils.isConnected()) {
                                        ToastHelper.show("网络异常，请检查网络设置")
                                        return@click
                                    }
                                    updateSortOrder()
                                }
                            )
                            // The 2-unit spacer separates the label from the 16 dp sort icon. The
                            // 6 dp top padding on the icon lines it up with the text in the
                            // Top-aligned row.
                            SpacerW(2)
                            ImageCompose(
                                id = R.mipmap.ic_sort_order,
                                modifier = Modifier
                                    .size(16.dp)
                                    .padding(top = 6.dp)
                                    .click { updateSortOrder() }
                            )
                        }
                        // The list sits under the sort row in the same column. It reads the same
                        // mViewModel.sortIndex that the label and icon change.
                        ChargingRecordListLayout()
                    }
                }
            )
        }
    }
}
