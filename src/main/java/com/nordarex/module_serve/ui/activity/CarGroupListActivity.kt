/*
 * Shows a fleet's vehicles as a Compose screen, with a five-tab status filter above a paged list.
 * SelectTab writes mViewModel.selectIndex, and getLazyPagingItems reads that index to choose which
 * getCarGroup flow to collect. CarGroupListLayout picks one of three views: the paged list, an
 * empty view when mViewModel.empty is true, or a network error state. Tapping a row fetches that
 * vehicle's detail and only then navigates. Both onResume and the list's refresh block call
 * updateCurFleetAuth.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.TruckDataEntity
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_1378D2
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.CarGroupList
import com.nordarex.module_serve.ui.view.CarGroupListItem
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh
import com.nordarex.module_serve.vm.CarGroupListVM

/**
 * The mViewModel property used throughout comes from the MVVMComposeActivity base class, typed as
 * CarGroupListVM.
 */
class CarGroupListActivity : MVVMComposeActivity<CarGroupListVM>() {

    @Composable
    fun TabItem(content: String, isSelect: Boolean, click: () -> Unit = {}) {
        // Selected tabs use cl_041825 with SemiBold text; unselected ones use cl_939494 and a null
        // weight, so the text keeps DwText's default weight.
        val bodyColor = if (isSelect) cl_041825 else cl_939494
        val fontWeight = if (isSelect) FontWeight.SemiBold else null
        var modifierWithoutClick = Modifier.wrapContentWidth()
            .fillMaxHeight()
            .click {
                // When NetworkUtils.isConnected() returns false the tap only shows a toast, so the tab
                // callback and the selectIndex change are skipped.
                if (!NetworkUtils.isConnected()) {
                    ToastHelper.show("网络异常，请检查网络设置")
                    return@click
                }
                click()
            }
        Column(
            modifierWithoutClick,
            Arrangement.Top,
            Alignment.Start
        ) {
            // The 11dp offset and 22dp height place the label inside the 44dp-high row set up by
            // SelectTab.
            DwText(
                content,
                bodyColor,
                Modifier.wrapContentWidth()
                    .offset(0.dp, 11.dp)
                    .height(22.dp)
                    .align(Alignment.CenterHorizontally),
                14.sp,
                textAlign = TextAlign.Center,
                fontWeight = fontWeight
            )
            // 调用顶层重载，而非 ColumnScope 扩展
            androidx.compose.animation.AnimatedVisibility(
                visible = isSelect,
                Modifier.wrapContentWidth()
                    .wrapContentHeight()
                    .offset(0.dp, 15.dp)
                    .align(Alignment.CenterHorizontally),
            ) {
                // A 14×2 dp bar in cl_1378D2 that sits 15dp lower and is animated in and out as
                // isSelect changes.
                Box(modifier = Modifier.size(14.dp, 2.dp).background(cl_1378D2))
            }

        }
    }


    @Composable
    fun SelectTab() {
        Row(
            Modifier.fillMaxWidth().height(44.dp),
            Arrangement.SpaceAround,
            Alignment.Top
        ) {
            // isSelect is reassigned before each TabItem call, so each tab gets the comparison
            // made just above it.
            var isSelect = mViewModel.selectIndex == 0
            TabItem("全部", isSelect) {
                mViewModel.selectIndex = 0
            }
            isSelect = mViewModel.selectIndex == 1
            TabItem("行驶中", isSelect) {
                mViewModel.selectIndex = 1
            }
            isSelect = mViewModel.selectIndex == 2
            TabItem("静止中", isSelect) {
                mViewModel.selectIndex = 2
            }
            isSelect = mViewModel.selectIndex == 3
            TabItem("充电中", isSelect) {
                mViewModel.selectIndex = 3
            }
            isSelect = mViewModel.selectIndex == 4
            TabItem("离线", isSelect) {
                mViewModel.selectIndex = 4
            }
        }
    }


    @Composable
    fun getLazyPagingItems(): LazyPagingItems<CarGroupList.Row> {
        return if (mViewModel.selectIndex == 0) {
            mViewModel.getCarGroup().collectAsLazyPagingItems()
        } else if (mViewModel.selectIndex == 1) {
            mViewModel.getCarGroup(selectInx = "1").collectAsLazyPagingItems()
        } else if (mViewModel.selectIndex == 2) {
            mViewModel.getCarGroup(selectInx = "2").collectAsLazyPagingItems()
        } else if (mViewModel.selectIndex == 3) {
            mViewModel.getCarGroup(selectInx = "3").collectAsLazyPagingItems()
        } else {
            mViewModel.getCarGroup(selectInx = "4").collectAsLazyPagingItems()
        }
    }

    @Composable
    fun CarGroupListLayout() {
        // The result of NetworkUtils.isConnected() is remembered once, so it is not rechecked on
        // recomposition. The view leaves the error state only through the retry callback below.
        val hasNet = rememberMutableStateOf(NetworkUtils.isConnected())
        if (hasNet.value) {
            if (!mViewModel.empty) {
                // This is called only on the non-empty branch, so no paging flow is collected
                // while the empty view or the error view is shown.
                val carGroupListLazyPaging = getLazyPagingItems()
                // The second argument is an empty lambda, and the block argument is the refresh
                // action, which re-runs updateCurFleetAuth.
                CommonPagingPage<CarGroupList.Row>(
                    carGroupListLazyPaging,
                    {},
                    itemContent = { row, _ ->
                        CarGroupListItem(row, this@CarGroupListActivity, block = { r ->
                            //TruckDataEntity只赋值用到的参数
                            mViewModel.getVehicleDetail(r.vin) {
                                "/module_truck/CarLocation".jump {
                                    withParcelable(
                                        "TruckData",
                                        TruckDataEntity(
                                            latitude = it.latitude,
                                            longitude = it.longitude,
                                            plateNumber = it.licensePlate,
                                            vehicleRunState = it.vehicleStatus.toInt(),
                                            address = it.address,
                                            fromWhere = 1,
                                            vin = it.vin,
                                            tenantId = Constans.curFleetTenantId.toLong()
                                        )
                                    )
                                }
                            }
                        })
                    },
                    block = {
                        mViewModel.updateCurFleetAuth()
                    }
                )
            } else {
                // Shown whenever mViewModel.empty is true, whichever tab is selected.
                ServeNoDataWithRefresh(
                    R.drawable.ic_no_mpa_car,
                    "暂无车辆"
                )
            }
        } else {
            NetErrorState() {
                // Retry sets the flag to true without rechecking NetworkUtils.isConnected(). It then calls
                // the unfiltered getCarGroup() whatever tab is selected.
                hasNet.value = true
                mViewModel.getCarGroup()
            }
        }
    }

    override fun initView() {
        // The title joins mViewModel.carTotal between parentheses, and the content stacks the
        // tabs, a 16dp spacer and the list.
        setContent {
            CommonTitlePage(
                "车辆列表 (" + mViewModel.carTotal + ")",
                rightContent = {
                    Row(
                        Modifier.background(cl_EFF1F2),
                        Arrangement.Start,
                        Alignment.Top
                    ) {
                        // Opens the search screen with the extra "openFromWhere" set to
                        // "openFromCarGroupList".
                        ImageCompose(R.mipmap.ic_serch, Modifier.click {
                            val intent = Intent(this@CarGroupListActivity, CarGroupSearchActivity::class.java)
                            intent.putExtra("openFromWhere", "openFromCarGroupList")
                            startActivity(intent)
                        }
                        )

                        Spacer(modifier = Modifier.width(24.dp))

                        ImageCompose(R.mipmap.ic_to_map_monitor, Modifier.click {
                            val intent = Intent(this@CarGroupListActivity, MapMonitorActivity::class.java)
                            // REORDER_TO_FRONT brings an existing MapMonitorActivity in this task
                            // to the front rather than stacking a new instance.
                            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            startActivity(intent)
                        })
                    }
                },
                backClick = {
                    finish()
                },
                content = {
                    Column(
                        Modifier,
                        Arrangement.Top,
                        Alignment.Start,
                    ) {
                        SelectTab()
                        Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
                        CarGroupListLayout()
                    }
                }
            )
        }
        // Sets the view model's host flag once, after setContent has been called.
        mViewModel.isFromCarGroupListActivity = true
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first start, so fleet auth is refreshed each
        // time the user returns to this screen.
        mViewModel.updateCurFleetAuth()
    }
}
