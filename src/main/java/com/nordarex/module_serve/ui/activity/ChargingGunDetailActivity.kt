/*
 * Shows the connectors of one station. The id comes from the launching intent's "stationId" extra,
 * the composable starts a load on the view model, and the list is drawn from the view model's
 * datas. initView sets this as the content, inside a title page whose back action finishes the
 * activity.
 */
package com.nordarex.module_serve.ui.activity

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.ui.compose.CommonLazyColumnDatas
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_serve.vm.ChargerDetailViewModel
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_serve/ChargingGunDetailActivity")
class ChargingGunDetailActivity : MVVMComposeActivity<ChargerDetailViewModel>() {
    @Composable
    fun ChargerDetailLayout() {
        // Keyed on the station id, so the fetch runs once when the layout enters composition and
        // again only if the id changes, not on every recomposition.
        LaunchedEffect(getStationId()) {
            mViewModel.getDetail(getStationId())
        }
        // Reads stationConnectorList from mViewModel.datas and draws each entry with
        // ChargerDetailItem.
        with(mViewModel.datas) {
            CommonLazyColumnDatas(
                stationConnectorList,
                itemContent = chargingGunDetailLambda1
            )
        }
    }


    fun getStationId() : String{
        // Falls back to an empty string when there is no intent or no "stationId" extra, so
        // callers always get a non-null id.
        return intent?.getStringExtra("stationId") ?: ""
    }

    override fun initView() {
        setContent {
            CommonTitlePage(
                title = "充电枪详情",
                backClick = {
                    finish()
                }
            ) {
                ChargerDetailLayout()
            }
        }
    }
}
