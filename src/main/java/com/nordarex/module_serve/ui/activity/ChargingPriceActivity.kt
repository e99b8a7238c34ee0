/*
 * Shows a station's charging prices the same way the connector screen shows its connectors. The
 * "stationId" extra drives a load on ChargingPriceViewModel, and the layout renders its
 * chargePrice as a list with a footer. initView hosts the layout under a title page whose back
 * action finishes the activity.
 */
package com.nordarex.module_serve.ui.activity

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.tooling.preview.Preview
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.ui.compose.CommonLazyColumnDatas
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_serve.vm.ChargingPriceViewModel
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_serve/ChargingPriceActivity")
class ChargingPriceActivity : MVVMComposeActivity<ChargingPriceViewModel>() {
    @Composable
    @Preview
    fun ChargingPricelLayout() {
        // As on the connector screen, keying on the id avoids a new request on each recomposition;
        // a blank id from getStationId is still passed on to getDetail.
        LaunchedEffect(getStationId()) {
            mViewModel.getDetail(getStationId())
        }
        // with makes chargePrice the receiver, so chargePriceDetailList below is that object's
        // list.
        with(mViewModel.chargePrice) {
            // The price note goes in the footer slot, and each entry of chargePriceDetailList is
            // drawn with ChargerPriceItem.
            CommonLazyColumnDatas(
                chargePriceDetailList ,
                foodContent = chargingPriceLambda1,
                itemContent = chargingPriceLambda2
            )
        }
    }


    fun getStationId() : String{
        // Returns an empty string when the intent or the extra is absent.
        return intent?.getStringExtra("stationId") ?: ""
    }

    override fun initView() {
        setContent {
            CommonTitlePage(
                title = "充电价格",
                backClick = {
                    finish()
                }
            ) {
                ChargingPricelLayout()
            }
        }
    }
}
