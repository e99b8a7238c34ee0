/*
 * Shows an OTA upgrade screen as a scrollable tab row above a horizontal pager, with a bottom
 * action bar that appears only on the first two tabs. The tab row, the pager and the bar all read
 * and write `mViewModel.selectPos`, so a tab tap, a swipe and the bar's visibility stay in step.
 * Each of the four pages lists a different collection held by the view model, with pull to refresh
 * and an empty state. The bar's cancel, select-all and upgrade actions call the view model, and
 * the upgrade first asks `OTATimePickerDialog` for a time. All screen state lives on `mViewModel`
 * rather than in local Compose state.
 */
package com.nordarex.module_mine.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.compose.rememberLifecycle
import com.nordarex.lib_common.ui.compose.CommonRefreshPage
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.dialog.OTATimePickerDialog
import com.nordarex.module_mine.ui.view.OTANoDataState
import com.nordarex.module_mine.ui.view.PendingItem
import com.nordarex.module_mine.ui.view.ReserveItem
import com.nordarex.module_mine.ui.view.TobeUpgradedItem
import com.nordarex.module_mine.ui.view.UpgradingItem
import com.nordarex.module_mine.ui.vm.OTAUpdataViewModel

/**
 *   @brief :   OTA升级
 */
class OTAUpdataActivity : MVVMComposeActivity<OTAUpdataViewModel>() {

    /**
     * Installs the whole Compose screen as the activity's content, so every page below draws from
     * the same view model instance.
     */
    override fun initView() {
        setContent {
            OTAUpdataLayout()
        }
    }

    @Preview
    @Composable
    fun OTAUpdataLayout() {
        // The title bar's back action and the system back button inside both close the activity
        // directly, without any confirmation.
        CommonTitlePage(
            title = "OTA升级",
            backClick = {
                finish()
            }
        ) {

            BackHandler(true) {
                finish()
            }

            ConstraintLayout {
                // Three references lay out the screen: the tab row is pinned to the top, the
                // bottom bar to the parent's bottom, and the pager sits between them.
                val (lbState, pagerState, btnBottom) = createRefs()
                // `selectPos` must stay within the tab count, because the indicator below indexes
                // the list of tab positions with it.
                ScrollableTabRow(
                    selectedTabIndex = mViewModel.selectPos,
                    edgePadding = 0.dp,
                    modifier = Modifier.fillMaxWidth()
                        .constrainAs(lbState) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    containerColor = Color.White,
                    divider = {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 0.dp,
                            color = Color(0xFFEEEEEE)
                        )
                    },
                    indicator = {
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(it[mViewModel.selectPos]),
                            color = Color(0xFF3357E5),
                            height = 3.dp
                        )
                    },
                ) {
                    // Emits one `Tab` per label. The selection check compares labels, and a click
                    // stores the index that `indexOf` returns, which is the position of the first
                    // matching label.
                    mViewModel.tabs.map { label ->
                        Tab(selected = mViewModel.tabs[mViewModel.selectPos] == label,
                            onClick = { mViewModel.selectPos = mViewModel.tabs.indexOf(label) }) {
                            Text(
                                text = label,
                                modifier = Modifier.padding(8.dp),
                                color = Color.Black,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                // The pager state is remembered and kept in step with selectPos both ways, so the
                // shown page follows the selected tab and a swipe selects its tab. The page count
                // of 4 must match the four branches below and the number of tabs.
                val pageState = rememberPagerState(mViewModel.selectPos) { 4 }
                // Keyed by `selectPos`, so this effect restarts only when the value changes. For
                // example, tapping tab 2 while page 0 shows sets `selectPos` to 2 and animates the
                // pager to page 2.
                LaunchedEffect(mViewModel.selectPos) {
                    pageState.animateScrollToPage(mViewModel.selectPos)
                }
                // Runs once the pager rests on a page, so `selectPos` changes only after a swipe
                // settles. After the tap above, `settledPage` becomes 2 and writing 2 back leaves
                // the key of the first effect unchanged, so it does not restart.
                LaunchedEffect(pageState.settledPage) {
                    mViewModel.selectPos = pageState.settledPage
                }
                HorizontalPager(
                    state = pageState,
                    modifier = Modifier.constrainAs(pagerState) {
                        top.linkTo(lbState.bottom)
                        start.linkTo(lbState.start)
                        bottom.linkTo(btnBottom.top)
                    },
                ) {
                    // Page indices map to content in the same order as the tabs, and an index
                    // outside 0 to 3 renders nothing.
                    when (it) {
                        0 -> {
                            ContentPage1()
                        }
                        1 -> {
                            ContentPage2()
                        }
                        2 -> {
                            ContentPage3()
                        }
                        3 -> {
                            ContentPage4()
                        }
                    }
                }

                // The bottom bar is shown on the first two tabs, whose items can be selected. The
                // pager's bottom is anchored to this bar's top, so its height depends on whether
                // the bar is showing.
                AnimatedVisibility(visible = mViewModel.selectPos <= 1,
                    modifier = Modifier.constrainAs(btnBottom) {
                        // The bar is pinned to the parent's bottom and stretched between its start
                        // and end, so `fillMaxWidth` on `BottomView` spans the screen.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }) {
                    // Cancel sends upgrade time 0 (cancels the appointment), select-all flips
                    // allSelect onto every item, and the upgrade books the picked time for whatever
                    // the view model holds as selected.
                    BottomView(
                        modifier = Modifier.fillMaxWidth(),
                        cancleClick = {
                            mViewModel.upgrade(0)
                        },
                        allSelectClick = {
                            mViewModel.allSelect = !mViewModel.allSelect
                            mViewModel.setSelectDatas()
                        },
                        upgradeClick = {
                            OTATimePickerDialog.show {
                                // Whatever value the dialog hands back goes straight to `upgrade`,
                                // the same call that cancel makes with 0.
                                mViewModel.upgrade(it)
                            }
                        }
                    )
                }
            }
        }
    }


    @Preview
    @Composable
    fun ContentPage1() {
        // Each page asks the view model for data whenever the screen resumes, while pull to
        // refresh calls `getData` with true.
        rememberLifecycle().onLifeResume {
            mViewModel.getData()
        }
        // A null `upgradeData` becomes an empty list, and the empty content receives the current
        // tab index so it can vary by tab.
        CommonRefreshPage(
            datas = mViewModel.upgradeData?.upgradeList ?: emptyList(),
            isRefreshing = mViewModel.isRefreshing,
            onRefresh = {
                mViewModel.getData(true)
            },
            emptContent = {
                OTANoDataState(mViewModel.selectPos)
            },
        ) { entity ->
            // Toggling an item recomputes the select-all and has-selection state.
            TobeUpgradedItem(entity, contentPage1SetStateAction(this@OTAUpdataActivity))
        }
    }

    @Preview
    @Composable
    fun ContentPage2() {
        rememberLifecycle().onLifeResume {
            mViewModel.getData()
        }
        // Lists `appointList`, and each item gets an action built from this activity, as on the
        // first page.
        CommonRefreshPage(
            datas = mViewModel.appointEntity?.appointList ?: emptyList(),
            isRefreshing = mViewModel.isRefreshing,
            onRefresh = {
                mViewModel.getData(true)
            },
            emptContent = {
                OTANoDataState(mViewModel.selectPos)
            },
        ) { entity ->
            ReserveItem(entity, contentPage2SetStateAction(this@OTAUpdataActivity))
        }
    }

    @Preview
    @Composable
    fun ContentPage3() {
        rememberLifecycle().onLifeResume {
            mViewModel.getData()
        }
        // Rows on this page receive only their entity and no action. The bottom bar is hidden here
        // because `selectPos` is 2.
        CommonRefreshPage(
            datas = mViewModel.upgradingEntity?.upgradingList ?: emptyList(),
            isRefreshing = mViewModel.isRefreshing,
            onRefresh = {
                mViewModel.getData(true)
            },
            emptContent = {
                OTANoDataState(mViewModel.selectPos)
            },
        ) { entity ->
            UpgradingItem(entity)
        }
    }

    @Preview
    @Composable
    fun ContentPage4() {
        rememberLifecycle().onLifeResume {
            mViewModel.getData()
        }
        // Lists `handleList`. All four pages share the single `isRefreshing` flag from the view
        // model, so a refresh started on one page shows on whichever page is visible.
        CommonRefreshPage(
            datas = mViewModel.handleEntity?.handleList ?: emptyList(),
            isRefreshing = mViewModel.isRefreshing,
            onRefresh = {
                mViewModel.getData(true)
            },
            emptContent = {
                OTANoDataState(mViewModel.selectPos)
            },
        ) { entity ->
            // Re-booking picks a new time for the tapped row's vehicle.
            PendingItem(entity, ContentPage4TimePickerAction(this@OTAUpdataActivity, entity))
        }
    }

    /**
     * Takes its three actions from the caller and reads only `mViewModel.allSelect`, which decides
     * whether the tick image is drawn.
     */
    @Composable
    fun BottomView(
        modifier: Modifier = Modifier,
        cancleClick: () -> Unit,
        allSelectClick: () -> Unit,
        upgradeClick: () -> Unit
    ) {
        ConstraintLayout(
            modifier = modifier,
        ) {
            // The references run left to right: the cancel button, the select-all box, its label,
            // then the upgrade button.
            val (flQuXiao, cbAllSelect, flQueRen, tvAllSelect) = createRefs()
            TextButton(onClick = cancleClick, modifier = Modifier
                .background(Color(0x1A3357E5), RoundedCornerShape(8.dp))
                .width(158.dp)
                .height(40.dp)
                .constrainAs(flQuXiao) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }) {
                Text(
                    text = "取消",
                    fontSize = 15.sp,
                    color = Color(0xFF3357E5),
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            }
            Box(modifier = Modifier
                .size(20.dp)
                .background(Color.Transparent, shape = RoundedCornerShape(3.dp))
                .border(1.dp, Color.White, shape = RoundedCornerShape(3.dp))
                .clickable(onClick = allSelectClick)
                .constrainAs(cbAllSelect) {
                    // The box sits 12dp after the cancel button and is centred on it vertically,
                    // nudged upward by the negative top margin.
                    top.linkTo(flQuXiao.top, (-2).dp)
                    start.linkTo(flQuXiao.end, 12.dp)
                    bottom.linkTo(flQuXiao.bottom)
                }, contentAlignment = Alignment.Center) {
                // Only a white 1dp outline shows until allSelect is true, and then the tick image
                // fills the 20dp box.
                if (mViewModel.allSelect) {
                    Image(
                        painter = painterResource(R.mipmap.ic_choose_4),
                        null,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
            Text(text = "全选",
                color = Color(0xFF333333),
                textAlign = TextAlign.Start,
                fontSize = 14.sp,
                modifier = Modifier.constrainAs(tvAllSelect) {
                    top.linkTo(cbAllSelect.top)
                    // The label starts 8dp after the box and is centred on it vertically, so the
                    // box and text read as one checkbox.
                    start.linkTo(cbAllSelect.end, 8.dp)
                    bottom.linkTo(cbAllSelect.bottom)
                })

            TextButton(
                onClick = upgradeClick, modifier = Modifier
                    .background(Color(0xFF3357E5), RoundedCornerShape(8.dp))
                    .width(158.dp)
                    .height(40.dp)
                    .constrainAs(flQueRen) {
                        // Start is linked to the select-all label and end to the parent, so this
                        // 158dp button is placed after the select-all label.
                        top.linkTo(parent.top)
                        start.linkTo(tvAllSelect.end)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
            ) {
                Text(
                    text = "升级选中",
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}
