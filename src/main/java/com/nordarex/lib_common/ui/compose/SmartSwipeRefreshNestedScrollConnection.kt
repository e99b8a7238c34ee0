/*
 * Drives pull-to-refresh and pull-up-to-load-more by moving the indicator offset in
 * MySwipeRefreshState from nested-scroll events. Drag deltas the child leaves unused reach
 * onPostScroll, which starts pulling the indicator at half speed. Once a header or footer shows,
 * onPreScroll takes drags back toward zero and sets the tip flag by comparing the offset with
 * headerHeight or -footerHeight. On release, onPreFling snaps the offset to the threshold and
 * flags REFRESHING, or springs it back to zero. While refreshing, onPreScroll consumes each
 * vertical delta so content stays pinned.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.nordarex.lib_common.ui.compose.SwipeStateFlag.REFRESHING
import com.nordarex.lib_common.ui.compose.SwipeStateFlag.TIPS_DOWN
import com.nordarex.lib_common.ui.compose.SwipeStateFlag.TIPS_RELEASE

/**
 * headerHeight and footerHeight are both the trigger distances and the offsets held while
 * refreshing or loading; a zero height stops onPostScroll from pulling in that direction.
 */
internal class SmartSwipeRefreshNestedScrollConnection(
    val state: MySwipeRefreshState, val headerHeight: Dp, val footerHeight: Dp,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        when (source) {
            NestedScrollSource.Drag -> {
                if (state.isRefreshing) {
                    // 返回滚动偏移量，以便在刷新时将滚动固定到位
                    Offset(0f, available.y)
                } else if (state.headerIsShow || state.footerIsShow) {
                    // When both flags are set, the header branch wins.
                    if (state.headerIsShow) {
                        state.setRefreshFlag(
                            if (state.indicatorOffset > headerHeight) {
                                // 释放刷新
                                TIPS_RELEASE
                            } else {
                                // 下拉刷新
                                TIPS_DOWN
                            }
                        )
                        // Only upward drags (negative y) are taken while the header shows, and the
                        // offset moves by half: a -20 delta moves it -10. Downward drags fall
                        // through to the child and then onPostScroll.
                        if (available.y < 0) {
                            // 更新indicator偏移量
                            state.updateOffsetDelta(available.y / 2)
                            Offset(0f, available.y)
                        } else Offset.Zero
                    } else {
                        state.setLoadMoreFlag(
                            if (state.indicatorOffset < -footerHeight) {
                                // 释放加载更多
                                TIPS_RELEASE
                            } else {
                                // 上拉加载更多
                                TIPS_DOWN
                            }
                        )
                        // Mirror of the header case: only downward drags shrink the pulled-up
                        // footer, at half the delta.
                        if (available.y > 0) {
                            // 更新indicator偏移量
                            state.updateOffsetDelta(available.y / 2)
                            Offset(0f, available.y)
                        } else {
                            Offset.Zero
                        }
                    }
                } else {
                    Offset.Zero
                }
            }
            // 返回滚动偏移量，以便在刷新时将滚动固定到位
            else -> if (state.isRefreshing) Offset(0f, available.y) else Offset.Zero
        }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return when (source) {
            NestedScrollSource.Drag -> {
                // 如果不在刷新状态中，允许调整indicator偏移量
                if (!state.isRefreshing) {
                    // Acts only when the child consumed nothing, which happens when the list is at
                    // its edge.
                    return if (available.y != 0f && consumed.y == 0f) {
                        // 更新indicator偏移量
                        if (headerHeight != 0.dp && available.y > 0) {
                            state.updateOffsetDelta(available.y / 2)
                        }
                        if (footerHeight != 0.dp && available.y < 0) {
                            state.updateOffsetDelta(available.y / 2)
                        }
                        Offset(0f, available.y)
                    } else {
                        Offset.Zero
                    }
                }
                // Reached only while refreshing, so no leftover delta is taken.
                Offset.Zero
            }

            else -> Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // 如果处于刷新状态，忽略滚动事件
        if (state.isRefreshing) return super.onPreFling(available)
        // With no visible offset there is nothing to settle, so the velocity passes on.
        if (state.indicatorOffset == 0.dp) return super.onPreFling(available)

        // With headerHeight 60dp, an offset of 70dp refreshes, 40dp springs back to 0, and
        // -footerHeight or lower starts load more.
        if (state.indicatorOffset < headerHeight) {
            if (state.indicatorOffset <= -footerHeight) {
                state.animateToOffset(-footerHeight)
                state.setLoadMoreFlag(REFRESHING)
            } else if (state.indicatorOffset != 0.dp) {
                state.animateToOffset(0.dp)
            } else {
                return super.onPreFling(available)
            }

        } else {
            // 将偏移量动画化为刷新偏移量
            state.animateToOffset(headerHeight)
            state.setRefreshFlag(REFRESHING)
        }
        // Returning the full velocity consumes the fling, so the list does not fling while the
        // indicator settles.
        return available
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return super.onPostFling(consumed, available)
    }
}
