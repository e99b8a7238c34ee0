/*
 * Builds a tab strip tied to a horizontal pager. CommonTabPage shares one PagerState between a
 * TabRow and a HorizontalPager, so tapping a tab animates the pager and swiping the pager restyles
 * the tabs and moves the indicator. PagerTab blends each label's size, weight and colour by how
 * near the pager's fractional position is to its index. PagerTabIndicator draws a rounded bar that
 * slides between tab positions by the page offset. Both read currentPage plus currentPageOffset,
 * so they follow a drag while it is still in progress.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Composable
fun CommonTabPage(tabsName: List<String>, content: @Composable PagerScope.(index: Int) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This one state is read by the TabRow, every PagerTab and the indicator, and changed by
        // both the pager and tab clicks, which keeps all of them in step.
        val state = rememberPagerState()

        TabRow(
            selectedTabIndex = state.currentPage,
            modifier = Modifier.wrapContentHeight().fillMaxWidth()
                .padding(top = 12.dp, bottom = 16.dp),
            backgroundColor = Color.Transparent,
            indicator = { tabPositions: List<TabPosition> ->
                PagerTabIndicator(
                    tabPositions = tabPositions,
                    pagerState = state
                )
            },
            divider = {},
        ) {

            // animateScrollToPage suspends, so each click launches it in a coroutine scope tied to
            // this composition.
            val tabScope = rememberCoroutineScope()
            tabsName.forEachIndexed { index: Int, s: String ->
                PagerTab(
                    modifier =
                        Modifier.padding(bottom = 5.dp)
                            .click {
                                tabScope.launch {
                                    state.animateScrollToPage(index)
                                }
                            }
                            .height(22.dp),
                    pagerState = state,
                    index = index,
                    pageCount = tabsName.size,
                    text = s
                )
            }

        }

        // The page count comes from tabsName.size, so there is one page per tab.
        HorizontalPager(
            count = tabsName.size,
            state = state,
        ) { page ->

            if (page == state.currentPage) {
                content(page)
            }

        }
    }
}

@Composable
fun PagerTab(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    index: Int,
    pageCount: Int,
    text: String,
    selectedContentColor: Color = cl_041825,
    unselectedContentColor: Color = cl_939494,
    selectedFontSize: TextUnit = 14.sp,
    unselectedFontSize: TextUnit = 14.sp,
    selectedFontWeight: FontWeight = FontWeight.Bold,
    unselectedFontWeight: FontWeight = FontWeight.Normal,
) {
    // Only pager positions within one page of this index give a nonzero fraction; at index 0,
    // startIndex is clamped to 0.
    val startIndex = max(index - 1, 0)
    val endIndex = min(index + 1, pageCount - 1)
    val currentPosition = pagerState.currentPage.plus(pagerState.currentPageOffset)
    val fraction = when (currentPosition) {
        in (startIndex.toFloat())..(endIndex.toFloat()) -> {
            // Example: index 2 at position 1.25 (page 1, offset 0.25) gives 1 - 0.75 = 0.25; at
            // exactly 2.0 it gives 1.
            1f - abs(index - currentPosition)
        }
        else -> 0f
    }
    // A fraction of 0 yields the unselected style and 1 the selected style. The default font sizes
    // are equal, so by default only weight and colour change.
    val textSize: TextUnit = lerp(unselectedFontSize, selectedFontSize, fraction = fraction)
    val fontWeight: FontWeight =
        lerp(unselectedFontWeight, selectedFontWeight, fraction = fraction)
    val textColor: Color =
        lerp(unselectedContentColor, selectedContentColor, fraction = fraction)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = textSize,
            fontWeight = fontWeight
        )
    }
}

@Composable
fun PagerTabIndicator(
    tabPositions: List<TabPosition>,
    pagerState: PagerState,
    color: Color = cl_0958F6,
    with: Dp = 24.dp,
    height: Dp = 3.dp,
) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // The page index is clamped to the last tab, so more pages than tabs does not throw;
        // getOrNull returns null for neighbours past either end.
        val currentTabPosition = tabPositions[min(tabPositions.lastIndex, pagerState.currentPage)]
        //上一个 Tab
        val previousTabPosition =
            tabPositions.getOrNull(min(tabPositions.lastIndex, pagerState.currentPage) - 1)
        //下一个 Tab
        val nextTabPosition =
            tabPositions.getOrNull(min(tabPositions.lastIndex, pagerState.currentPage) + 1)
        val offset = pagerState.currentPageOffset
        val indicatorWidth = currentTabPosition.width.toPx()
        //从左向右滑动
        val startOffset = when {
            // A positive offset moves toward the next page, so the left edge is interpolated in
            // dp. Example: lefts of 0dp and 100dp at offset 0.4 give 40dp.
            offset > 0f && nextTabPosition != null -> {
                lerp(
                    currentTabPosition.left,
                    nextTabPosition.left,
                    offset,
                ).toPx()
            }

            //从右向左滑动
            offset < 0f && previousTabPosition != null -> {
                // A negative offset heads to the previous tab, so it is negated to get a 0..1
                // fraction.
                lerp(
                    currentTabPosition.left,
                    previousTabPosition.left,
                    -offset,
                ).toPx()
            }

            else -> {
                // With zero offset, or no neighbour on that side, the bar rests at the current
                // tab's left edge.
                currentTabPosition.left.toPx()
            }
        }
        val actualWidth: Float = with.toPx()
        val actualHeight: Float = height.toPx()
        // This centres the bar inside the tab: (100dp - 24dp) / 2 = 38dp. It always uses the
        // current tab's width, even mid-swipe.
        val itemLeft: Float = (currentTabPosition.width.value - with.value).dp.toPx() / 2
        // The bar sits on the canvas's bottom edge. A 50px corner radius exceeds half of the 3dp
        // height, which rounds the ends fully.
        drawRoundRect(
            color = color,
            topLeft = Offset(
                startOffset + itemLeft, //居中
                this.size.height - actualHeight
            ),
            size = Size(actualWidth, actualHeight),
            cornerRadius = CornerRadius(50f)
        )
    }
}
