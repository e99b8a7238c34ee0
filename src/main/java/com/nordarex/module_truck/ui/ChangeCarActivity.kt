/*
 * Lets the user pick one vehicle from a list, optionally narrowed by a search field, and confirm
 * it as the current vehicle. ChangeCarPage loads the list through the view model, from the network
 * when connected and from local storage otherwise. Each VehicleEntity carries its own select
 * state, and tapping a row writes that state across the whole list. One isVisibleSearchIcon flag
 * switches between the full list and the search results, and it also decides whether back closes
 * the search or the screen. Confirming saves the vehicle locally, reports its VIN when online, and
 * finishes with result code 200.
 */
package com.nordarex.module_truck.ui

import android.os.Build
import android.view.ViewTreeObserver
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.HighlightedText
import com.nordarex.module_truck.viewmodel.ChangeCarViewModel
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.module_truck.cl_041825
import com.nordarex.module_truck.cl_0066FF
import com.nordarex.module_truck.cl_939494
import com.nordarex.module_truck.cl_D5D4D4
import com.nordarex.module_truck.ui.components.SearchView

class ChangeCarActivity : MVVMComposeActivity<ChangeCarViewModel>() {

    companion object {
        /**
         * Result code handed to setResult when a vehicle is confirmed, so callers compare against
         * this value.
         */
        const val RESULT_OK = 200
        /**
         * Companion flags are Compose state, so composables that read them recompose on change;
         * being in the companion, they are shared by every instance and outlive one activity.
         */
        var showFilterView by mutableStateOf(false)
        var showFilterDetails by mutableStateOf(false)
    }

    override fun initView() {
        setContent {
            // Reading .value here makes isImeVisible the LaunchedEffect key, so the effect reruns
            // on each keyboard show or hide.
            val isImeVisible =imeVisible().value
            // Collapse the filter details once the keyboard is hidden
            LaunchedEffect(isImeVisible) {
                if (!isImeVisible && showFilterDetails){
                    showFilterDetails= false
                }
            }
            ChangeCarPage()
        }
    }

    @Preview
    @Composable
    fun ChangeCarPage(){
        // Chooses the data source by connectivity at the time ChangeCarPage composes; both paths
        // fill mViewModel.vehicleList.
        if (NetworkUtils.isConnected()){
            mViewModel.getVehicleList("", DKHelper.mobileId, false)
        }else{
            mViewModel.getLocalVehicleList()
        }
        val controller = LocalSoftwareKeyboardController.current
        // true means list mode and false means search mode; the title icon, back handling and
        // content all share this one state.
        val isVisibleSearchIcon = remember { mutableStateOf(true) }
        CommonTitlePage(title = "选择车辆",
            backIcon = R.drawable.ic_back_black,
            backClick = {
                if (!isVisibleSearchIcon.value){
                    isVisibleSearchIcon.value =true
                }else{
                    finish()
                }
            },
            titleBackground = cl_eff1f2,
            backgroundPageColor = cl_eff1f2,
            rightContent = {ChangeCarPageContent2(isVisibleSearchIcon)},
            content={ChangeCarPageContent3(this,controller,isVisibleSearchIcon)}
        )
    }

    /**
     * 标题栏右侧的搜索按钮，点击后显示搜索框
     */
    @Composable
    private fun ChangeCarPageContent2(isVisibleSearchIcon: MutableState<Boolean>) {
        ChangeCarPageSearchIcon(isVisibleSearchIcon).invoke()
    }

    /**
     * 车辆列表（搜索时为按车牌/VIN 过滤的结果），选中后确定：保存为当前车辆，通知后台，返回 200
     */
    @Composable
    private fun ChangeCarPageContent3(
        activity: ChangeCarActivity,
        keyboardController: SoftwareKeyboardController?,
        isVisibleSearchIcon: MutableState<Boolean>
    ) {
        // Query text shared by SearchView and the highlight drawn in each SearchItem.
        val text = rememberMutableStateOf("")
        // Selection is always read from and written to this full list, even when search results
        // are shown.
        val datas = activity.mViewModel.vehicleList.vehicleList
        Column(modifier = Modifier.fillMaxSize()) {
            if (!isVisibleSearchIcon.value) {
                SearchView(
                    text = text.value,
                    onClearQuery = ChangeCarPageClearText(text),
                    onSearchChange = ChangeCarPageSearchChange(activity, text),
                    onSearchSubmit = ChangeCarPageHideKeyboard(keyboardController)
                )
            }
            // weight(1f) gives the list the leftover height, which keeps the confirm button pinned
            // below it.
            LazyColumn(modifier = Modifier.weight(1f)) {
                if (isVisibleSearchIcon.value) {
                    // Identity comparison selects only the tapped object and clears every other
                    // entry.
                    items(datas) { item ->
                        ChangeCarItem(item) { datas.forEach { it.select.value = it === item } }
                    }
                } else {
                    // 搜索结果：点击即选中，回到列表
                    items(activity.mViewModel.filteredNumbers.toList()) { item ->
                        SearchItem(text = "${item.baseInfo.plateNumber} ${item.baseInfo.vin}", highlight = text.value) {
                            // Matches by VIN rather than identity, so it works even if
                            // filteredNumbers holds other instances; if two entries share VIN X,
                            // both become selected.
                            datas.forEach { it.select.value = it.baseInfo.vin == item.baseInfo.vin }
                            // Returns to list mode so the selected row shows its checked icon.
                            isVisibleSearchIcon.value = true
                        }
                    }
                }
            }
            // If several entries are selected, the last one wins; null leaves the button grey
            // (cl_D5D4D4) and its click does nothing.
            val selectCar = datas.lastOrNull { it.select.value }
            Box(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(180.dp, 40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(if (selectCar != null) cl_0066FF else cl_D5D4D4)
                    .click {
                        if (selectCar != null) {
                            // Saved locally before any network call, so the choice is stored even
                            // when offline.
                            activity.mViewModel.saveLocalVehicleInfo(selectCar)
                            if (NetworkUtils.isConnected()) {
                                // The server is told only when connected, and the empty callback
                                // means the screen does not wait for the reply.
                                activity.mViewModel.selectCurrentVin(selectCar.baseInfo.vin, DKHelper.mobileId) {}
                            }
                            // The Intent carries no extras, so the caller learns only that a
                            // choice was made and must read the saved vehicle elsewhere.
                            activity.setResult(RESULT_OK, Intent())
                            activity.finish()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                DwText(text = "确定", color = Color.White, fontSize = 16.sp)
            }
        }
    }

    @Composable
    private fun ChangeCarItem(item: VehicleEntity, click: () -> Unit) {
        // click sits after clip and background but before the inner padding, so the whole rounded
        // card, padding included, responds to taps.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .click { click() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                DwText(text = item.baseInfo.name, color = cl_041825, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                DwText(text = item.baseInfo.plateNumber, color = cl_041825, fontSize = 14.sp)
                DwText(text = item.baseInfo.vin, color = cl_939494, fontSize = 12.sp)
            }
            // Reading item.select.value here recomposes the icon whenever selection changes
            // anywhere in the list.
            ImageCompose(
                if (item.select.value) com.nordarex.module_truck.R.mipmap.ic_change_car_sel else com.nordarex.module_truck.R.mipmap.ic_change_car_unsel,
                modifier = Modifier.size(24.dp)
            )
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun imeVisible():State<Boolean>{
        // Starts as false, so on older devices the keyboard counts as hidden until the first
        // layout pass.
        val imeVisible = remember { mutableStateOf(false) }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            imeVisible.value = WindowInsets.isImeVisible
        }else{
            val view = LocalView.current
            DisposableEffect(view) {
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    // If the root insets are not available yet, the elvis fallback reports the
                    // keyboard as visible.
                    imeVisible.value = ViewCompat.getRootWindowInsets(view)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) ?: true

                }
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)

                // Removes the listener when the view changes or leaves composition, so no listener
                // stays on the view after this composable is gone.
                onDispose {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
        }
        // Returning State rather than a Boolean lets callers that read .value recompose as it
        // changes.
        return imeVisible
    }

    @Composable
    private fun SearchItem(text:String = "text",highlight:String = "highlight",click:()->Unit = {}) {

        // Padding comes before click, so the 16dp and 8dp margins are not tappable; the row itself
        // is fixed at 20dp high.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .background(color = Color.Transparent)
                .click { click() }
                .height(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageCompose(
                R.mipmap.ic_serch_mid,
                modifier = Modifier.size(20.dp))
            SpacerW(8)
            // weight(1f) gives the highlighted plate and VIN text all the width left after the
            // icon and spacer.
            HighlightedText(text = text, highlightText = highlight, modifier = Modifier.weight(1f))
        }
    }


}
