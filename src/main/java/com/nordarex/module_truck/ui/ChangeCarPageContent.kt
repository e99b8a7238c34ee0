/*
 * Shows a vehicle picker made of an optional search field, a scrolling list of vehicle entries and
 * a confirm button along the bottom. Typing passes the query to the view model's search, and the
 * list shows the filtered results. While the caller's isVisibleSearchIcon flag is true, the list
 * shows the full vehicle list instead. Tapping an entry marks the matching vehicles as selected
 * and runner, records the choice on the view model and enables the button. The button then asks
 * the view model to switch to each runner vehicle that is idle.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.cl_D5D4D4
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.ui.components.SearchView

/**
 * isVisibleSearchIcon is shared with the caller: true hides the search field and lists every
 * vehicle, false shows the field and the filtered results, and a tap on any entry sets it to
 * false.
 */
@Composable
internal fun ChangeCarActivity.ChangeCarPageContent(
    keyboardController: SoftwareKeyboardController?,
    isVisibleSearchIcon: MutableState<Boolean>
) {
    var datas = mViewModel.vehicleList.vehicleList
    var searchData = mViewModel.filteredNumbers
    ConstraintLayout {
        // Gate for the confirm button; it starts false, so the button stays grey and ignores taps
        // until an entry has been tapped.
        val isSelected = remember { mutableStateOf(false) }
        // Query shown in the field; clearing it only empties the text and does not call
        // performSearch again.
        var text by rememberMutableStateOf("")
        val (view1, view2) = createRefs()
        //搜索框
        if (!isVisibleSearchIcon.value) {
            SearchView(
                text = text,
                modifier = Modifier.constrainAs(view1) {
                    top.linkTo(parent.top, 4.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onClearQuery = { text = "" },
                onSearchChange = { newText ->
                    text = newText
                    mViewModel.performSearch(text)
                },
                onSearchSubmit = {
                    keyboardController?.hide()
                }
            )
        }

        //列表
        LazyColumn(
            modifier = Modifier
                .constrainAs(view2) {
                    val startMargin = 6.dp
                    top.linkTo(view1.bottom)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                    start.linkTo(parent.start, startMargin)
                    end.linkTo(parent.end, startMargin)
                }
        ){
            // The source is picked on each recomposition, so flipping isVisibleSearchIcon switches
            // between the full list and the view model's filtered list without any other state.
            items(if(isVisibleSearchIcon.value) datas else searchData) { item ->
                SearchItem(item.tiprail) {
                    isVisibleSearchIcon.value = false
                    datas = mViewModel.vehicleList.vehicleList
                    //设置选中下标
                    datas.forEachIndexed { index, value ->
                        value.selected = item.tiprail == value.tiprail
                        value.runner = value.selected
                        //选中的下标
                        if (value.selected) {
                            mViewModel.vehicleList.tiprail = value.tiprail
                            mViewModel.vehicleList.currentIndex = index
                            value.runner = true
                        }
                    }
                    isSelected.value = true
                }
            }
        }

        val (vConfirm, vTopBg) = createRefs()
        //底部bg
        Box(Modifier
            .height(60.dp)
            .fillMaxWidth()
            .constrainAs(vTopBg){
                // The 60dp band is pinned to the bottom edge; the first gradient colour has no
                // alpha byte, so the band fades from transparent at the top to opaque.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .background(
                brush = Brush.verticalGradient(
                    arrayListOf(
                        Color(0xEFEEF2),
                        Color(0xFFEFEEF2)
                    )))
        )
        // Pill-shaped button (180 by 40 with 20dp corners) sitting 10dp above the bottom over the
        // gradient band; it is blue once an entry is selected and grey before.
        Box(
            modifier = Modifier
                .size(180.dp, 40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    if (isSelected.value) cl_0066FF
                    else cl_D5D4D4
                )
                .click {
                    if (!isSelected.value) return@click
                    // Only runner entries are acted on; for each one, the idle flag read by index
                    // from the view model's list decides between calling changeCar with that index
                    // and tiprail, or showing a toast that refuses the assignment.
                    datas.forEachIndexed { index, value ->
                        if (value.runner) {
                            if (mViewModel.vehicleList.vehicleList[index].idle) {
                                mViewModel.changeCar(
                                    index,
                                    mViewModel.vehicleList.vehicleList[index].tiprail
                                )
                                datas = mViewModel.vehicleList.vehicleList
                            } else {
                                showToast("该取货车出库量大于0，无法指定.")
                            }
                        }
                    }
                }
                .constrainAs(vConfirm) {
                    bottom.linkTo(parent.bottom, 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.Center){
            DwText(
                text = "确定",
                color = Color.White,
                fontSize = 16.sp
            )
        }
    }
}
