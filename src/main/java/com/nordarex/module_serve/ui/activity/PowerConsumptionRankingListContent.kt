/*
 * Builds a fleet power consumption ranking screen inside a ConstraintLayout scope that the caller
 * supplies, as a class whose invoke runs during composition. Each pass resets the scope, creates
 * fresh references and pins a header at fixed dp offsets: close, title, search, time filter, sort
 * and a note. Below the header it places the ranking list from 164 dp down, with a tab row and an
 * item card at the bottom. Visibility comes from Constans flags and fields of activity.mViewModel,
 * and taps either change Constans.isDisplayTimeFilter or hand the activity to helper classes.
 * After the children are built, a change in the scope's helper hash is reported through
 * onHelpersChanged.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_031826
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * Holds everything one pass needs: the tracker and scope shared with the caller, the callback for
 * helper changes, the activity whose view model and layout functions are read, and the scroll
 * state for the scrolling box.
 */
class PowerConsumptionRankingListContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: PowerConsumptionRankingListActivity,
    private val scrollState: ScrollState
) {
    @Composable
    operator fun invoke() {
        // The tracker is written on every call, so each run of this content goes through state
        // shared with the caller that passed it in.
        contentTracker.value = Unit
        // Remember the helpers' hash so a change can be reported after the content is laid out again
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope here means the hash read above belongs to the previous pass and can
        // be compared with the one built below.
        scope.reset()
        with(scope) {
            BoxWrapper {
                // This full-size box is bound to the passed scroll state and takes no constrainAs,
                // so none of the references below position it.
                Box(Modifier.fillMaxSize().verticalScroll(scrollState))
            }
            // Fourteen fresh refs are created on every pass; this has to stay after scope.reset(),
            // which clears the refs of the previous pass.
            val (carBgRef, closeRef, searchRef, titleRef, boardRef, timeFilterRef, timeFilterMenuRef,
                rankingListRef, sortTypeRef, carTipRef, emptyRef, hiddenRef, carNumRef, bottomItemRef) = createRefs()
            ImageCompose(
                R.mipmap.ic_bg_power_consumption_ranking_car,
                Modifier.width(Dp(238f)).height(Dp(172f)).constrainAs(carBgRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                alignment = Alignment.Companion.CenterStart,
                contentScale = ContentScale.Companion.Crop
            )
            ImageCompose(
                com.nordarex.lib_common.R.drawable.ic_close,
                Modifier.size(Dp(24f)).constrainAs(closeRef) {
                    // Close and search both sit 57 dp from the top, 2 dp above the title at 59 dp,
                    // at opposite edges.
                    top.linkTo(parent.top, Dp(57f))
                    start.linkTo(parent.start)
                }.click {
                    // Tapping close finishes the activity and leaves the screen.
                    activity.finish()
                },
                alignment = Alignment.Companion.CenterStart,
                contentScale = ContentScale.Companion.Crop
            )
            // Long fleet names are cut to their first nine characters
            DwText(
                (if (Constans.curFleetName.length > 9) {
                    // For a 12-character name this keeps 9 characters and adds an ellipsis before
                    // the suffix; a name of exactly 9 characters takes the else branch whole.
                    Constans.curFleetName.substring(0, 9) + "..." + "车队电耗排名"
                } else {
                    Constans.curFleetName + "车队电耗排名"
                }),
                color = cl_ff000000,
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top, Dp(59f))
                    start.linkTo(parent.start)
                    // Linking both start and end to the parent centres the title between the
                    // edges.
                    end.linkTo(parent.end)
                },
                fontSize = 17.sp,
                fontWeight = FontWeight.Companion.Medium,
                textAlign = TextAlign.Companion.Center
            )
            ImageCompose(
                R.mipmap.ic_serch,
                Modifier.size(Dp(24f)).constrainAs(searchRef) {
                    top.linkTo(parent.top, Dp(57f))
                    end.linkTo(parent.end)
                }.click {
                    // A new search action is built with the activity and invoked at once on every
                    // tap.
                    PowerConsumptionRankingListSearchAction(activity)()
                }
            )
            ImageCompose(
                R.mipmap.ic_electricity_consumption_ranking_board,
                Modifier.width(Dp(146f)).height(Dp(25f)).constrainAs(boardRef) {
                    // The board image and the time filter pill share the 97 dp top offset, forming
                    // one row with the board at the start and the pill at the end.
                    top.linkTo(parent.top, Dp(97f))
                    start.linkTo(parent.start)
                },
                alignment = Alignment.Companion.CenterStart,
                contentScale = ContentScale.Companion.Crop
            )
            Row(
                Modifier.wrapContentWidth().height(Dp(25f))
                    .clip(RoundedCornerShape(Dp(4f)))
                    .constrainAs(timeFilterRef) {
                        top.linkTo(parent.top, Dp(97f))
                        end.linkTo(parent.end)
                    }
                    .border(Dp(0.5f), cl_031826, RoundedCornerShape(Dp(4f)))
                    .click {
                        // Each tap flips the shared flag that the menu further down reads for its
                        // visibility, so a second tap closes the menu again.
                        Constans.isDisplayTimeFilter = !Constans.isDisplayTimeFilter
                    },
                verticalAlignment = Alignment.Companion.CenterVertically
            ) {
                // The 8 dp spacers on both sides pad the label inside the bordered pill, whose
                // width follows the text through wrapContentWidth.
                SpacerW(8)
                DwText(
                    Constans.timeFilterValue,
                    color = cl_041826,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Companion.Center
                )
                SpacerW(1)
                ImageCompose(
                    R.mipmap.ic_time_filter,
                    Modifier.size(Dp(12f)).height(Dp(25f)),
                    alignment = Alignment.Companion.CenterStart,
                    contentScale = ContentScale.Companion.Crop
                )
                SpacerW(8)
            }
            Row(
                Modifier.height(Dp(20f)).constrainAs(sortTypeRef) {
                    // The sort row at 132 dp and the note row at 130 dp form the second header
                    // line, at the end and the start respectively.
                    top.linkTo(parent.top, Dp(132f))
                    end.linkTo(parent.end)
                },
                verticalAlignment = Alignment.Companion.CenterVertically
            ) {
                DwText(
                    Constans.sortType,
                    color = cl_041826,
                    modifier = Modifier.click {
                        // Tapping the sort label closes the time filter menu and switches the order
                        Constans.isDisplayTimeFilter = false
                        // A helper built with the activity is invoked at once; the icon below uses
                        // a different helper class.
                        PowerConsumptionRankingListActivity_initView_1_2_13_1_1(activity)()
                    },
                    fontSize = 12.sp,
                    textAlign = TextAlign.Companion.Center
                )
                SpacerW(2)
                ImageCompose(
                    R.mipmap.ic_sort_type_for_power_consumption_ranking,
                    Modifier.size(Dp(16f)).padding(top = Dp(1f)).click {
                        // The sort icon behaves the same as the sort label
                        Constans.isDisplayTimeFilter = false
                        PowerConsumptionRankingListActivity_initView_1_2_13_2_1(activity)()
                    },
                    alignment = Alignment.Companion.CenterStart,
                    contentScale = ContentScale.Companion.Crop
                )
            }
            Row(
                Modifier.height(Dp(20f)).constrainAs(carTipRef) {
                    top.linkTo(parent.top, Dp(130f))
                    start.linkTo(parent.start)
                },
                verticalAlignment = Alignment.Companion.CenterVertically
            ) {
                ImageCompose(
                    R.mipmap.ic_display_car_tip,
                    Modifier.size(Dp(16f)).padding(top = Dp(1f)),
                    alignment = Alignment.Companion.CenterStart,
                    contentScale = ContentScale.Companion.Crop
                )
                SpacerW(2)
                DwText(
                    "该排名只展示有实际运营里程的车辆",
                    color = cl_4a4a4a,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Companion.Center
                )
            }
            // The tabs (全部, 已关注) are hidden while carNum is 0 and animate in once it becomes nonzero.
            AnimatedVisibility(
                visible = activity.mViewModel.carNum != 0,
                modifier = Modifier.fillMaxWidth().height(Dp(44f)).constrainAs(carNumRef) {
                    // Anchoring only the bottom keeps the 44 dp tab strip flush with the parent's
                    // bottom edge.
                    bottom.linkTo(parent.bottom)
                }
            ) {
                // The AnimatedVisibility scope is passed on so the tab section can use it.
                PowerConsumptionRankingListTabSection(activity)(this)
            }
            // The driver's own vehicle card shows while the view model holds it, above the tab row.
            AnimatedVisibility(
                visible = activity.mViewModel.powerConsumeRankingItemEntity != null,
                modifier = Modifier.fillMaxWidth().constrainAs(bottomItemRef) {
                    // The 44 dp bottom margin equals the tab row height, so the card rests
                    // directly on top of the tab row.
                    bottom.linkTo(parent.bottom, Dp(44f))
                }
            ) {
                PowerConsumptionRankingListBottomItem(activity)(this)
            }
            // The list fills the parent from 164 dp, below the header rows. Its bottom padding is the navigation bar height in dp + 87 + 44 dp, so
            // 151 dp when the navigation bar is 20 dp high, which keeps it clear of the vehicle card and the 44 dp tab row at the
            // bottom.
            Box(
                Modifier.fillMaxSize().background(Color.Companion.Transparent)
                    .constrainAs(rankingListRef) {
                        // Only the top is linked; fillMaxSize takes the rest of the parent's
                        // height, and the bottom padding keeps the list content off the elements
                        // at the bottom.
                        top.linkTo(parent.top, Dp(164f))
                    }
                    .padding(bottom = Dp((SizeUtils.px2dp(BarUtils.getNavBarHeight().toFloat()) + 87 + 44).toFloat()))
            ) {
                activity.PowerConsumptionRankingLayout()
            }
            AnimatedVisibility(
                visible = activity.mViewModel.powerConsumeRankingItemEntity == null,
                modifier = Modifier.fillMaxWidth().constrainAs(emptyRef) {
                    // Linking top and bottom centres this full-width placeholder vertically; it
                    // shows exactly when the card above is hidden, since both read the same view
                    // model field.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                Box(Modifier.fillMaxWidth())
            }
            AnimatedVisibility(
                visible = false,
                modifier = Modifier.fillMaxWidth().constrainAs(hiddenRef) {
                    bottom.linkTo(parent.bottom)
                }
            ) {
                Box(Modifier.fillMaxWidth()) {
                    activity.PowerConsumptionRankingLayout()
                }
            }
            AnimatedVisibility(
                visible = Constans.isDisplayTimeFilter,
                modifier = Modifier.width(Dp(102f)).height(Dp(152f))
                    .background(Color.Companion.Transparent)
                    .constrainAs(timeFilterMenuRef) {
                        // The 102 by 152 dp menu opens at 129 dp, level with the sort and note
                        // rows, and is declared after them so it is drawn over them.
                        top.linkTo(parent.top, Dp(129f))
                        end.linkTo(parent.end)
                    }
            ) {
                // Tapping the menu box clears the shared flag that controls this menu's
                // visibility.
                Box(Modifier.fillMaxSize().click {
                    Constans.isDisplayTimeFilter = false
                }) {
                    // Without alignment arguments, the Box stacks this label and the filter list
                    // at its top start corner.
                    DwText(
                        Constans.timeFilterValue,
                        color = cl_041826,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Companion.Center
                    )
                    // The filter list receives the AnimatedVisibility scope, as the tab section
                    // and the card do.
                    PowerConsumptionRankingListTimeFilter(activity)(this@AnimatedVisibility)
                }
            }
        }
        // Comparing the hash after the children are built shows whether this pass changed the
        // constraint helpers; SideEffect then runs onHelpersChanged only after the composition is
        // applied, not during it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
