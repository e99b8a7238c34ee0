/*
 * Shows a paged vehicle list for video monitoring inside a titled page with a search button.
 * initView sets the Compose content, and CarVideoMonitorListLayout picks one of three states: the
 * paged list, an empty placeholder when mViewModel.empty is true, or a network error screen with
 * retry. The list's refresh block and onResume both call updateCurFleetAuth on the view model.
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
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import com.nordarex.module_serve.ui.view.CarVidioMonitorListItem
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh
import com.nordarex.module_serve.vm.CarGroupListVM

class CarVideoMonitorListActivity : MVVMComposeActivity<CarGroupListVM>() {
    @Composable
    fun CarVideoMonitorListLayout() {
        // The connectivity check only seeds this state; in this class it changes afterwards only
        // through the retry handler, so losing the network while the list is shown does not switch
        // to the error screen.
        var hasNet by rememberMutableStateOf(NetworkUtils.isConnected())
        if (hasNet){
            if(!mViewModel.empty){
                val carVideoMonitror = mViewModel.getCarGroup().collectAsLazyPagingItems()
                // The block argument routes the list's refresh action to updateCurFleetAuth, the
                // same call made in onResume.
                CommonPagingPage(
                    lazyPagingItems = carVideoMonitror,
                    {},
                    itemContent = { it, _ ->
                        CarVidioMonitorListItem(data = it, context = this@CarVideoMonitorListActivity)
                    },
                    block = {
                        mViewModel.updateCurFleetAuth()
                    },
                    )

            }else{
                ServeNoDataWithRefresh(R.drawable.ic_no_mpa_car, "暂无车辆", 44)
            }
        }else{
            // Retry: assume the network is back and reload the list
            NetErrorState(){
                // Setting hasNet recomposes into the first branch, which collects getCarGroup
                // again even if the network is still down.
                hasNet = true
                mViewModel.getCarGroup()
            }
        }

    }
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including closing the search screen started
        // below, so the fleet data is refreshed each time.
        mViewModel.updateCurFleetAuth()
    }
    override fun initView() {
        setContent {
            CommonTitlePage(
                title = "车辆监控",
                backClick = {
                    finish()
                },
                rightContent = {
                    ImageCompose(
                        R.mipmap.ic_serch,
                        Modifier.background(cl_EFF1F2).click {
                            var intent = Intent(this, CarGroupSearchActivity::class.java)
                            // The extra tells CarGroupSearchActivity which screen opened it, so it
                            // can act according to this caller.
                            intent.putExtra("openFromWhere", "openFromCarVideoMonitorList")
                            startActivity(intent)
                        }
                    )
                },
                content = {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        CarVideoMonitorListLayout()
                    }
                }
            )
        }

    }
}
