/*
 * Builds a Compose search screen for charging records that switches between two modes: a list of
 * matches taken from the view model's searchList while typing, and a paged result list once a
 * search is submitted. The isSearchClick state picks the mode: submitting sets it, while editing
 * the text, showing the keyboard or pressing back once clears it. Text edits are pushed into
 * mViewModel.searchStr, and getChargingRecordListTips is called on every resume. Shared state in
 * Constans carries the picked record to the detail screen and the isShowSearch flag.
 */
package com.nordarex.module_serve.ui.activity

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.ViewTreeObserver
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.CommonLazyColumnDatas
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.ChargingRecordItemEntity
import com.nordarex.module_serve.ui.view.CarGroupSearchView
import com.nordarex.module_serve.ui.view.ChargingRecordItem
import com.nordarex.module_serve.ui.view.SearchItem
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh
import com.nordarex.module_serve.vm.ChargingRecordViewModel
import androidx.compose.foundation.layout.ExperimentalLayoutApi

class ChargingRecordSearchActivity : MVVMComposeActivity<ChargingRecordViewModel>() {
    /**
     * Returns a State that is true while the soft keyboard is judged visible. On API 30 and up it
     * copies WindowInsets.isImeVisible on each recomposition. Below that it listens for global
     * layouts and treats the keyboard as shown when the window's visible frame ends more than 15%
     * of the root height above the bottom. For example, with a root height of 2000 and r.bottom of
     * 1400 the gap is 600, over 300, so the result is true. With r.bottom of 1900 the gap is 100,
     * so the result is false.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun imeVisible(): State<Boolean> {
        val isImeVisible =
            remember { mutableStateOf(false) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isImeVisible.value = WindowInsets.isImeVisible
        } else {
            val rootView = LocalView.current
            // Keyed on the view so the listener is tied to it, and onDispose removes it when the
            // composition leaves.
            DisposableEffect(rootView) {
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    val r = Rect()
                    rootView.getWindowVisibleDisplayFrame(r)
                    val screenHeight =
                        rootView.rootView.height
                    // r.bottom is the position above soft keypad or device button.
                    isImeVisible.value = screenHeight - r.bottom > screenHeight * 0.15
                }
                rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                onDispose {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
        }
        return isImeVisible
    }

    /**
     * Runs on first show and again whenever the screen returns to the foreground, for example
     * after coming back from the detail screen.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getChargingRecordListTips()
    }


    override fun initView() {
        setContent {
            val isSearchClick =
                rememberMutableStateOf(false)
            var imeVisible = imeVisible().value;
            // Fires only when the keyboard state changes. Opening the keyboard drops back from the
            // result mode to the match list and sets Constans.isShowSearch. The paged item builder
            // clears that flag again.
            LaunchedEffect(imeVisible) {
                if (imeVisible) {
                    Constans.isShowSearch = true
                    isSearchClick.value = false
                }
            }
            CommonTitlePage(
                "",
                showTitleView = false
            ) {
                Log.d("ChargingRecordSearchActivity", "initView: CommonTitlePage")
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    val searchText =
                        rememberMutableStateOf("")
                    // Editing resets to the match list and mirrors the text into
                    // mViewModel.searchStr. The delete action clears only the local text. Back
                    // first leaves the result mode and only closes the activity when already in
                    // the match mode.
                    CarGroupSearchView(searchText.value, delClick = {
                        searchText.value = ""
                    }, onValueChange = {
                        searchText.value = it
                        mViewModel.searchStr.value = it
                        isSearchClick.value = false;
                    }, backClick = {
                        if (isSearchClick.value) {
                            isSearchClick.value = false
                        } else {
                            finish()
                        }
                    }, searchClick = {
                        isSearchClick.value = true
                    })
                    Log.d("ChargingRecordSearchActivity", "initView: CommonTitlePage-isSearchClick: ${isSearchClick.value}")
                    // Both layouts receive the same text; only the mode flag decides which one is
                    // composed.
                    if (isSearchClick.value) {
                        CarGroupSearchContentLayout(searchText.value)
                    } else {
                        CarGroupSearchLayout(searchText.value)
                    }
                }
            }
        }
    }

    /**
     * 搜索组件布局
     */
    @Preview
    @Composable
    fun CarGroupSearchLayout(
        inputStr: String = ""
    ) {
        // Empty input renders nothing, so the area under the search bar stays blank until text is
        // typed.
        if (inputStr.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 5.dp)
                    .background(cl_EFF1F2),
                contentAlignment = Alignment.TopStart
            ) {
                // A null or empty searchList shows the no-data placeholder and exits the Box
                // early. This check is what makes the non-null assertion below hold.
                if (mViewModel.searchList == null || mViewModel.searchList.isNullOrEmpty()) {
                    ServeNoDataWithRefresh(
                        com.nordarex.module_serve.R.mipmap.ic_no_car_info,
                        "暂无相关记录信息",
                        44
                    )
                    return@Box
                }
                // Each row shows the plate and VIN with the typed text highlighted. Tapping a row
                // stores the record in Constans.recordChargingDetailData before starting the
                // detail activity, which is how the record reaches that screen.
                CommonLazyColumnDatas(
                    datas = mViewModel.searchList!!,
                    itemContent = { data ->
                        SearchItem(
                            text = "${data.licensePlate}   （${data.vin}）",
                            highlight = inputStr,
                            click = {
                                Constans.recordChargingDetailData = data
                                ActivityUtils.startActivity(RecordChargingDetialActivity::class.java)
                            }
                        )
                    }
                )
            }

        }
    }


    /**
     * 搜索内容组件布局
     */
    @Preview
    @Composable
    fun CarGroupSearchContentLayout(
        inputStr: String = ""
    ) {
        // Like the match layout, nothing is shown for empty input.
        if (inputStr.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(cl_EFF1F2),
                contentAlignment = Alignment.TopStart
            ) {
                // Pages the records returned by getChargingRecordList for the submitted text.
                // Composing any item clears Constans.isShowSearch. The empty-data and block slots
                // are left empty.
                CommonPagingPage(
                    lazyPagingItems = mViewModel.getChargingRecordList(inputStr)
                        .collectAsLazyPagingItems(),
                    emptyDataContent = {

                    },

                    itemContent = {item, index ->
                        Constans.isShowSearch = false
                        ChargingRecordItem(item, this@ChargingRecordSearchActivity)
                    },

                    block = {

                    }
                )
            }
        }
    }
}
