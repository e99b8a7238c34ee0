/*
 * Builds the Compose truck status page for the low-configuration layout, plus the quick heat and
 * quick cool card it can include. TruckPage_low_config owns the scroll state and pull-to-refresh
 * state. It derives the title, subtitle and background alpha values from them and passes those
 * into the title bar, the background and the scrolling body. Pull-to-refresh goes through
 * truckPageRefresh, which suspends until the view model's vehicle request reports back. The body
 * reads its content at composition time from TruckViewModel, VehicleEntity and shared objects such
 * as Constans, BleKeyHelper and BleKeyConstans. Clicks go to action objects built around the
 * fragment or the model.
 */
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
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.AnimLoading
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.cl_eff1f2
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
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.graphics.Color
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PhoneUtils
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.lib_common.ui.compose.MsgRefreshHeader
import com.nordarex.lib_common.ui.compose.MySwipeRefreshState
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.module_truck.cl_0066FF
import com.nordarex.module_truck.ui.components.AirConditionerCard
import com.nordarex.module_truck.ui.components.CarInfoCard
import com.nordarex.module_truck.ui.components.ComposableSingletonsTruckComponents
import com.nordarex.module_truck.ui.components.ControlCard
import com.nordarex.module_truck.ui.components.LocationShareCard
import com.nordarex.module_truck.ui.components.SubTitle
import com.nordarex.module_truck.ui.components.Survey
import com.nordarex.module_truck.ui.components.bleActivationView
import com.nordarex.module_truck.ui.components.truckItemView
import com.nordarex.module_truck.ui.state.ControlType
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Card with the quick heat and quick cool buttons. Each button's loading and on/off look comes
 * straight from the Constans flags, and taps go to the AcHotAction and AcColdAction handlers.
 */
@Composable
@Preview
fun ACFeaturesCard(modifier: Modifier = Modifier, model: TruckViewModel = viewModel()) {
    Box(modifier = modifier) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(132.dp)
                .background(
                    color = cl_F5F7F8,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {
            // The title and the countdown column are placed with empty constraint blocks, so both
            // start at the layout's top-left corner. Only the two buttons are positioned relative
            // to other references.
            val (title, anim, hotItem, coldItem) = createRefs()
            DwText(
                text = "空调控制", color = cl_31424E, modifier = Modifier
                    .padding(start = 16.dp, top = 14.dp)
                    .constrainAs(title) {

                    }, fontSize = 12.sp, fontWeight = FontWeight.Medium, maxLines = 1
            )

            // Both conditions must hold for the countdown to show. For example, hot on with
            // AcHelper.timeInt at 0 keeps it hidden, and timeInt at 30 with both modes off hides
            // it too.
            AnimatedVisibility(
                visible = (Constans.hot_open || Constans.cold_open) && AcHelper.timeInt > 0, //开启&倒计时>0
                modifier = Modifier.constrainAs(anim) {
                },
                content = acRemainingTimeColumn
            )
            // The label "速热" also decides which 96dp background ACFeaturesItem draws, so changing
            // this text changes the button's look as well.
            ACFeaturesItem(
                loading = Constans.hot_loading,
                isOpen = Constans.hot_open,
                icon = R.mipmap.ic_air_hot_unsel,
                openIcon = R.mipmap.ic_air_hot_sel,
                actionName = "速热",
                modifier = Modifier
                    .click(AcHotAction)
                    .constrainAs(hotItem) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                    }
            )

            // The cold button takes its top from the hot button and sits to its right, so moving
            // or resizing the hot item moves this one too.
            ACFeaturesItem(
                loading = Constans.cold_loading,
                isOpen = Constans.cold_open,
                icon = R.mipmap.ic_air_cold_unsel,
                openIcon = R.mipmap.ic_air_cold_sel,
                actionName = "速冷",
                modifier = Modifier
                    .click(AcColdAction)
                    .constrainAs(coldItem) {
                        top.linkTo(hotItem.top)
                        start.linkTo(hotItem.end)
                    }
            )
        }
    }

}

/**
 * Round action button with three states checked in order. Loading wins over isOpen, so a button
 * that is both loading and open shows the spinner, not the open icon.
 */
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
            if (loading) {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // Loading and open states share the same background, and only the center
                    // differs: here a spinner with size argument 24 replaces the 32dp icon.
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
                // The background is chosen by an exact match on the label. "速热" gets
                // ic_air_but_control_open, and every other label falls back to
                // ic_truck_antion_click_bg.
                ImageCompose(
                    id = if (actionName == "速热") R.mipmap.ic_air_but_control_open else R.mipmap.ic_truck_antion_click_bg,
                    modifier = Modifier.size(96.dp)
                )
                ImageCompose(id = openIcon, modifier = Modifier.size(32.dp))
            } else {
                // The off state uses the pressed-item background with the unselected icon on top.
                ImageCompose(
                    R.mipmap.ic_truck_action_item_press,
                    modifier = Modifier.size(96.dp)
                )
                ImageCompose(id = icon, modifier = Modifier.size(32.dp))

            }
        }
        DwText(text = actionName, color = cl_31424E, fontSize = 14.sp)
    }


}

/**
 * Page root that holds the scroll, refresh and indicator state. It layers the background under a
 * column with the title bar, the optional notification and the pull-to-refresh body.
 */
@Composable
fun TruckPage_low_config(
    model: TruckViewModel = viewModel(),
    truckFragment: TruckFragment,
    startActivityLauncher: StartActivityLauncher,
    data: VehicleEntity) {
    val scrollState = rememberScrollState()
    var refreshing by remember { mutableStateOf(false) }
    // The title alpha grows linearly with scroll over the status bar height plus 50dp. For
    // example, with a 60 px status bar and 50dp at 140 px, a 100 px scroll gives 0.5. Nothing
    // clamps the value here, so scrolling past 200 px yields values above 1.
    val alpha by remember {
        derivedStateOf {
            scrollState.value.toFloat() / (BarUtils.getStatusBarHeight() + SizeUtils.dp2px(50f))
        }
    }
    val subTitleAlpha by remember {
        derivedStateOf {
            // If SizeUtils.dp2px(20f) came to 40, a 20 px scroll would give 0.5 and 40 px would give 1.
            scrollState.value.toFloat() / (SizeUtils.dp2px(20f))
        }
    }
    val swipeRefreshState = rememberSwipeRefreshState()
    // This is kept as a State object rather than a delegate, so TruckPageBackground reads the pull
    // distance itself. Pulling the indicator 40dp gives 1, and 20dp gives 0.5.
    val bgAlpha = remember {
        derivedStateOf {//上下滑动刷新背景alpha
            swipeRefreshState.indicatorOffset.value / SizeUtils.dp2px(40f)
        }
    }
    ConstraintLayout(modifier = Modifier.background(cl_eff1f2)) {
        BoxWrapper {
            // The value returned by TruckPageBackground is invoked right away inside BoxWrapper.
            // Because it is declared first, it is drawn behind the Column that follows.
            TruckPageBackground(
                truckFragment,
                scrollState = scrollState,
                bgAlpha = bgAlpha
            ).invoke()
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // alpha is passed as a lambda so the title bar reads the scroll-derived value when it
            // needs it, instead of receiving a fixed number.
            TitleBar(
                title = data.baseInfo.name,
                tips = model.titleTipsStr,
                isRealCar = false,
                alpha = { alpha },
                back = { truckPageTitleAction(startActivityLauncher, model, truckFragment) }
            )

            // The notification bar shows only while notifiState is true and status equals 1.
            // Tapping it clears the notice through truckPageNotificationClick.
            if (BleKeyHelper.notifiState && BleKeyHelper.status == 1) {
                NotificationView {
                    truckPageNotificationClick()
                }
            }

            // The refreshing flag is flipped around the call rather than from a callback. It
            // therefore relies on truckPageRefresh not returning before the vehicle data arrives.
            SwipeRefresh(
                isRefreshing = refreshing,
                refreshState = swipeRefreshState,
                headerIndicator = {
                    TruckRefreshIndicator(swipeRefreshState)
                },
                onRefresh = {
                    refreshing = true
                    truckPageRefresh(model)
                    refreshing = false
                }
            ) {
                // subTitleAlpha is read here as a plain Float, so each change in it re-runs this
                // content lambda.
                truckPageBody(scrollState, model, data, subTitleAlpha, truckFragment)
            }
        }
    }
}

/**
 * 标题点击：有网时打开换车页，换车成功后刷新
 */
internal fun truckPageTitleAction(
    startActivityLauncher: StartActivityLauncher,
    model: TruckViewModel,
    truckFragment: TruckFragment
) {
    // A new action object is built on each tap and invoked once.
    HasNetAction(startActivityLauncher, model, truckFragment).invoke()
}

/**
 * 关闭蓝牙钥匙提醒
 */
internal fun truckPageNotificationClick() {
    ClearNotifyAction.invoke()
}

/**
 * 下拉刷新：重新获取选中车辆，之后获取校准信息，并判断蓝牙是否需要重连；
 * 车辆请求结束才返回，页面的 refreshing 在此期间为 true
 */
internal suspend fun truckPageRefresh(model: TruckViewModel) = suspendCancellableCoroutine<Unit> { done ->
    model.getSelectedVehicle(DKHelper.mobileId) { model.calibrationGet(); done.resume(Unit) }
    // This call starts right after the vehicle request is issued and does not wait for its
    // callback, so the BLE status check runs alongside it. If the getSelectedVehicle callback
    // never runs, the coroutine stays suspended until its caller is cancelled.
    model.getBleConnectStatus()
}

/**
 * Draws MsgRefreshHeader from the shared refresh state as the pull indicator.
 */
@Composable
internal fun TruckRefreshIndicator(swipeRefreshState: MySwipeRefreshState) {
    MsgRefreshHeader(swipeRefreshState)
}

/**
 * 车况页内容：车牌与提醒、车况、授权提醒、车辆控制、蓝牙钥匙、问卷、位置、空调和功能入口
 */
@Composable
internal fun truckPageBody(
    scrollState: ScrollState,
    model: TruckViewModel,
    data: VehicleEntity,
    subTitleAlpha: Float,
    truckFragment: TruckFragment
) {
    // Everything below scrolls with the same scrollState that drives the title and subtitle alpha
    // in TruckPage_low_config.
    Column(
        modifier = Modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubTitle(data.baseInfo.plateNumber, model.subTitleTipsStr) { subTitleAlpha }
        // CarInfoCard gets the BLE control type while BleKeyConstans.bleConnecting is true, and
        // the signal type otherwise.
        CarInfoCard(if (BleKeyConstans.bleConnecting) ControlType.BLE else ControlType.SIGNAL, data)
        // 未授权提示，非车主可联系车主
        if (model.showTruckAuthTips) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .background(cl_F5F7F8, RoundedCornerShape(8.dp))
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the two links keep their natural width while the tip text takes
                // the remaining space and wraps.
                DwText(text = model.truckAuthTips, color = cl_31424E, fontSize = 12.sp, modifier = Modifier.weight(1f))
                if (!data.isOwner) {
                    DwText(
                        text = "联系车主",
                        color = cl_0066FF,
                        fontSize = 12.sp,
                        modifier = Modifier.click { model.contactOwner(data.baseInfo.vin) }
                    )
                    // The owner's number is fetched first, and PhoneUtils.dial runs in the
                    // callback with whatever value getOwnerTel passes.
                    DwText(
                        text = "  拨打电话",
                        color = cl_0066FF,
                        fontSize = 12.sp,
                        modifier = Modifier.click { model.getOwnerTel { PhoneUtils.dial(it) } }
                    )
                }
            }
        }
        //车辆控制
        ControlCard(
            onFindCarClick = FindCarAction(truckFragment),
            onLockClick = LockControlClick(model),
            onWindowClick = WindowClickHandler(truckFragment),
            onBatteryClick = BatteryClickHandler(truckFragment)
        )
        //蓝牙钥匙（仅车主）
        if (data.isOwner) {
            bleActivationView { ActivityUtils.startActivity(ActivatBleActivity::class.java) }
        }
        // The survey block is added only when model.survey is non-null.
        model.survey?.let { Survey(it) }
        SpacerH(10)
        // The location card gets the address, location and drive-state text straight from the
        // model, plus a check handler tied to the fragment.
        LocationShareCard(data, model.address, model.location, model.driveStateStr, LocationCheckHandler(truckFragment))
        //空调
        AirConditionerCard(
            Constans.ac_open_state,
            Constans.ac_temperature,
            Constans.ac_loading,
            AirConditionerActionHandler(truckFragment)
        )
        // The quick heat and cool card is added only when the model reports that feature. It uses
        // its own hot and cold flags in Constans, separate from the ac_* values passed above.
        if (model.isFastCoolHeat()) {
            ACFeaturesCard(modifier = Modifier.padding(horizontal = 16.dp), model = model)
        }
        //功能入口
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Both air conditioner entries start their activities through ActivityUtils without
            // going through truckFragment.
            truckItemView(R.mipmap.ic_truck_ac_unsel, "空调设置") {
                ActivityUtils.startActivity(AirConditionerActivity::class.java)
            }
            truckItemView(R.mipmap.ic_truck_action_chair, "空调座椅") {
                ActivityUtils.startActivity(AirConditionerAndChairActivity::class.java)
            }
            // The first extra entry animates in only while ConfigUtils.isDisplayBatteryWarm is
            // set. The second has visible fixed at true, so it is always shown.
            AnimatedVisibility(visible = ConfigUtils.isDisplayBatteryWarm, content = ComposableSingletonsTruckComponents.lambda1)
            AnimatedVisibility(visible = true, content = ComposableSingletonsTruckComponents.lambda2)
            // The suspension entry appears only when model.showEcasIcon() returns true, and its
            // click handler is built from the fragment and the vehicle data.
            if (model.showEcasIcon()) {
                truckItemView(R.mipmap.ic_truck_eacs, "电控悬架", EcasLaunchHandler(truckFragment, data))
            }
        }
        SpacerH(30)
    }
}

