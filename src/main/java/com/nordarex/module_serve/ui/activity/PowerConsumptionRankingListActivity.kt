/*
 * Shows a paged ranking of vehicles by power consumption, with tabs for all or followed vehicles,
 * a time-range popup and a sort toggle. Filter, tab and sort choices live in fields of the shared
 * Constans object. Event handlers write those fields, and getLazyPagingItems reads them to ask the
 * view model for a paging stream. When the view model reports empty, a filter or sort change
 * restarts the activity through refresh, which finishes this instance and relaunches it without
 * animation. The per-item status collections in Constans are cleared both on start and on destroy.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.CommonPagingPage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_014EFE
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.lib_common.ui.dialog.DatePickDialogForPowerConsumptionRanking
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity
import com.nordarex.module_serve.ui.view.PowerConsumptionRankingListItem
import com.nordarex.module_serve.vm.PowerConsumptionRankingViewModel
import com.blankj.utilcode.util.SizeUtils

/**
 * Compose screen on top of MVVMComposeActivity; mViewModel is the PowerConsumptionRankingViewModel
 * the base class supplies.
 */
class PowerConsumptionRankingListActivity : MVVMComposeActivity<PowerConsumptionRankingViewModel>()  {

    /**
     * Resets the tab index, filter popup flag and item status collections on every start,
     * including restarts from refresh. timeFilterValue, startDate, endDate, dateType and sortType
     * are not reset here, so a relaunch keeps the chosen range and sort but always returns to the
     * first tab.
     */
    override fun initView() {
        Constans.powerConsumeRankingSelectIndex = 0
        Constans.isDisplayTimeFilter=false
        Constans.powerConsumeRankingItemStatusForAll.clear()
        Constans.powerConsumeRankingItemStatusForFollow.clear()
        // Makes the status bar transparent with dark icons so the light background shows behind
        // it.
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        setContent {
            val scrollState = rememberScrollState()
            ConstraintLayout(
                modifier = Modifier
                    .background(cl_eff1f2)
                    .click { }
            ){
                // Builds the page content from the layout scope, this activity and the remembered
                // scroll state, then calls the result with () to emit it into the composition.
                PowerConsumptionRankingListContent(rememberMutableStateOf(Unit), this, 0, {}, this@PowerConsumptionRankingListActivity, scrollState)()
            }
        }
    }

    /**
     * Popup listing three preset ranges and a custom option. Each preset click hides the popup,
     * restarts the activity if the view model is empty, and then writes the new range into
     * Constans only if that preset is not already selected. The writes still run after refresh()
     * because finish and startActivity return at once, and the relaunched instance reads the
     * values set here.
     */
    @Composable
    @Preview
    fun TimeFilter(){
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 0.dp,topEnd = 10.dp, bottomStart = 10.dp,bottomEnd = 10.dp))
                .width(102.dp)
                .height(152.dp)
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            SpacerH(12)
            DwText(
                text = Constans.YESTERDAY,
                color = if(Constans.timeFilterValue == Constans.YESTERDAY) cl_0A59F7 else cl_041826,
                modifier = Modifier
                    .offset(x = 20.dp)
                    .width(70.dp)
                    .click {
                        Constans.isDisplayTimeFilter = false
                        if (mViewModel.empty) {
                            refresh()
                        }
                        if(Constans.timeFilterValue != Constans.YESTERDAY){
                            Constans.timeFilterValue= Constans.YESTERDAY
                            // Yesterday uses getXDayBeforeTime(1, true) as start and
                            // getXDayBeforeTime(1, false) as end; the 7- and 30-day presets keep
                            // that same end and change only the start count.
                            Constans.startDate = Constans.getXDayBeforeTime(1, true)
                            Constans.endDate = Constans.getXDayBeforeTime(1, false)
                            // dateType is 1, 2 or 3 for the three presets and reaches the view
                            // model unchanged through getLazyPagingItems.
                            Constans.dateType = 1
                        }
                    },
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium
            )

            SpacerH(16)

            DwText(
                text = Constans.IN_THE_PAST_7_DAYS,
                color = if(Constans.timeFilterValue == Constans.IN_THE_PAST_7_DAYS) cl_0A59F7 else cl_041826,
                modifier = Modifier
                    .offset(x = 20.dp)
                    .width(70.dp)
                    .click {
                        Constans.isDisplayTimeFilter = false
                        if (mViewModel.empty) {
                            refresh()
                        }
                        if(Constans.timeFilterValue != Constans.IN_THE_PAST_7_DAYS){
                            Constans.timeFilterValue= Constans.IN_THE_PAST_7_DAYS
                            // Start is 7 days back and end is 1 day back, the same end as
                            // yesterday.
                            Constans.startDate = Constans.getXDayBeforeTime(7, true)
                            Constans.endDate = Constans.getXDayBeforeTime(1, false)
                            Constans.dateType = 2
                        }
                    },
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium
            )

            SpacerH(16)

            DwText(
                text = Constans.IN_THE_PAST_30_DAYS,
                color = if(Constans.timeFilterValue == Constans.IN_THE_PAST_30_DAYS) cl_0A59F7 else cl_041826,
                modifier = Modifier
                    .offset(x = 20.dp)
                    .width(70.dp)
                    .click {
                        Constans.isDisplayTimeFilter = false
                        if (mViewModel.empty) {
                            refresh()
                        }
                        if(Constans.timeFilterValue != Constans.IN_THE_PAST_30_DAYS){
                            Constans.timeFilterValue= Constans.IN_THE_PAST_30_DAYS
                            // Same shape as the 7-day option with a start count of 30 and dateType
                            // 3.
                            Constans.startDate = Constans.getXDayBeforeTime(30, true)
                            Constans.endDate = Constans.getXDayBeforeTime(1, false)
                            Constans.dateType = 3
                        }
                    },
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium
            )

            SpacerH(16)

            DwText(
                text = Constans.IN_THE_CUSTOM_DAYS,
                color = if(Constans.timeFilterValue == Constans.YESTERDAY || Constans.timeFilterValue == Constans.IN_THE_PAST_7_DAYS || Constans.timeFilterValue == Constans.IN_THE_PAST_30_DAYS) cl_041826 else cl_0A59F7,
                modifier = Modifier
                    .offset(x = 20.dp)
                    .width(70.dp)
                    .click {
                        Constans.isDisplayTimeFilter = false
                        // Hides the popup and opens the date dialog with a helper bound to this
                        // activity; this click writes no range or dateType into Constans itself.
                        DatePickDialogForPowerConsumptionRanking.show(PowerConsumptionRankingListActivity_TimeFilter_1_4_1_1(this@PowerConsumptionRankingListActivity))
                    },
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium
            )

        }
    }

    /**
     * Maps rank 1 and 2 to their own icons; every other value, including 0 and ranks above 3, gets
     * the rank-3 icon.
     */
    fun getBottomIconId(rankNum: Int):Int{
        when(rankNum){
            1 ->{
                return R.mipmap.iv_rank_1
            }
            2 ->{
                return R.mipmap.iv_rank_2
            }
            else -> {
                return R.mipmap.iv_rank_3
            }
        }
    }

    /**
     * Clearing the fleet flag first makes onResume of the new instance drop the transition too, so
     * the restart shows no animation in either direction. Callers invoke this only when
     * mViewModel.empty is true, the state in which the layout shows no paging list.
     */
    fun refresh(){
        Constans.isOpenFromFleetFragmentForPowerConsumptionRanking = false
        finish()
        val intent = Intent(this, PowerConsumptionRankingListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) //do not show animation
        startActivity(intent)
    }

    /**
     * overridePendingTransition(0, 0) removes the window animation for relaunches; an opening
     * marked by the fleet-fragment flag keeps the default one.
     */
    override fun onResume() {
        super.onResume()
        if(!Constans.isOpenFromFleetFragmentForPowerConsumptionRanking){
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Any sortType other than SORT_DOWN becomes SORT_DOWN, and SORT_DOWN becomes SORT_UP. For
     * example SORT_UP → SORT_DOWN, which getLazyPagingItems turns into "desc".
     */
    fun sortListUpOrDwon() {
        if(Constans.sortType != Constans.SORT_DOWN){
            Constans.sortType = Constans.SORT_DOWN
        }else{
            Constans.sortType = Constans.SORT_UP
        }
        // As in the time filter, the activity restarts only when the view model is empty.
        if (mViewModel.empty) {
            refresh()
        }
    }

    @Composable
    fun PowerConsumptionRankingLayout() {
        // The connection is checked once and remembered; only the retry button in NetErrorState
        // checks again, and a changed value recomposes into the list branch.
        var isNetworkAvailable by rememberMutableStateOf(NetworkUtils.isConnected())
        if( isNetworkAvailable){
            // The paging list is built only when the view model is not empty. Each row gets a
            // follow action bound to this activity and that row, and the empty-data slot is an
            // AnimatedVisibility with no content, visible when either empty flag is set.
            if(!mViewModel.empty){
                val lazyPagingItems = getLazyPagingItems()
                CommonPagingPage(
                    lazyPagingItems,
                    verticalArrangement =  Arrangement.spacedBy(8.dp),
                    backgroundColor = Color.Transparent,
                    emptyDataContent = {
                        AnimatedVisibility(
                            visible = mViewModel.empty || mViewModel.emptyForFollow,
                            enter = EnterTransition.None,
                            exit = ExitTransition.None,
                            content = { }
                        )
                    },
                    itemContent = {
                        row, _ ->
                        PowerConsumptionRankingListItem(row,
                            followClick = PowerConsumptionFollowAction(this@PowerConsumptionRankingListActivity, row)
                            ,viewModel = mViewModel)
                    }
                ) { }
            }else{
                AnimatedVisibility(
                    visible = mViewModel.empty,
                    content = { }
                )
            }

        }else{
            NetErrorState(
                btClick = {
                    isNetworkAvailable = NetworkUtils.isConnected()
                }
            )
        }

    }

    /**
     * Fixed bottom card for one ranking row, holding a rank icon, plate number, mileage and
     * consumption.
     */
    @Composable
    fun PowerConsumptionRankingListItemForBottom(data: PowerConsumeRankingItemEntity.Row){
        // The height is 68 dp when ConfigUtils.isHuaweiDevice() is true. Otherwise the value from
        // SizeUtils.px2dp(BarUtils.getNavBarHeight()) is added to 68.
        var height = if(ConfigUtils.isHuaweiDevice()) 68 else 68 +  SizeUtils.px2dp(BarUtils.getNavBarHeight().toFloat())
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(height.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
                .click { }
        ) {

            // Create references for the composables to constrain
            val (ivRankNum,tvPlateNum,tvOilWearNum,tvAvgWorkRatio, ivBg) = createRefs()

            // A null rank becomes 0, which getBottomIconId maps to the rank-3 icon.
            Image(
                painter = painterResource(id = getBottomIconId(data.rank ?: 0)),
                contentDescription = "item rank",
                modifier = Modifier
                    .offset(x = 36.dp, y = 18.dp)
                    .size(24.dp)

                    .constrainAs(ivRankNum) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )

            // A null plate number shows as an empty string.
            DwText(
                text = data.plateNo?:"",
                fontWeight = FontWeight.Medium,
                color = cl_041826,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .offset(y = 15.dp)
                    .wrapContentWidth()
                    .height(height=19.dp)
                    .constrainAs(tvPlateNum){
                        top.linkTo(parent.top)
                        start.linkTo(ivRankNum.end)
                    }
            )

            // Mileage is pinned to the card's right edge and shifted horizontally by
            // powerNumOffset computed from its own text.
            DwText(
                text = data.totalMileage.toString(),
                fontWeight = FontWeight.Medium,
                color = cl_014EFE,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .offset(x = Constans.powerNumOffset(data.totalMileage.toString()), y = 15.dp)
                    .wrapContentWidth()
                    .height(height=19.dp)
                    .constrainAs(tvOilWearNum){
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
            )

            // Both numbers take their offset from totalMileage, not from powerConsumptionKwh, with opposite
            // signs. Changing powerNumOffset moves the two values apart or together.
            DwText(
                text = data.powerConsumptionKwh.toString(),
                fontWeight = FontWeight.Medium,
                color = cl_014EFE,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .offset(x = -Constans.powerNumOffset(data.totalMileage.toString()), y = 15.dp)
                    .wrapContentWidth()
                    .height(height=19.dp)
                    .constrainAs(tvAvgWorkRatio){
                        top.linkTo(parent.top)
                        // The consumption value ends where the mileage text starts, so it always
                        // sits to the left of the mileage.
                        end.linkTo(tvOilWearNum.start)
                    }

            )

        }
    }

    /**
     * Two tabs that write index 0 or 1 into powerConsumeRankingSelectIndex; getLazyPagingItems
     * treats 0 as the full list and any other value as the followed list.
     */
    @Composable
    fun SelectTab(modifier: Modifier){
        Row(
            modifier =modifier,
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {

            TabItem(
                content = "全部",
                isSelect = Constans.powerConsumeRankingSelectIndex == 0 ,
                click = {
                    Constans.powerConsumeRankingSelectIndex = 0
                }
            )

            TabItem(
                content = "已关注",
                isSelect = Constans.powerConsumeRankingSelectIndex == 1,
                click = {
                    Constans.powerConsumeRankingSelectIndex = 1
                }
            )

        }
        
    }

    /**
     * The whole column is the touch target. click may be null, and the safe call makes that a
     * no-op.
     */
    @Composable
    fun TabItem(
        content: String,
        isSelect: Boolean,
        click : (()-> Unit)? = {}
    ){
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .click {
                    click?.invoke()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {

            // A selected tab gets the darker color and SemiBold weight; an unselected one passes a
            // null weight, which leaves DwText's default in place.
            DwText(
                text = content,
                color = if(isSelect) cl_041825 else cl_939494,
                modifier = Modifier
                    .wrapContentWidth()
                    .offset(y = 11.dp)
                    .height(22.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                fontWeight = if(isSelect) FontWeight.SemiBold else null
            )

            // The 14 by 2 dp underline is composed only for the selected tab.
            androidx.compose.animation.AnimatedVisibility(
                visible = isSelect,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .offset(y = 15.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                content = {
                    Box(
                        modifier = Modifier
                            .width(14.dp)
                            .height(2.dp)
                            .background(color = cl_041825)
                    ) {


                    }
                }
            )

        }
    }

    /**
     * Composable because collectAsLazyPagingItems must run inside composition. Both branches pass
     * the same date range, dateType and sort string; only the view model method differs.
     */
    @Composable
    fun getLazyPagingItems(): LazyPagingItems<PowerConsumeRankingItemEntity.Row> {
        // SORT_DOWN becomes "desc"; every other sortType value becomes "asc".
        val sortType =  if(Constans.sortType == Constans.SORT_DOWN) "desc" else "asc"
        // Index 0 selects the full ranking, and any other index selects the followed ranking.
        return if(Constans.powerConsumeRankingSelectIndex == 0){
            mViewModel
                .powerConsumeRanking(
                    Constans.startDate,
                    Constans.endDate,
                    Constans.dateType,
                   sortType
                )
                .collectAsLazyPagingItems()
        }else{
            mViewModel
                .powerConsumeRankingFollow(
                    Constans.startDate,
                    Constans.endDate,
                    Constans.dateType,
                    sortType
                )
                .collectAsLazyPagingItems()
        }
    }

    /**
     * Clears the same item status collections that initView clears, so neither a fresh start nor a
     * relaunch begins with entries from an earlier instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constans.powerConsumeRankingItemStatusForAll.clear()
        Constans.powerConsumeRankingItemStatusForFollow.clear()
    }

}
