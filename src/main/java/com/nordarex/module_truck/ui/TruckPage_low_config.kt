package com.nordarex.module_truck.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.u_2
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.AnimLoading
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.Cl_31424E
import com.nordarex.lib_common.ui.compose.Cl_F5F7F8
import com.nordarex.lib_common.ui.compose.Cl_eff1f2
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SwipeRefresh
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.rememberSwipeRefreshState
import com.nordarex.module_truck.R
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.NotificationView
import com.nordarex.module_truck.ui.components.TitleBar
import com.nordarex.module_truck.ui.other.AcHelper
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.viewmodel.TruckViewModel
import com.dylanc.activityresult.launcher.StartActivityLauncher

@Composable
@Preview
fun ACFeaturesCard(modifier: Modifier = Modifier, model: TruckViewModel = viewModel()) {
    Box(modifier = modifier) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(132.dp)
                .background(
                    color = Cl_F5F7F8,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {
            // anim has no links, so ConstraintLayout places it at the parent's top-start.
            val (title, anim, hotItem, coldItem) = createRefs()
            DwText(
                text = "空调控制", color = Cl_31424E, modifier = Modifier
                    .padding(start = 16.dp, top = 14.dp)
                    .constrainAs(title) {

                    }, fontSize = 12.sp, fontWeight = FontWeight.Medium, singleLine = true
            )

            AnimatedVisibility(
                visible = (Constans.hot_open || Constans.cold_open) && AcHelper.timeInt > 0, //开启&倒计时>0
                modifier = Modifier.constrainAs(anim) {
                }
            ) {
            }
            ACFeaturesItem(
                loading = Constans.hot_loading,
                isOpen = Constans.hot_open,
                icon = R.mipmap.ic_air_hot_unsel,
                openIcon = R.mipmap.ic_air_hot_sel,
                actionName = "速热",
                modifier = Modifier
                    .click {  }
                    .constrainAs(hotItem) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                    }
            )

            ACFeaturesItem(
                loading = Constans.cold_loading,
                isOpen = Constans.cold_open,
                icon = R.mipmap.ic_air_cold_unsel,
                openIcon = R.mipmap.ic_air_cold_sel,
                actionName = "速冷",
                modifier = Modifier
                    .click {  }
                    .constrainAs(coldItem) {
                        // Cold item shares the hot item's top edge and sits right of it, so moving
                        // the hot item moves both.
                        top.linkTo(hotItem.top)
                        start.linkTo(hotItem.end)
                    }
            )
        }
    }

}

@Composable
@Preview
fun ACFeaturesItem(
    loading: Boolean = false,
    isOpen: Boolean = false,
    @DrawableRes icon: Int = 0,
    @DrawableRes openIcon: Int = 0,
    actionName: String = "",
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Loading wins over isOpen, so a pending request shows the spinner over the open-style
            // background even when the item is already open.
            if (loading) {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // The background is picked by comparing actionName with "速热", so changing that
                    // label also changes which background the hot item gets.
                    ImageCompose(
                        id = if (actionName == "速热") R.mipmap.ic_air_but_control_open else R.mipmap.ic_truck_antion_click_bg,
                        modifier = Modifier.size(96.dp)
                    )
                    AnimLoading(
                        true,
                        com.nordarex.lib_common.R.mipmap.ic_loading_white,
                        24
                    )
                }

            } else if (isOpen) {
                ImageCompose(
                    id = if (actionName == "速热") R.mipmap.ic_air_but_control_open else R.mipmap.ic_truck_antion_click_bg,
                    modifier = Modifier.size(96.dp)
                )
                ImageCompose(id = openIcon, modifier = Modifier.size(32.dp))
            } else {
                // Neither loading nor open: pressed-style background with the unselected icon.
                ImageCompose(
                    R.mipmap.ic_truck_action_item_press,
                    modifier = Modifier.size(96.dp)
                )
                ImageCompose(id = icon, modifier = Modifier.size(32.dp))

            }
        }
        DwText(text = actionName, color = Cl_31424E, fontSize = 14.sp)
    }


}

@Composable
fun TruckPage_low_config(
    model: TruckViewModel = viewModel(),
    truckFragment: TruckFragment,
    startActivityLauncher: StartActivityLauncher,
    data: VehicleEntity) {
    val scrollState = rememberScrollState()
    var refreshing by remember { mutableStateOf(false) }
    val alpha by remember {
        derivedStateOf {
            // derivedStateOf inside remember recomputes only when the scroll offset changes.
            // Readers recompose only when the ratio itself changes. The ratio is not clamped, so
            // it can exceed 1.
            scrollState.value.toFloat() / (f_2.k() + u_2.w(50f))
        }
    }
    val subTitleAlpha by remember {
        derivedStateOf {
            // If u_2.w(20f) came to 40, a 20 px scroll would give 0.5 and 40 px would give 1.
            scrollState.value.toFloat() / (u_2.w(20f))
        }
    }
    val swipeRefreshState = rememberSwipeRefreshState()
    val bgAlpha by remember {
        derivedStateOf {//上下滑动刷新背景alpha
            // 0 while the pull indicator is at rest, rising as it is dragged down.
            swipeRefreshState.indicatorOffset.value / u_2.w(40f)
        }
    }
    ConstraintLayout(modifier = Modifier.background(Cl_eff1f2)) {
        // Drawn first so the Column placed after it paints on top.
        BoxWrapper {
            TruckPageBackground(
                scrollState = scrollState,
                bgAlpha = bgAlpha
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TitleBar(
                name = data.baseInfo.name,
                description = model.titleTipsStr,
                backAction = { alpha },
                titleAction = { truckPageTitleAction(startActivityLauncher, model, truckFragment) }
            )

            // Both conditions are needed: the notification appears only when notifiState is true
            // and status is exactly 1.
            if (BleKeyHelper.notifiState && BleKeyHelper.status == 1) {
                NotificationView {
                    truckPageNotificationClick()
                }
            }

            SwipeRefresh(
                state = refreshing,
                swipeRefreshState = swipeRefreshState,
                indicator = {
                    TruckRefreshIndicator(swipeRefreshState)
                },
                onRefresh = {
                    refreshing = true
                    truckPageRefresh(model)
                    refreshing = false
                }
            ) {
                truckPageBody(scrollState, model, data, subTitleAlpha, truckFragment)
            }
        }
    }
}
