/*
 * Shows a screen that lists a vehicle's plate and VIN pairs from CreateJourneyViewModel and lets
 * the user pick one. onResume asks the view model to load the pairs. initView builds the title
 * bar, a search box and the result list. Typed text is kept in local state and mirrored into the
 * view model's searchStr. Tapping a row stores the choice in Constans and closes the screen.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.CommonLazyColumnDatas
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.view.CarGroupSearchView
import com.nordarex.module_serve.ui.view.SearchItem
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh
import com.nordarex.module_serve.vm.CreateJourneyViewModel

/**
 * 车牌搜索
 */
class JourneyPlateSearchActivity : MVVMComposeActivity<CreateJourneyViewModel>() {


    /**搜索布局**/
    @Preview
    @Composable
    fun CarGroupSearchLayout(inputStr: String = "") {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 5.dp)
                .background(cl_EFF1F2), contentAlignment = Alignment.TopStart
        ) {
            // A null or empty searchList shows the no-result view, and the non-null assertion in
            // the else branch depends on this check.
            if (mViewModel.searchList.isNullOrEmpty()) {
                ServeNoDataWithRefresh(
                    R.mipmap.ic_no_car_info,
                    "暂无结果",
                    44,
                )
            } else {
                CommonLazyColumnDatas(mViewModel.searchList!!) {
                    // For example, plate "A123" with VIN "V9" renders as "A123   （V9）", with three
                    // spaces and full-width parentheses.
                    val plateText = "${it.licensePlate}   （${it.vin}）"
                    // The row whose VIN equals the stored Constans.tripVin, the current selection,
                    // is drawn in the accent colour and every other row in the normal text colour.
                    val color = if (Constans.tripVin == it.vin) {
                        cl_0A59F7
                    } else {
                        cl_041825
                    }
                    SearchItem(
                        plateText, color, inputStr
                    ) {
                        val license = it.licensePlate
                        // TextUtils.isEmpty treats both null and "" as empty, so a vehicle with no
                        // plate is shown elsewhere by its VIN instead.
                        Constans.journeyPlate = if (TextUtils.isEmpty(license)) it.vin else license
                        Constans.tripVin = it.vin

                        // Closing the screen returns to the caller, which reads the choice back
                        // from Constans.
                        finish()

                    }
                }
            }

        }
    }


    /**
     * Reloading on every resume means the list is fetched again each time the screen comes back to
     * the foreground, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        //加载数据
        mViewModel.getAllVinAndPlate()
    }

    override fun initView() {
        this.setContent {
            // This assignment runs while the content composes, so it runs again whenever this root
            // content recomposes.
            Constans.isShowSearch = false


            /**标题栏**/
            CommonTitlePage(
                title = "选择车牌",
                backClick = {
                    finish()
                },
                showTitleBottomLine = true
            ) {
                Log.d("ChargingRecordSearchActivity", "initView: CommonTitlePage")
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The remembered state keeps the typed text across recompositions. Both the
                    // delete and change callbacks update it together with searchStr so the two
                    // stay equal.
                    val inputStr = rememberMutableStateOf("")
                    CarGroupSearchView(
                        text = inputStr.value,
                        delClick = {
                            inputStr.value = ""
                            mViewModel.searchStr.value = ""
                        },
                        onValueChange = {
                            inputStr.value = it
                            mViewModel.searchStr.value = it
                        },
                        backClick = {
                            finish()
                        }
                    )
                    // The current input is passed down so each SearchItem receives the typed text
                    // along with its row text.
                    CarGroupSearchLayout(inputStr.value)

                }
            }
        }
    }
}
