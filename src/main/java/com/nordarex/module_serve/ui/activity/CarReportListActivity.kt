/*
 * Shows a titled, paged list of car reports built in Compose, with a search button that opens
 * CarGroupSearchActivity. initView installs the content once, and CarReportListLayout then picks
 * one of three states: the paged list, an empty placeholder when the view model's empty flag is
 * set, or a network-error view with a retry action. The view model's updateCurFleetAuth runs on
 * each onResume and is also passed to the paged list.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.module_serve.R
import com.nordarex.module_serve.ui.view.CarReportListItem
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh
import com.nordarex.module_serve.vm.CarGroupListVM

class CarReportListActivity: MVVMComposeActivity<CarGroupListVM>() {
    @Composable
    fun CarReportListLayout(){
        // The initial value is read only when this state is first remembered, so hasNet does not
        // follow NetworkUtils.isConnected() afterwards; only the retry handler below changes it.
        var hasNet by rememberMutableStateOf(NetworkUtils.isConnected())
        if (hasNet) {
            if (!mViewModel.empty) {
                // The paging flow returned by getCarGroup is collected into LazyPagingItems here.
                // Each loaded item is drawn by CarReportListItem, which also receives this
                // activity.
                var carReports=  mViewModel.getCarGroup().collectAsLazyPagingItems()
                CommonPagingPage(carReports, {}, itemContent = { pagingItem, _ ->
                    CarReportListItem(pagingItem,this@CarReportListActivity)
                })   {
                    // This trailing lambda passed to CommonPagingPage calls the same
                    // updateCurFleetAuth that onResume calls.
                    mViewModel.updateCurFleetAuth()
                }
            } else {
                // Shown when the device is online but the view model reports no cars; the text
                // means "no vehicles yet".
                ServeNoDataWithRefresh(R.drawable.ic_no_mpa_car, "暂无车辆", 44)
            }
        }else{
            NetErrorState(){
                // Setting hasNet to true recomposes into the paging branch without checking
                // NetworkUtils.isConnected() again.
                hasNet=true
                mViewModel.getCarGroup()
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // Runs after every resume, including the first one right after creation, not only when the
        // user comes back to this screen.
        mViewModel.updateCurFleetAuth()
    }

    override fun initView() {
        setContent {
            CommonTitlePage(
                title = "车辆报告",
                backClick = {
                   finish()
                },
                rightContent = {
                    ImageCompose(
                        R.mipmap.ic_serch,
                        Modifier.background(cl_EFF1F2).click {
                            // Inside the setContent lambda, this is still the activity, so the
                            // intent starts from it. The extra openFromWhere passes
                            // openFromCarReportList to CarGroupSearchActivity.
                            val intent = Intent(this, CarGroupSearchActivity::class.java)
                            intent.putExtra("openFromWhere", "openFromCarReportList")
                            startActivity(intent)
                        }
                    )
                }
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CarReportListLayout()
                }
            }

        }
    }

}
