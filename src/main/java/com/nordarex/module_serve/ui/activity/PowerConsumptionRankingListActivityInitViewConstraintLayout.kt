/*
 * Builds the content of a ConstraintLayout for a ranking screen of fleet vehicles by power
 * consumption, from a class whose constructor captures the layout's tracker state, composition
 * source, scope, start and end states and channel. Each composition marks the tracker, resets the
 * scope, creates thirteen references and pins every child to the parent edge with fixed dp
 * margins. Clicks go to the activity's view model as contract intents, and visibility is read from
 * the view model and from shared Constans fields. A SideEffect then hands the same scope, start,
 * end and channel to a separate callback.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R as DwMainlibR
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_031826
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.module_serve.R as ModuleServeR
import com.nordarex.module_serve.constant.Constans

import kotlinx.coroutines.channels.Channel

/**
 * 电耗排名页面 ConstraintLayout 的内容
 */
internal class PowerConsumptionRankingListActivityInitViewConstraintLayout(
    private val contentTracker:MutableState<Unit>,
    private val compositionSource:Ref<CompositionSource>,
    private val scope:ConstraintLayoutScope,
    private val changed:Int,
    private val start:MutableState<*>,
    private val end:MutableState<*>,
    private val channel:Channel<*>,
    private val activity:PowerConsumptionRankingListActivity,
    private val scrollState:ScrollState,
)
{

    /**
     * As an operator, invoke lets the owner call an instance like a composable function; all
     * layout work happens in this one body, in the order below.
     */
    @Composable
    operator fun invoke() {

        // Writing the tracker state on every pass lets whatever reads it see that the content
        // recomposed, even when no child changed.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, so a source that has already been set is
        // left as it is.
        if (compositionSource.value== CompositionSource.Unknown){
            compositionSource.value= CompositionSource.Content
        }
        // The scope must be reset before createRefs below, so that each pass hands out references
        // anew instead of adding to those from the previous pass.
        scope.reset()
        with(scope){
            // This wrapped box has no constrainAs call, so no reference positions it; it takes the
            // shared scroll state, and being first it is drawn beneath every later child.
            BoxWrapper {
                Box60(scrollState)
            }
            // Destructuring works because createRefs returns a holder with component functions, up
            // to sixteen of them; the thirteen names here must match the constrainAs calls below
            // one for one.
            val (mBgSVITRef,mCloseBtnRef,mChildAccoutRef,mTitleRef,mRankingBoardRef,mSelTimeRef,mTimeFilterPopupRef,mLeafUnderRef,mSortByRef,mTitleTipRef,mEmptyViewRef,mMaskRef,mSliceLRRef)= createRefs()
            // The background picture is pinned only to the top end corner, so it stays 238 by 172
            // dp at the top right whatever the screen width.
            ImageCompose(
                modifier = Modifier
                    .width(238.dp)
                    .height(172.dp)
                    .constrainAs(mBgSVITRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                id = ModuleServeR.mipmap.ic_bg_power_consumption_ranking_car,
                contentScale = ContentScale.Crop,
                alignment = Alignment.CenterStart
            )
            // The close icon is 16 dp from the start edge and 57 dp from the top, the same top
            // margin as the search icon, so the two line up on one row.
            ImageCompose(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(mCloseBtnRef) {
                        start.linkTo(parent.start, margin = 16.dp)
                        top.linkTo(parent.top, margin = 57.dp)
                    }
                    .click {
                        // Closing goes through the view model as an intent rather than finishing
                        // the activity here.
                        activity.mViewModel.onIntent(
                            CarTrackingListContract.Intent.ClickCloseActivity
                        )
                    },
                id = DwMainlibR.drawable.ic_close,
                contentScale = ContentScale.Crop,
                alignment = Alignment.CenterStart
            )
            // Linking both start and end to the parent centres the title horizontally, at 59 dp
            // from the top.
            DwText(
                modifier = Modifier
                    .constrainAs(mTitleRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top, margin = 59.dp)
                    },
                text =
                if (Constans.curFleetName.length>9)
                    "${Constans.curFleetName.substring(0,9)}..."+"车队电耗排名"
                else
                    Constans.curFleetName+"车队电耗排名",
                color = cl_ff000000,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            ImageCompose(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(mChildAccoutRef) {
                        end.linkTo(parent.end, margin = 16.dp)
                        top.linkTo(parent.top, margin = 57.dp)
                    }
                    .click {
                        // isAll = false is the only argument sent with the search intent from this
                        // icon.
                        activity.mViewModel.onIntent(
                            CarTrackingListContract.Intent.ClickSearchCarBtn(
                                isAll = false
                            )
                        )
                    },
                id = ModuleServeR.mipmap.ic_serch
            )
            ImageCompose(
                modifier = Modifier
                    .width(146.dp)
                    .height(25.dp)
                    .constrainAs(mRankingBoardRef) {
                        start.linkTo(parent.start, margin = 16.dp)
                        top.linkTo(parent.top, margin = 97.dp)
                    },
                id = ModuleServeR.mipmap.ic_electricity_consumption_ranking_board,
                contentScale = ContentScale.Crop,
                alignment = Alignment.CenterStart
            )
            // This selector shares the 97 dp top margin with the ranking board image, so the two
            // sit on one line at opposite edges.
            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(25.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .constrainAs(mSelTimeRef) {
                        end.linkTo(parent.end, margin = 16.dp)
                        top.linkTo(parent.top, margin = 97.dp)
                    }
                    .border(0.5.dp, cl_031826, RoundedCornerShape(4.dp))
                    .click {
                        // A click only flips the shared flag; the popup at the end of this layout
                        // reads the same flag for its visibility.
                        Constans.isDisplayTimeFilter = !Constans.isDisplayTimeFilter
                    }
            ){
                // The spacers of 8, 1 and 8 give the label and arrow their inner padding inside
                // the 4 dp rounded border.
                SpacerW(value = 8)
                DwText(
                    text = Constans.timeFilterValue,
                    color = cl_041826,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
                SpacerW(1)
                //时间筛选下拉箭头图标
                ImageCompose(
                    modifier = Modifier
                        .size(12.dp)
                        .height(25.dp),
                    id = ModuleServeR.mipmap.ic_time_filter,
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.CenterStart
                )
                SpacerW(8)
            }

            // The sort label and its icon both send ClickTabSortType, so a tap on either one has
            // the same effect.
            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .height(20.dp)
                    .constrainAs(mSortByRef) {
                        end.linkTo(parent.end, margin = 16.dp)
                        top.linkTo(parent.top, margin = 132.dp)
                    }
            ){
                DwText(
                    text = Constans.sortType,
                    color = cl_041826,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.click {
                        activity.mViewModel.onIntent(
                            CarTrackingListContract.Intent.ClickTabSortType
                        )
                    }
                )
                SpacerW(2)
                //电耗排名页面排序切换图标
                ImageCompose(
                    modifier = Modifier
                        .size(16.dp)
                        .padding(top = 1.dp)
                        .click {
                            activity.mViewModel.onIntent(
                                CarTrackingListContract.Intent.ClickTabSortType
                            )
                        },
                    id = ModuleServeR.mipmap.ic_sort_type_for_power_consumption_ranking,
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.CenterStart
                )
            }
            // The tip row sits at 130 dp from the top, 2 dp above the sort row on the other side.
            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .height(20.dp)
                    .constrainAs(mTitleTipRef) {
                        start.linkTo(parent.start, margin = 16.dp)
                        top.linkTo(parent.top, margin = 130.dp)
                    }
            ){
                ImageCompose(
                    modifier = Modifier
                        .size(16.dp)
                        .padding(top = 1.dp),
                    id = ModuleServeR.mipmap.ic_display_car_tip,
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.CenterStart
                )
                SpacerW(2)
                DwText(
                    text = "该排名只展示有实际运营里程的车辆",
                    color = cl_4a4a4a,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            }
            // The slider is shown only when the view model's carNum is not zero; at 120.5 dp from
            // the top and 44 dp high it fills the band down to 164.5 dp.
            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .constrainAs(mSliceLRRef) {
                        start.linkTo(parent.start, margin = 24.5.dp)
                        top.linkTo(parent.top, margin = 120.5.dp)
                    },
                visible = activity.mViewModel.carNum != 0
            ) {
                Slice_LR(activity)
            }
            // The list box starts at 164 dp from the top and fills the rest of the parent, with
            // its content drawn by the activity's own composable.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .constrainAs(mLeafUnderRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top, margin = 164.dp)
                    }
                    .padding(bottom = (SizeUtils.px2dp(BarUtils.getNavBarHeight().toFloat()) + 87).dp),
            ) {
                activity.PowerConsumptionRankingLayout()
            }
            // The empty view is shown only while the view model's ranking entity is null, and it
            // is placed at 213 dp from the top.
            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(mEmptyViewRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top, margin = 213.dp)
                    },
                visible = activity.mViewModel.powerConsumeRankingItemEntity == null
            ) {
                //无数据布局
                TrackingTipView(null)
            }
            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(mMaskRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top, margin = 122.dp)
                        bottom.linkTo(parent.bottom)
                    },
                visible = false
            ) {
                Mask(activity)
            }
            // Being the last child, the time filter popup is drawn over every earlier sibling,
            // with a fixed 102 by 152 dp box at 246 dp from the start and 129 dp from the top.
            AnimatedVisibility(
                modifier = Modifier
                    .width(102.dp)
                    .height(152.dp)
                    .background(Color.Transparent)
                    .constrainAs(mTimeFilterPopupRef) {
                        start.linkTo(parent.start, margin = 246.dp)
                        top.linkTo(parent.top, margin = 129.dp)
                    },
                visible = Constans.isDisplayTimeFilter
            ) {
                FilterTimePopupWindow(activity)
            }
        }
        // The callback runs after every composition of this content that commits, so it always
        // gets the scope after the references above were set up.
        SideEffect(PowerConsumptionRankingListActivityInitViewConstraintLayout1(scope, start, end, channel))
    }

}
