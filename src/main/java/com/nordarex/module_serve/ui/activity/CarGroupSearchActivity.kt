/*
 * Builds a vehicle search screen in Compose, backed by a view model that supplies a local vehicle
 * list and a paged query. Typing updates the local search text and the view model's search string,
 * and shows suggestions filtered from the local list. Pressing search switches to paged results
 * for the same text. A back press first returns to suggestions and only then finishes the
 * activity. The "openFromWhere" intent extra decides which row composable is drawn and where a tap
 * navigates, and keyboard visibility is tracked so that raising the keyboard drops back to
 * suggestions.
 */
package com.nordarex.module_serve.ui.activity

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.ViewTreeObserver
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.TruckDataEntity
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.CommonLazyColumnDatas
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.CarGroupList
import com.nordarex.module_serve.ui.dialog.NoLicensePlateTipDialog
import com.nordarex.module_serve.ui.view.CarGroupListItem
import com.nordarex.module_serve.ui.view.CarGroupSearchView
import com.nordarex.module_serve.ui.view.CarReportListItem
import com.nordarex.module_serve.ui.view.CarVidioMonitorListItem
import com.nordarex.module_serve.ui.view.SearchItem
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh
import com.nordarex.module_serve.vm.CarGroupListVM

/**
 * mViewModel, typed as CarGroupListVM through the generic base class, serves every data request on
 * this screen, and initView builds the whole UI.
 */
class CarGroupSearchActivity : MVVMComposeActivity<CarGroupListVM>() {

    @Preview
    @Composable
    fun CarGroupSearchContentLayout(searchText: String = "") {
        // With an empty searchText nothing is drawn, so the paged query runs only once the user
        // has typed something.
        if (searchText.isNotEmpty())
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(cl_EFF1F2)
            ) {
                // Rows come from mViewModel.getCarGroup for the current text. Each row sets
                // Constans.isShowSearch to false as it composes. A missing or unmatched
                // "openFromWhere" value draws nothing for the row, and the empty-data and trailing
                // lambdas draw nothing either.
                CommonPagingPage(lazyPagingItems = mViewModel.getCarGroup(searchText).collectAsLazyPagingItems(),
                    itemContent = { item, index ->
                        Constans.isShowSearch = false
                        if (intent.getStringExtra("openFromWhere") == "openFromCarGroupList") {
                            CarGroupListItem(item, this@CarGroupSearchActivity) {
                                // A tap on a group row fetches the vehicle detail by vin, and the
                                // callback opens the location page with a TruckDataEntity built
                                // from that detail, with fromWhere set to 1 and the current fleet
                                // tenant id.
                                mViewModel.getVehicleDetail(it.vin) { mapVehicleDetail ->
                                    "/module_truck/CarLocation".jump {
                                        withParcelable(
                                            "TruckData", TruckDataEntity(
                                                mapVehicleDetail.latitude,
                                                mapVehicleDetail.longitude,
                                                mapVehicleDetail.licensePlate,
                                                mapVehicleDetail.vehicleStatus.toInt(),
                                                address = mapVehicleDetail.address,
                                                fromWhere = 1,
                                                vin = mapVehicleDetail.vin,
                                                tenantId = Constans.curFleetTenantId.toLong()
                                            )
                                        )
                                    }
                                }
                            }
                        } else if (intent.getStringExtra("openFromWhere") == "openFromCarReportList") {
                            // Report and video-monitor rows get only the item and the activity, so
                            // any tap handling lives inside those composables.
                            CarReportListItem(item, this@CarGroupSearchActivity)
                        } else if (intent.getStringExtra("openFromWhere") == "openFromCarVideoMonitorList") {
                            CarVidioMonitorListItem(
                                item,
                                this@CarGroupSearchActivity
                            )
                        }
                    }, emptyDataContent = {
                    }) {
                }
            }
    }

    @Preview
    @Composable
    fun CarGroupSearchLayout(searchText: String = "") {
        // The suggestion list is also hidden while the text is empty, which matches how the delete
        // button clears it.
        if (searchText.isNotEmpty())
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 5.dp)
                    .background(cl_EFF1F2)
            ) {
                // The placeholder shows only when searchList is null or empty. A non-empty list
                // with no matches passes an empty filtered list instead, so no placeholder appears
                // in that case.
                if (mViewModel.searchList?.isNotEmpty() == true) {
                    CommonLazyColumnDatas(itemContent = { data ->
                        SearchItem(
                            data.licensePlate + "   （" + data.vin + "）", highlight = searchText,
                            click = {
                                if (intent.getStringExtra("openFromWhere") == "openFromCarGroupList" || intent.getStringExtra(
                                        "openFromWhere"
                                    ) == "openFromCarReportList"
                                ) {
                                    "/lib_webview/CommonWebViewActivity".jump {
                                        // Group-list and report-list callers both open the same
                                        // web report page, passing the vin and tenant id along
                                        // with the URL.
                                        withString("url", H5Url.getVehicleReportUrl(data.vin))
                                            .withString("vin", data.vin)
                                            .withString("tenantId", Constans.curFleetTenantId)
                                    }
                                } else if (intent.getStringExtra("openFromWhere") == "openFromCarVideoMonitorList") {
                                    // For video monitoring, a vehicle without a plate gets a tip
                                    // dialog. An offline camera shows a toast and returns early,
                                    // and only an online vehicle with a plate opens the video
                                    // page.
                                    if (data.licensePlate.isEmpty()) {
                                        NoLicensePlateTipDialog(this@CarGroupSearchActivity).show()
                                    } else {
                                        if (!data.onlineState) {
                                            ToastHelper.show("当前车辆摄像属于离线状态")
                                            return@SearchItem
                                        }
                                        "/module_serve/VideoMonitoringActivity".jump {
                                            withString("licensePlate", data.licensePlate)
                                                .withString("vin", data.vin)
                                        }
                                    }
                                }
                            }
                        )
                    }, datas = mViewModel.searchList!!.let {
                        // Filtering is a case-insensitive substring match on plate or vin. For
                        // example, text "ab1" keeps plate "AB123", and keeps any vin containing
                        // "AB1". List order is preserved.
                        val filterArray = ArrayList<CarGroupList.Row>()
                        for (i in it) {
                            if (i.licensePlate.contains(
                                    searchText,
                                    ignoreCase = true
                                ) || i.vin.contains(searchText, ignoreCase = true)
                            ) {
                                filterArray.add(i)
                            }
                        }
                        filterArray
                    })
                } else {
                    ServeNoDataWithRefresh(R.mipmap.ic_no_car_info, "暂无相关车辆信息", 44)
                }
            }
    }

    /**
     * Reports whether the soft keyboard is shown as Compose state, so callers recompose when it
     * changes.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun imeVisible(): State<Boolean> {
        val keyboardState = remember { mutableStateOf(false) }
        // On API 30 and above the insets API gives visibility directly, and the value is rewritten
        // on each recomposition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val ime = WindowInsets.isImeVisible
            keyboardState.value = ime // 直接获取键盘可见状态
        } else {
            val view = LocalView.current
            DisposableEffect(view) {
                // Below API 30, visibility is inferred on every global layout from the gap between
                // the root view height and the visible frame bottom. For example, a height of 2000
                // with a bottom of 1400 gives 600, which is above 300 (15%), so the keyboard
                // counts as shown; a bottom of 1950 gives 50, so it counts as hidden.
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    val r = Rect()
                    view.getWindowVisibleDisplayFrame(r) // 获取当前窗口可视区域
                    val screenHeight = view.rootView.height // 获取屏幕总高度
                    val keypadHeight = screenHeight - r.bottom // 计算键盘高度
                    // 根据高度差判断键盘是否显示
                    keyboardState.value = keypadHeight > screenHeight * 0.15
                }
                // 添加监听器
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                // Removing the listener when the view changes or the effect leaves composition
                // stops stale callbacks from writing to the state.
                onDispose {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener) // 清理监听器
                }
            }
        }
        // Thanks to remember, the same State object is returned on every recomposition.
        return keyboardState // 返回响应式键盘状态
    }


    override fun initView() {
        setContent {
            // Held at the top of setContent so the keyboard effect, the search view callbacks and
            // the layout switch all share one flag.
            val isSearchClick = rememberMutableStateOf(false)
            // 获取键盘可见状态
            val isImeVisible = imeVisible().value
            // Re-runs whenever visibility flips but acts only when the keyboard appears, marking
            // search as shown and returning to suggestions.
            LaunchedEffect(isImeVisible) { // 依赖于 isImeVisible
                if (isImeVisible) {
                    Constans.isShowSearch = true
                    isSearchClick.value = false
                }
            }
            CommonTitlePage("", showTitleView = false, content = {
                Log.d(
                    "CarGroupSearchActivity",
                    "initView: CommonTitlePage"
                )
                Column {
                    // The text lives inside the title page content, while the view model's
                    // searchStr gets a copy only through onValueChange.
                    val searchText = rememberMutableStateOf("")
                    // delClick clears only the local text and leaves mViewModel.searchStr and
                    // isSearchClick as they are.
                    CarGroupSearchView(searchText.value, delClick = {
                        searchText.value = ""
                    }, onValueChange = {
                        searchText.value = it
                        mViewModel.searchStr.value = it
                        isSearchClick.value = false
                    }, backClick = {
                        if (isSearchClick.value) {
                            // While paged results are showing, back returns to the suggestion list
                            // instead of closing the screen.
                            isSearchClick.value = false
                        } else {
                            finish()
                        }
                    }, searchClick = {
                        isSearchClick.value = true
                    })
                    Log.d(
                        "CarGroupSearchActivity",
                        "initView: CommonTitlePage-isSearchClick: ${isSearchClick.value}"
                    )

                    // The flag picks between paged remote results and locally filtered
                    // suggestions, and both receive the same text.
                    if (isSearchClick.value) {
                        CarGroupSearchContentLayout(searchText.value)
                    } else {
                        CarGroupSearchLayout(searchText.value)
                    }

                }
            })
        }
    }
}
