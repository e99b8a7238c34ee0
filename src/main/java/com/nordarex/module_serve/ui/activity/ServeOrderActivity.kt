/*
 * Shows a titled screen with two tabs, each listing paged service orders held by
 * ServeOrderViewModel under the key tab index plus one. Each time the screen resumes, a tab asks
 * the view model for its orders again and then collects the paging flow stored in the view model's
 * hashMap. Tapping an order opens a detail screen when its status is 0 or 1, or ChargingActivity
 * when it is 2. The map is emptied when the activity is destroyed.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.compose.collectAsLazyPagingItems
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.compose.rememberLifecycle
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.CommonTabPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_serve.ui.view.ServeCommonNoData
import com.nordarex.module_serve.ui.view.ServeOrderItem
import com.nordarex.module_serve.vm.ServeOrderViewModel

class ServeOrderActivity : MVVMComposeActivity<ServeOrderViewModel>() {

    @Composable
    fun SiteContent(index: Int = 0) {
        val lifecycle = rememberLifecycle()

        // Requests the orders again on every resume, including on return from a screen opened by a
        // tap.
        lifecycle.onLifeResume {
            mViewModel.getOrDerPage(index + 1)
        }

        // Tab 0 reads key 1 and tab 1 reads key 2; the same number is sent as orderType.
        val items = mViewModel.hashMap[index + 1]?.collectAsLazyPagingItems()

        // Draws nothing for this tab while the view model has no flow stored under its key.
        CommonPagingPage(items ?: return, emptyDataContent = {
            ServeCommonNoData(str = if (index == 0) "您还没有任何充电记录" else "您还没有任何换电记录")

        }, itemContent = { data, _ ->
            ServeOrderItem(data) {
                // Status is matched as a string, so any other value, such as 3, makes the tap do
                // nothing.
                when (data.status.toString()) {
                    "1", "0" -> {
                        Intent(this@ServeOrderActivity, ServiceOrderDetailActivity::class.java).apply {
                            putExtra("orderType", (index + 1).toString())
                            putExtra("orderId",data.orderId)
                        }.run {
                            ActivityUtils.startActivity(this)
                        }

                    }

                    "2" -> {
                        Intent(this@ServeOrderActivity, ChargingActivity::class.java).apply {
                            putExtra("connectorId", data.connectorId)
                            putExtra("orderId", data.orderId)
                        }.run {
                            ActivityUtils.startActivity(this)
                        }
                    }
                }
            }

        }) {

        }

    }

    @Preview
    @Composable
    fun SiteListLayout() {
        val tabs = mutableListOf("充电", "换电")
        CommonTabPage(tabs, content = { page ->
            SiteContent(page)
        })
    }

    override fun initView() {
        setContent {
            CommonTitlePage("服务订单", backClick = {
                finish()
            }) {
                SiteListLayout()

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the per-tab flows once the activity is destroyed.
        mViewModel.hashMap.clear()
    }
}
