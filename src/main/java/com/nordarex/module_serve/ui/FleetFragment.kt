/*
 * Builds a fleet home screen in Jetpack Compose inside a fragment: a title row with the current
 * fleet name, a trip card, an optional power consumption ranking card and a grid of service tiles
 * that start other activities. Data flows one way: onResume, login events and taps call the view
 * model for service and ranking data, and the callbacks write Constans fields and the gridListData
 * state, which the composables read to decide what appears. Every tile tap passes through
 * jumpToServePage, which checks network, login and fleet permission before an activity starts.
 * Logout clears the fleet fields and restores the default tiles, and EventBus handlers also stop
 * the location service and forward journey events.
 */
package com.nordarex.module_serve.ui

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.ktx.px2dp
import com.nordarex.lib_base.mvvm.v.MVVMComposeFragment
import com.nordarex.lib_base.utils.RuntimeTypeMarker
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.event.StopDwLocationService
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.interfaces.event.LoginEvent
import com.nordarex.lib_common.interfaces.event.LogoutEvent
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.Line
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.lib_common.ui.compose.MontserratTypography
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_007EFF
import com.nordarex.lib_common.ui.compose.cl_1C2027
import com.nordarex.lib_common.ui.compose.cl_CFD2D6
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.lib_common.ui.compose.cl_FEFFFE
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.event.FirstEnterEvent
import com.nordarex.module_serve.service.DwLocationService
import com.nordarex.module_serve.ui.activity.CarGroupListActivity
import com.nordarex.module_serve.ui.activity.CarReportListActivity
import com.nordarex.module_serve.ui.activity.CarVideoMonitorListActivity
import com.nordarex.module_serve.ui.activity.ChargingRecordListActivity
import com.nordarex.module_serve.ui.activity.MapMonitorActivity
import com.nordarex.module_serve.ui.activity.PowerConsumptionRankingListActivity
import com.nordarex.module_serve.ui.dialog.IKNOWDialog
import com.nordarex.module_serve.vm.FleetViewModel
import com.dylanc.longan.application
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Fragment registered with ARouter under the path below; mViewModel is the FleetViewModel held by
 * the MVVMComposeFragment base, and the Compose tree is installed in setComposeView.
 */
@RuntimeTypeMarker
@Route(path = "/module_serve/FleetFragment")
class FleetFragment :
    MVVMComposeFragment<FleetViewModel>() {
    /**
     * Titles of the service tiles, held in Compose state so that assigning a new list in onLogout
     * or in a service callback recomposes ContentView. It starts as the five-title default list,
     * which has no "实时监控" tile.
     */
    internal var gridListData by mutableStateOf(getDefaultGridList())

    @Composable
    private fun ContentView() {
        // Tiles are laid out three per row, and rowCount is a ceiling division: 5 titles give (5 +
        // 3 - 1) / 3 = 2 rows, 6 titles give (6 + 2) / 3 = 2 rows, and an empty list gives 0 rows
        // and no tile items.
        val columnCount = 3
        val rowCount = (gridListData.size + columnCount - 1) / columnCount
        LazyColumn(content = {
            item {
                SpacerH(30)
                TravelView()
                SpacerH(16)
                ElectricityConsumptionRankingListView()
            }
            for (i in 0 until rowCount) {
                // Each grid row is its own lazy item; index walks the flat list from i * 3, so
                // with 5 titles row 0 takes titles 0 to 2 and row 1 takes titles 3 and 4, and the
                // bounds check stops at the end of the list.
                item {
                    var index = i * columnCount
                    val items = mutableListOf<String>()
                    for (j in 0 until columnCount step 1) {
                        if (index < gridListData.size) {
                            items.add(gridListData[index])
                            index++
                        }
                    }
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only the first row gets a small top gap, and every row except the last
                        // gets a 16 dp gap below it.
                        if (i == 0) SpacerH(5)
                        Row(
                            modifier = Modifier.fillParentMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            for (j in 0 until items.size step 1) {
                                GridItem(items[j])
                            }
                        }
                        if (i != rowCount - 1) SpacerH(16)
                        // On the last row, a short row of fewer than 3 tiles gets a bottom gap
                        // when the ranking list is null or non-empty, but not when it is an empty
                        // non-null list; a full last row never gets one.
                        if (i == rowCount - 1) {
                            if (items.size < 3 && mViewModel.electricityConsumptionRankList == null) {
                                SpacerH(16)
                            }
                            if (items.size < 3 && mViewModel.electricityConsumptionRankList != null && mViewModel.electricityConsumptionRankList!!.isNotEmpty()) {
                                SpacerH(16)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * One ranking row: medal icon at the start, plate text 10 dp after it and the kWh value 16 dp
     * from the end. The divider and its reference are used only when isDisplayDividing is true.
     */
    @Composable
    private fun ElectricityConsumptionRankingListItem(
        id: Int = R.mipmap.iv_rank_1,
        plate: String = "",
        num: String = "",
        isDisplayDividing: Boolean = false
    ) {
        ConstraintLayout(
            modifier = Modifier
                .height(54.dp)
                .fillMaxWidth()
        ) {
            val (ivRankId, mToRegNumTvId, countTitleTvId, mLineId) = createRefs()

            Image(
                painter = painterResource(id = id),
                contentDescription = "",
                modifier = Modifier.constrainAs(ivRankId) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            )
            Text(
                text = plate,
                style = MontserratTypography.bodyLarge,
                color = cl_007EFF,
                modifier = Modifier.constrainAs(mToRegNumTvId) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(ivRankId.end, 10.dp)
                },
            )
            Text(
                text = num,
                style = MontserratTypography.bodyLarge,
                color = cl_1C2027,
                modifier = Modifier.constrainAs(countTitleTvId) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, 16.dp)
                }
            )
            if (isDisplayDividing) {
                Line(
                    modifier = Modifier.constrainAs(mLineId) {
                        // The divider's top is linked to the parent's bottom, so it runs along the
                        // lower edge of the 54 dp row and stretches across the full width.
                        top.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    color = cl_CFD2D6
                )
            }
            // Puts the icon and plate in a packed vertical chain; both are also linked to the
            // parent's top and bottom, which keeps them centred in the row.
            createVerticalChain(ivRankId, mToRegNumTvId, chainStyle = ChainStyle.Packed)
        }
    }

    /**
     * Header of the ranking card with fixed column titles. It follows the layout of
     * ElectricityConsumptionRankingListItem, but the plate column starts 52 dp after the icon and
     * the divider is always drawn.
     */
    @Composable
    private fun ElectricityConsumptionRankingListTitle() {
        ConstraintLayout(
            modifier = Modifier
                .height(54.dp)
                .fillMaxWidth()
        ) {
            val (ivRankId, mToRegNumTvId, countTitleTvId, mLineId) = createRefs()

            Image(
                painter = painterResource(id = R.mipmap.icon_ranking),
                contentDescription = "",
                modifier = Modifier.constrainAs(ivRankId) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            )
            Text(
                text = "车牌号",
                style = MontserratTypography.bodyMedium,
                color = cl_1C2027,
                modifier = Modifier.constrainAs(mToRegNumTvId) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(ivRankId.end, 52.dp)
                },
            )
            Text(
                text = "电耗(kwh)",
                style = MontserratTypography.bodyMedium,
                color = cl_1C2027,
                modifier = Modifier.constrainAs(countTitleTvId) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, 16.dp)
                }
            )
            Line(
                modifier = Modifier.constrainAs(mLineId) {
                    top.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                color = cl_CFD2D6
            )
            createVerticalChain(ivRankId, mToRegNumTvId, chainStyle = ChainStyle.Packed)
        }
    }

    /**
     * Shows the ranking card only when electricityConsumptionRankList is non-null and non-empty,
     * sliding in over 500 ms and fading out over 500 ms. Tapping the card calls
     * powerConsumeRanking with an empty callback, which reloads the ranking but leaves the tile
     * list unchanged.
     */
    @Composable
    fun ElectricityConsumptionRankingListView() {
        //Electricity consumption ranking
        AnimatedVisibility(
            visible = mViewModel.electricityConsumptionRankList?.isNotEmpty() ?: false,
            enter = slideInVertically(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(cl_FEFFFE, shape = RoundedCornerShape(16.dp))
                        .click { powerConsumeRanking {} },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SpacerH(5)
                    ElectricityConsumptionRankingListTitle()
                    // The check is repeated inside the animated content because AnimatedVisibility
                    // keeps composing its content during the exit animation, after the list may
                    // already be null or empty; the guard keeps the !! reads below from running on
                    // null.
                    if (mViewModel.electricityConsumptionRankList?.isNotEmpty() == true) {
                        for (i in 0 until (mViewModel.electricityConsumptionRankList!!.size)) {
                            // The plate falls back to the vin when plateNo is null or empty, since
                            // TextUtils.isEmpty treats both the same way.
                            var plate =
                                mViewModel.electricityConsumptionRankList!![i].plateNo
                            if (TextUtils.isEmpty(plate)) {
                                plate =
                                    mViewModel.electricityConsumptionRankList!![i].vin
                            }
                            // Positions 0 and 1 get their own icons and every later position
                            // shares the third one. A divider follows every row except the last,
                            // so 3 entries get dividers after rows 0 and 1 only.
                            ElectricityConsumptionRankingListItem(
                                id = getBottomIconId(i),
                                plate = plate,
                                num = "${mViewModel.electricityConsumptionRankList!![i].powerConsumptionKwh}",
                                isDisplayDividing = i != (mViewModel.electricityConsumptionRankList!!.size - 1)
                            )
                        }
                    }
                    SpacerH(5)
                }
                SpacerH(16)
            }
        }
    }

    /**
     * One 104 by 94 dp tile showing the icon from getImage with the title below it. The tap runs
     * jumpToServePage first, and only if its checks pass is the title matched to an activity; a
     * title with no branch does nothing.
     */
    @Composable
    fun GridItem(it: String) {
        ConstraintLayout(
            modifier = Modifier
                .height(94.dp)
                .width(104.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(cl_FEFFFE)
                .click {
                    // The title string itself selects the activity, so the titles in
                    // getCheckedGridList, getDefaultGridList, getImage and this when must match
                    // character for character.
                    jumpToServePage {
                        when (it) {
                            "电耗排名" -> {
                                jumpToPowerConsumptionCankingActivity()
                            }

                            "车辆列表" -> {
                                jumpToCarGroupListActivity()
                            }

                            "车辆报告" -> {
                                jumpToCarReportListActivity()
                            }

                            "实时监控" -> {
                                jumpToCarVideoMonitorListActivity()
                            }

                            "记录充电" -> {
                                jumpToChargingRecordListActivity()
                            }

                            "全图监控" -> {
                                jumpToMapMonitorActivity()
                            }
                        }
                    }
                }
        ) {
            val (ivItemId, titleTvId) = createRefs()
            Image(
                painter = painterResource(id = getImage(it)),
                contentDescription = "",
                modifier = Modifier.constrainAs(ivItemId) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            Text(
                text = it,
                style = MontserratTypography.bodyLarge,
                color = cl_1C2027,
                modifier = Modifier.constrainAs(titleTvId) {
                    top.linkTo(ivItemId.bottom, 5.dp)
                    start.linkTo(ivItemId.start)
                    end.linkTo(ivItemId.end)
                }
            )
            // Packs icon and title into a vertical chain; with the title's 5 dp top margin they
            // sit together as one group in the tile.
            createVerticalChain(ivItemId, titleTvId, chainStyle = ChainStyle.Packed)
        }
    }

    /**
     * Trip card showing an icon, a heading, the route name, the departure status and time read
     * from Constans, plus a status badge, an action button and a cancel row. Which parts show
     * depends on Constans.tripStatus compared as strings; positions come from the
     * FleetFragmentTravelView1_* values passed to constrainAs.
     */
    @Composable
    fun TravelView() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .wrapContentHeight()
                .background(cl_FEFFFE, shape = RoundedCornerShape(16.dp))
        ) {
            val (ivTravel, tvTravel, tvRoute, tvSetoutStatus, tvSetoutTime, cvTripStatus, cvTravel, bottomText) = createRefs()
            ImageCompose(
                id = R.mipmap.icon_travel_record,
                modifier = Modifier
                    .size(36.dp)
                    .constrainAs(ivTravel, FleetFragmentTravelView1_1),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Crop
            )
            DwText(
                modifier = Modifier.constrainAs(tvTravel, FleetFragmentTravelView1_2),
                text = "行程记录",
                color = cl_041826,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            // The route line is limited to 174 dp and one line, so a long route name ends in an
            // ellipsis.
            DwText(
                text = "路线: ${Constans.routeName}",
                color = cl_041826,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                modifier = Modifier
                    .width(174.dp)
                    .constrainAs(tvRoute, FleetFragmentTravelView1_3_1(ivTravel)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            DwText(
                modifier = Modifier.constrainAs(tvSetoutStatus, FleetFragmentTravelView1_4_1(tvRoute)),
                text = Constans.tvSetoutStatus,
                color = cl_041826,
                fontSize = 14.sp
            )
            DwText(
                modifier = Modifier.constrainAs(tvSetoutTime, FleetFragmentTravelView1_5_1(tvRoute, tvSetoutStatus)),
                text = Constans.tvSetoutTime,
                color = cl_939494,
                fontSize = 12.sp
            )
            // The badge shows only while tripStatus is "1".
            AnimatedVisibility(
                visible = Constans.tripStatus == "1",
                modifier = Modifier.constrainAs(cvTripStatus, FleetFragmentTravelView1_6)
            ) {
                Box(
                    Modifier
                        .background(Color(0xFFC4FFD9), RoundedCornerShape(bottomEndPercent = 50, bottomStartPercent = 50))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    DwText(text = "进行中", color = Color(0xFF00E35D), fontSize = 11.sp)
                }
            }
            // 行程操作按钮：创建行程，或按行程状态出发/到达
            Box(
                modifier = Modifier
                    .width(110.dp)
                    .height(58.dp)
                    .constrainAs(cvTravel, FleetFragmentTravelView1_7)
                    .background(color = cl_0A59F7, shape = RoundedCornerShape(8.dp))
                    .click(TravelViewTripAction(this@FleetFragment)),
                contentAlignment = Alignment.Center
            ) {
                // tripStatus picks the button content: "-1" or "0" shows createTripButtonContent,
                // "1" or "2" shows setoutStatusButtonContent, and any other value leaves the blue
                // box empty. Whatever the status, a tap on the box runs the TravelViewTripAction
                // built with this fragment.
                AnimatedVisibility(
                    visible = Constans.tripStatus == "-1" || Constans.tripStatus == "0",
                    content = createTripButtonContent
                )
                AnimatedVisibility(
                    visible = Constans.tripStatus == "1" || Constans.tripStatus == "2",
                    content = setoutStatusButtonContent
                )
            }
            // The cancel row uses the same "1" or "2" condition as the second button content, so
            // it shows and hides together with that content; its tap runs
            // FleetFragmentTravelView1_11_1_1 with this fragment.
            AnimatedVisibility(
                visible = Constans.tripStatus == "1" || Constans.tripStatus == "2",
                modifier = Modifier
                    .width(110.dp)
                    .wrapContentHeight()
                    .constrainAs(bottomText, FleetFragmentTravelView1_10)
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier.click(FleetFragmentTravelView1_11_1_1(this@FleetFragment))
                ) {
                    DwText(text = "取消行程", color = cl_0A59F7, fontSize = 14.sp)
                }
            }
        }
    }

    /**
     * Maps a ranking position to its medal icon: 0 and 1 get their own icons, and any other
     * position, negative ones included, gets R.mipmap.iv_rank_3.
     */
    private fun getBottomIconId(i: Int): Int {
        return when (i) {
            0 -> R.mipmap.iv_rank_1
            1 -> R.mipmap.iv_rank_2
            else -> {
                R.mipmap.iv_rank_3
            }
        }
    }

    /**
     * Builds the tile list from two conditions read at the moment of the call. The "电耗排名" tile is
     * included only when the ranking list is null or empty, and the "实时监控" tile only when
     * isOpenMonitorServer is true. So no ranking with monitoring open gives 6 tiles, no ranking
     * with monitoring closed gives 5, a non-empty ranking with monitoring open gives 5, and a
     * non-empty ranking with monitoring closed gives 4.
     */
    fun getCheckedGridList(isOpenMonitorServer: Boolean): List<String> {
        return if (mViewModel.electricityConsumptionRankList == null || mViewModel.electricityConsumptionRankList!!.isEmpty()) {
            if (isOpenMonitorServer) {
                mutableListOf("全图监控", "车辆列表", "车辆报告", "实时监控", "记录充电", "电耗排名")
            } else {
                mutableListOf("全图监控", "车辆列表", "车辆报告", "记录充电", "电耗排名")
            }
        } else {
            if (isOpenMonitorServer) {
                mutableListOf("全图监控", "车辆列表", "车辆报告", "实时监控", "记录充电")
            } else {
                mutableListOf("全图监控", "车辆列表", "车辆报告", "记录充电")
            }
        }
    }

    /**
     * Five tiles without "实时监控"; used at start and after logout, and equal to what
     * getCheckedGridList(false) returns when there is no ranking data.
     */
    private fun getDefaultGridList(): List<String> {
        return mutableListOf("全图监控", "车辆列表", "车辆报告", "记录充电", "电耗排名")
    }

    /**
     * Maps a tile title to its icon. An unknown title falls back to the "全图监控" icon, so a tile
     * always has an image.
     */
    fun getImage(title: String): Int {
        return when (title) {
            "全图监控" -> R.mipmap.icon_all_map_monitor
            "车辆列表" -> R.mipmap.icon_fleet_list
            "车辆报告" -> R.mipmap.ic_vehicle_report
            "记录充电" -> R.mipmap.ic_record_charging
            "电耗排名" -> R.mipmap.ic_power_consumption_ranking
            "实时监控" -> R.mipmap.ic_video_monitoring
            else -> R.mipmap.icon_all_map_monitor
        }
    }

    /**
     * Used after a fleet switch: asks the view model for the selected fleet's service flag by
     * tenant id and name, then reloads the ranking, and in that reload's callback stores the flag
     * and rebuilds the tiles. Since the tiles are built in the ranking callback,
     * getCheckedGridList reads the rank list after the reload has reported back. If
     * powerConsumeRanking skips the request, the callback never runs and neither the flag nor the
     * tiles change.
     */
    private fun getSelOpenService() {
        //切换车队后获取服务
        mViewModel.getSelectEntAuth(Constans.curFleetTenantId.toLong(), Constans.curFleetName) { _, isOpen ->
            powerConsumeRanking {
                Constans.isOpenMonitoringService = isOpen
                gridListData = getCheckedGridList(isOpen)
            }
        }
    }

    /**
     * The source flag is set before startActivity, so it is already true when the new activity is
     * created.
     */
    fun jumpToChargingRecordListActivity() {
        Constans.isOpenFromFleetFragmentForChargingRecord = true
        ActivityUtils.startActivity(ChargingRecordListActivity::class.java)
    }

    /**
     * As for charging records, the source flag is set before the ranking activity is started.
     */
    fun jumpToPowerConsumptionCankingActivity() {
        Constans.isOpenFromFleetFragmentForPowerConsumptionRanking = true
        ActivityUtils.startActivity(PowerConsumptionRankingListActivity::class.java)
    }

    /**
     * Runs jump only after three checks in order. With no network it shows a toast and stops. A
     * logged-out user is sent to the quick login page. A logged-in user passes if fleet permission
     * is enabled or, failing that, if the user is a driver; anyone else gets a dialog saying there
     * is no permission.
     */
    fun jumpToServePage(jump: () -> Unit) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        if (DUserManagerUtils.isLogin()) {
            if (Constans.isFleetPermissionEnable) {
                jump()
            } else {
                if (Constans.isDriver) {
                    jump()
                } else {
                    IKNOWDialog.show("您暂无使用权限，请联系车队管理员")
                }
            }
        } else {
            DUserManagerUtils.jumpQuickLoginPage(requireActivity())
        }
    }

    /**
     * Requests the ranking through the view model with the two times from
     * Constans.getXDayBeforeTime(1, ...), the value 1 and "asc". The request runs only when a
     * fleet is set: a tenant id of "0", as onLogout leaves it, or an empty fleet name skips it,
     * and finishUpdate is then never called. The empty default callback lets callers simply
     * refresh the ranking.
     */
    private fun powerConsumeRanking(finishUpdate: () -> Unit = {}) {

        if (Constans.curFleetTenantId != "0" && Constans.curFleetName.isNotEmpty()) {
            mViewModel.powerConsumeRanking(
                Constans.getXDayBeforeTime(1, true),
                Constans.getXDayBeforeTime(1, false),
                1,
                "asc"
            ) {
                finishUpdate()
            }
        }
    }

    /**
     * Title row. With a fleet name it shows the name, the "车队" label and an expand icon whose tap
     * runs TitleSelectFleetAction, and a tap on the row reloads the ranking. With an empty name it
     * shows fleetTitleContent instead; the two conditions are opposites, so once animations settle
     * exactly one branch is visible.
     */
    @Composable
    private fun titleView() {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            AnimatedVisibility(
                visible = Constans.curFleetName.isNotEmpty(),
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .click { powerConsumeRanking {} }
                ) {
                    val (text1Ref, text2Ref, imageRef) = createRefs()
                    // Names longer than 9 characters are cut to their first 9 and "...".
                    val tempCarName = if (Constans.curFleetName.length > 9) {
                        Constans.curFleetName.substring(0, 9) + "..."
                    } else {
                        Constans.curFleetName
                    }
                    DwText(
                        tempCarName,
                        cl_ff000000,
                        modifier = Modifier
                            .requiredWidthIn(max = 180.dp)
                            .constrainAs(text1Ref) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                        fontSize = 17.sp,
                        textAlign = TextAlign.Justify,
                        fontWeight = FontWeight.Medium
                    )
                    DwText(
                        "车队",
                        cl_ff000000,
                        modifier = Modifier.constrainAs(text2Ref) {
                            top.linkTo(parent.top)
                            start.linkTo(text1Ref.end)
                        },
                        fontSize = 17.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        fontWeight = FontWeight.Medium,
                    )
                    // 切换车队
                    ImageCompose(
                        id = R.mipmap.iv_scanning_expand,
                        modifier = Modifier
                            .size(24.dp)
                            .constrainAs(imageRef) {
                                top.linkTo(parent.top, 2.5.dp)
                                start.linkTo(text2Ref.end, 6.dp)
                            }
                            .click(TitleSelectFleetAction(this@FleetFragment)),
                        alignment = Alignment.CenterStart,
                        contentScale = ContentScale.Crop
                    )
                }
            }

            AnimatedVisibility(
                visible = Constans.curFleetName.isEmpty(),
                content = fleetTitleContent
            )
        }
    }

    /**
     * Refreshes the service flag and tiles only when logged in; while logged out nothing happens.
     * A switched fleet goes through getSelOpenService with the selected tenant, otherwise
     * getOpenService is used. isFleetChanged is only read here; onLogin is where it is set back to
     * false.
     */
    fun updateFleetPermission() {
        if (DUserManagerUtils.isLogin()) {
            if (Constans.isFleetChanged) {//车队发生切换
                getSelOpenService()
            } else {
                //车队未切换
                getOpenService()
            }
        }
    }


    /**
     * EventBus delivers this on the main thread, which matters because the chain it starts can end
     * by writing gridListData. Login clears isFleetChanged first, so later resumes also take the
     * getOpenService path until the flag is set again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(login: LoginEvent) {
        Constans.isFleetChanged = false
        getOpenService()
    }

    /**
     * Puts the screen into its logged-out state: tenant "0" and an empty name make
     * powerConsumeRanking skip its request and make titleView show fleetTitleContent, a null rank
     * list hides the ranking card, and the tiles return to the default five.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(logout: LogoutEvent) {
        Constans.isOpenMonitoringService = false
        Constans.curFleetName = ""
        Constans.curFleetTenantId = "0"
        mViewModel.electricityConsumptionRankList = null
        gridListData = getDefaultGridList()
    }

    /**
     * Installs the whole screen as a grey column: a top gap equal to the status bar height
     * converted from px to dp plus 14, then the title row, then the lazy content.
     */
    override fun setComposeView(composeView: ComposeView) {
        composeView.setContent {
            Column(
                modifier = Modifier
                    .background(cl_EFF1F2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val paddingTop = (px2dp(BarUtils.getStatusBarHeight()) + 14)
                SpacerH(paddingTop)
                titleView()
                ContentView()
            }
        }
    }

    /**
     * Refreshes permission data and tiles on every resume, which also covers coming back from the
     * activities started by the tiles.
     */
    override fun onResume() {
        super.onResume()
        Log.d("FleetFragment", "onResume: ")
        updateFleetPermission()
    }

    /**
     * Runs on the main thread when the stop event arrives: it first resets the view model's
     * journey data and then stops DwLocationService with an intent built on the application
     * context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopDwLocationService(stopDwLocationService: StopDwLocationService) {
        Log.d("FleetFragment", "stopDwLocationService: ")
        mViewModel.resetJourneyDataStr()
        val intent = Intent(requireContext().applicationContext, DwLocationService::class.java)
        requireContext().applicationContext.stopService(intent)
    }

    /**
     * Same flow as getSelOpenService but without a fleet argument: fetch the service flag, reload
     * the ranking, then store the flag and rebuild the tiles in the ranking callback, which does
     * not run when no fleet is set.
     */
    private fun getOpenService() {
        mViewModel.getOpenService { _, open ->
            powerConsumeRanking {
                Constans.isOpenMonitoringService = open
                gridListData = getCheckedGridList(open)
            }
        }
    }

    /**
     * Only logs; the loads happen in onResume and in the event handlers.
     */
    override fun initRequestData() {
        Log.d("FleetFragment", "initRequestData: ")
    }

    fun jumpToCarGroupListActivity() {
        ActivityUtils.startActivity(CarGroupListActivity::class.java)
    }

    fun jumpToCarReportListActivity() {
        ActivityUtils.startActivity(CarReportListActivity::class.java)
    }

    fun jumpToCarVideoMonitorListActivity() {
        ActivityUtils.startActivity(CarVideoMonitorListActivity::class.java)
    }

    fun jumpToMapMonitorActivity() {
        ActivityUtils.startActivity(MapMonitorActivity::class.java)
    }

    /**
     * Forwards the first-enter journey event to the view model on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun journeyFirstEnter(firstEnterEvent: FirstEnterEvent) {
        mViewModel.journeyFirstEnter()
    }
}
