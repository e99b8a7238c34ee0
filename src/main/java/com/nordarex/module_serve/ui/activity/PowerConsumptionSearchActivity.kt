/*
 * Runs a Compose search screen for power-consumption rankings that switches between two modes,
 * driven by the shared `text` and `isSearchClick` state. Typing updates `text` and asks the view
 * model for tips, which the suggestion list then reads back from `mViewModel.searchList`. Tapping
 * a suggestion or the magnifier sets `isSearchClick` and hides the keyboard, which swaps in a
 * paged ranking list filtered by the text. Keyboard visibility is watched so that showing the
 * keyboard again returns to suggestions and refreshes the tips.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.layout.ExperimentalLayoutApi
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.ui.compose.CommonLazyColumnDatas
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.view.CarGroupSearchView
import com.nordarex.module_serve.ui.view.PowerConsumptionRankingListItem
import com.nordarex.module_serve.ui.view.SearchItem
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh
import com.nordarex.module_serve.vm.PowerConsumptionRankingViewModel

class PowerConsumptionSearchActivity:MVVMComposeActivity<PowerConsumptionRankingViewModel>() {
    /**
     * Search text shared by the input view, the suggestion clicks and both layouts; it is Compose
     * state, so each change recomposes the content set in initView.
     */
    var text by mutableStateOf("")
    /**
     * True shows the paged results and false shows suggestions; typing, the keyboard appearing, or
     * back resets it to false.
     */
    var isSearchClick by mutableStateOf(false)//判断是否点击了放大镜
    @Composable
    @Preview
    fun CarGroupSearchLayout(inputStr:String="") {
        val focusManager = LocalFocusManager.current
        // With empty input nothing is drawn below the search bar.
        if (inputStr.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 5.dp)
                    .background(cl_EFF1F2)
            ) {
                val searchList = mViewModel.searchList
                // A null list and an empty list both show the no-data view.
                if (searchList == null ||searchList.isEmpty()){
                    ServeNoDataWithRefresh(R.mipmap.ic_no_car_info,"暂无相关电耗信息", 44)
                }else{
                    // A click puts only the plate number into text, without the VIN, so the result
                    // query searches by plate.
                    CommonLazyColumnDatas(datas = mViewModel.searchList!!, itemContent = {data->
                        SearchItem(data.plateNo +"   （${data.vin}）",highlight = inputStr, click={
                            text = data.plateNo
                            isSearchClick=true
                            focusManager.clearFocus()//隐藏软键盘
                        })
                    })
                }
            }
        }
    }
    @Composable
    @Preview
    fun CarGroupSearchContentLayout(inputStr:String="") {
        if (inputStr.isNotEmpty()){
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(cl_EFF1F2)
            ) {
                // The date range and date type come from the global Constans values at composition
                // time.
                val startDate = Constans.startDate
                val endDate = Constans.endDate
                val dateType = Constans.dateType
                val searchNordaRex = true
                // Reads the private getter, so SORT_DOWN gives "desc" and any other value gives
                // "asc".
                val sortType = sortType
                // Passes null as the fifth argument, the input as the search text and the search
                // flag as true; the resulting flow is collected as lazy paging items.
                val powerConsumptionRankingList =
                    mViewModel.powerConsumeRanking(startDate, endDate, dateType, sortType, null, inputStr, searchNordaRex).collectAsLazyPagingItems()
                // Each item drawn sets Constans.isShowSearch to false, the opposite of what the
                // keyboard effect in initView sets.
                CommonPagingPage(powerConsumptionRankingList, {},
                    itemContent = { bean , index ->
                        Constans.isShowSearch=false
                        PowerConsumptionRankingListItem(bean,{mViewModel.followOrNot(bean)},mViewModel)
                    }, block = {})
            }
        }
    }
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun imeVisible(): State<Boolean> {
        // Remembered so the same State is returned across recompositions and the layout listener
        // keeps writing into it.
        val ime = remember { mutableStateOf(false) }
        // API 30 and above read the IME insets directly; older versions infer the keyboard from
        // the visible window frame.
        if (Build.VERSION.SDK_INT >= 30) {
            ime.value = WindowInsets.isImeVisible
        } else {
            val rootView = LocalView.current
            DisposableEffect(rootView) {
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    val screenHeight = rootView.rootView.height
                    val rect = Rect()
                    rootView.getWindowVisibleDisplayFrame(rect)
                    // Example: root height 2000 and visible bottom 1200 give 800, above 0.15 ×
                    // 2000 = 300, so the keyboard counts as shown; a 100-pixel gap stays below the
                    // threshold.
                    val keypadHeight = screenHeight - rect.bottom
                    ime.value = keypadHeight > screenHeight * 0.15
                }
                rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                // The listener is removed on dispose or when rootView changes, so it stops writing
                // into this state.
                onDispose { rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
            }
        }
        return ime
    }
    override fun initView() {
        setContent {
            val visible = imeVisible().value
        // Keyed on visible, so the effect reruns only when keyboard visibility flips, and only the
        // change to shown does anything.
        LaunchedEffect(key1 = visible , block = {
            if (visible){
                Constans.isShowSearch=true
                isSearchClick = false//没有点击放大镜，绘制为输入框
                // Refreshes tips for the current text, which may still hold the last searched
                // plate.
                mViewModel.getPowerConsumeRankingListTips(text)
            }
        })
            CommonTitlePage(title ="",showBackIcon =false, content = {
                val focusManager = LocalFocusManager.current
                Log.d("ChargingRecordSearchActivity", "initView: CommonTitlePage")
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    CarGroupSearchView(text, delClick = {
                        text = ""
                    }, onValueChange = {
                        text = if (it.isEmpty()) "" else it
                        mViewModel.getPowerConsumeRankingListTips(text)
                        isSearchClick = false//点击输入框，绘制为输入框
                    },backClick={
                        if(isSearchClick){
                            isSearchClick=false
                        }else{
                            finish()
                        }
                    },searchClick={
                        isSearchClick = true//点击放大镜，绘制为文本
                        focusManager.clearFocus()//隐藏软键盘
                    })
                    Log.d("ChargingRecordSearchActivity", "initView: CommonTitlePage-isSearchClick: $isSearchClick")
                    // Picks the layout on every recomposition from the current isSearchClick.
                    if(isSearchClick){
                        CarGroupSearchContentLayout(text)
                    }else{
                        CarGroupSearchLayout(text)
                    }
                }
            })
        }
    }
    /**
     * Computed on each read, so a change to Constans.sortType takes effect at the next result
     * composition.
     */
    private val sortType:String
        get() {
            return if (Constans.sortType == Constans.SORT_DOWN)
                "desc"
            else
                "asc"
        }
    override fun onResume() {
        super.onResume()
    }
}
