/*
 * Shows a titled page listing one charging station's connectors: the route opens this activity
 * with a "stationId" extra, initView sets the Compose content, and the layout asks the view model
 * to load that id's details and then draws one item per connector.
 */
package com.nordarex.module_serve.ui.activity

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.ui.compose.CommonLazyColumnDatas
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_serve.vm.ChargerDetailViewModel
import com.nordarex.module_serve.ui.view.ChargerDetailItem
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_serve/ChargerDetailActivity")
class ChargerDetailActivity : MVVMComposeActivity<ChargerDetailViewModel>() {

    @Composable
    fun ChargerDetailLayout() {
        // Keyed on stationId, so the load runs on first composition and again only if the id
        // changes, not on every recomposition.
        LaunchedEffect(stationId) {
            mViewModel.getDetail(stationId)
        }
        CommonLazyColumnDatas(datas = mViewModel.datas.stationConnectorList) {
            ChargerDetailItem(it)
        }
    }
    override fun initView() {
        setContent {
            CommonTitlePage(title = "充电枪详情", backClick = {
                finish()
            }) {
                ChargerDetailLayout()
            }
        }
    }

    /**
     * Read from the launching intent on each access; a missing extra yields an empty string, which
     * still goes to getDetail.
     */
    val stationId: String
        get() = intent?.getStringExtra("stationId") ?: ""
}
