/*
 * Shows a tabbed list of nearby energy stations, loaded from the device location, under a title
 * bar whose right icon opens an order screen. initView builds the title page, and SiteListLayout
 * places one tab per station type. Each tab shows either a network-error view or SiteContent.
 * SiteContent calls getData, which gets the location and asks the view model for stations of that
 * tab's type. The lists, the refreshing flag and showNetError all live in the view model, and the
 * lists are keyed by type.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.helper.compose.rememberLifecycle
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.CommonRefreshPage
import com.nordarex.lib_common.ui.compose.CommonTabPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_serve.R
import com.nordarex.module_serve.entity.SliteListEntity
import com.nordarex.module_serve.ui.view.SiteAllItem
import com.nordarex.module_serve.vm.SiteListViewModel

class SiteListActivity : MVVMComposeActivity<SiteListViewModel>() {


    @Composable
    @Preview
    fun SiteContent(page: Int=0) {
        // getData for this tab is registered through onLifeResume, so the lifecycle helper decides
        // when the list reloads, not the composition itself.
        val lifecycle = rememberLifecycle()
        lifecycle.onLifeResume {
            getData(page)
        }
       // The lookup uses the type, not the tab index, so tab 0 reads key -1. A type with no entry
       // yet shows an empty list.
       val list = mViewModel.hashMap[getTypeByIndex(page)] ?: listOf()
        val refreshing = mViewModel.refreshing

        CommonRefreshPage(
            datas = list,
            isRefreshing = refreshing,
            onRefresh = {
                mViewModel.refreshing =true
                getData(page)
            },
            itemContent = { station ->
                SiteAllItem(
                    data =station,
                ){
                    // A type of 1 opens the charging-station detail, and any other type opens the
                    // swap-station detail. Both pass stationId under the same "stationId" key.
                    if (station.type == 1){
                        //充电站
                        val intent = Intent(this@SiteListActivity,ChargingStationDetailActivity::class.java)
                        intent.putExtra("stationId",station.stationId)
                        ActivityUtils.startActivity(intent)
                    }else{
                        //换电站
                        val intent = Intent(this@SiteListActivity,SwapStationDetailActivity::class.java)
                        intent.putExtra("stationId",station.stationId)
                        ActivityUtils.startActivity(intent)
                    }
                }

            },
            emptContent = {

            },


        )
    }

    @Composable
    @Preview
    fun SiteListLayout() {
        CommonTabPage(
            mutableListOf("全部", "充电站", "换电站")
        ) { page ->

            if (mViewModel.showNetError){
                // Retrying from the error view reloads the same tab.
                NetErrorState {
                    getData(page)
                }
            }else{
                SiteContent(page)

            }

        }

    }

    fun getData(page:Int){
       // The request needs a location fix, so nothing is sent while location services are off. In
       // that case refreshing is reset so the pull-to-refresh indicator stops, and a dialog offers
       // to open the location settings.
       if (DistanceUtil.isLocationEnabled()){
           DistanceUtil.initMyLocation(this@SiteListActivity) { latLng ->
               mViewModel.getEnergyStationList(
                   latLng.latitude.toString(),
                   latLng.longitude.toString(),
                   getTypeByIndex(page)
               )
           }

       }else{
           mViewModel.refreshing = false
           BottomTwoBtDialog.show(
               content= "DeepWay申请开启位置服务，以便为您查找附近的充换电站"
           ){
               DistanceUtil.enableLocationSettings()
           }
       }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cached lists per type are dropped, so a new instance starts without stale stations.
        mViewModel.hashMap.clear()
    }

    // Tab 0 ("all") is requested as type -1; other tabs use their index as the type
    fun getTypeByIndex(page: Int):Int{
       return if (page ==0) -1 else page
    }

    override fun initView() {
        setContent {
            CommonTitlePage(
                "站点列表",
                backClick = {
                    finish()
                },
                rightContent = {
                    ImageCompose(
                        R.mipmap.ic_serve_list,

                        Modifier
                            .background(cl_EFF1F2)
                            .click {
                                    // Only runs with a network connection. Logged-in users go to
                                    // ServeOrderActivity, and anyone else is sent to the quick
                                    // login page.
                                    hasNet {
                                        val isLogin = DUserManagerUtils.isLogin()
                                        if (isLogin){
                                            ActivityUtils.startActivity(ServeOrderActivity::class.java)
                                        }else{
                                            DUserManagerUtils.jumpQuickLoginPage(this@SiteListActivity)
                                        }
                                    }
                                }
                    )
                }
            ) {
                SiteListLayout()
            }
        }
    }


}
