/*
 * Pull-to-refresh built from a state object, a nested-scroll connection and a custom layout. Drag
 * deltas reach MySwipeRefreshState through a shared flow, which one LaunchedEffect feeds to
 * MySwipeRefreshCollector. The offset is an Animatable guarded by a MutatorMutex. SwipeRefresh
 * measures the header, gives its height to the nested-scroll connection, and places the header and
 * the content shifted by the current offset. Two effects tie the refresh flag to the caller: one
 * calls onRefresh when a release sets REFRESHING, the other drives the flag and offset from
 * isRefreshing.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * State of a pull-to-refresh: how far the header (positive offset) or footer (negative offset) is
 * pulled out, and where the refresh and load-more stand.
 */
class MySwipeRefreshState {
    private val mutatorMutex = MutatorMutex()
    private val offsetAnimatable = Animatable(0.dp, Dp.VectorConverter)

    /** Drag deltas in px, applied in order by MySwipeRefreshCollector. */
    internal val offsetDeltas = MutableSharedFlow<Float>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val indicatorOffset: Dp
        get() = offsetAnimatable.value

    private var refreshFlagState by mutableStateOf(SwipeStateFlag.IDLE)
    private var loadMoreFlagState by mutableStateOf(SwipeStateFlag.IDLE)

    val refreshFlag: SwipeStateFlag
        get() = refreshFlagState

    val loadMoreFlag: SwipeStateFlag
        get() = loadMoreFlagState

    /**
     * True while either flag is REFRESHING, so a load-more in progress counts as refreshing too.
     */
    val isRefreshing: Boolean
        get() = refreshFlag == SwipeStateFlag.REFRESHING || loadMoreFlag == SwipeStateFlag.REFRESHING

    val headerIsShow: Boolean
        get() = indicatorOffset > 0.dp

    val footerIsShow: Boolean
        get() = indicatorOffset < 0.dp

    fun setRefreshFlag(flag: SwipeStateFlag) {
        refreshFlagState = flag
    }

    fun setLoadMoreFlag(flag: SwipeStateFlag) {
        loadMoreFlagState = flag
    }

    fun updateOffsetDelta(value: Float) {
        // tryEmit never suspends. With 64 buffer slots and DROP_OLDEST, a burst of more than 64
        // unconsumed deltas loses the oldest ones.
        offsetDeltas.tryEmit(value)
    }

    suspend fun snapToOffset(value: Dp) {
        // UserInput outranks the default priority used by animateToOffset. So a drag snap cancels
        // a running settle animation, and an animation started during a snap is itself cancelled.
        mutatorMutex.mutate(MutatePriority.UserInput) {
            offsetAnimatable.snapTo(value)
        }
    }

    suspend fun animateToOffset(value: Dp) {
        mutatorMutex.mutate {
            offsetAnimatable.animateTo(value, tween(300))
        }
    }
}

@Composable
fun rememberSwipeRefreshState(): MySwipeRefreshState = remember { MySwipeRefreshState() }

/**
 * Pull-to-refresh around content. Pulling the header past its height and letting go calls
 * onRefresh; the header stays out while isRefreshing is true and goes back when it turns false.
 */
@Composable
fun SwipeRefresh(
    isRefreshing: Boolean,
    refreshState: MySwipeRefreshState = rememberSwipeRefreshState(),
    modifier: Modifier = Modifier,
    headerIndicator: @Composable () -> Unit = { MsgRefreshHeader(refreshState) },
    onRefresh: (suspend () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // These let the long-lived effects below read the latest isRefreshing and onRefresh without
    // restarting.
    val currentRefreshing by rememberUpdatedState(isRefreshing)
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    var headerHeight by remember { mutableStateOf(0.dp) }

    LaunchedEffect(refreshState) {
        // Keyed on the state only, so the collector keeps the density and state it was given for
        // as long as this state is used.
        refreshState.offsetDeltas.collect(MySwipeRefreshCollector(density, refreshState, 0.dp, null))
    }
    // A release past the header starts the refresh. A caller that sets isRefreshing and clears it
    // again at once (nothing to wait for) never shows it here: its header goes back once onRefresh is over.
    LaunchedEffect(refreshState.refreshFlag) {
        // The other effect also sets REFRESHING, but only while isRefreshing is true, and this
        // check skips that case so onRefresh runs only after a release.
        if (refreshState.refreshFlag == SwipeStateFlag.REFRESHING && !currentRefreshing) {
            currentOnRefresh?.invoke()
            // Waits one frame so that if onRefresh set isRefreshing, the recomposition has
            // happened and currentRefreshing shows it. In that case nothing is done here, and the
            // effect below brings the header back later.
            withFrameNanos {}
            if (!currentRefreshing) {
                refreshState.animateToOffset(0.dp)
                refreshState.setRefreshFlag(SwipeStateFlag.IDLE)
            }
        }
    }
    // Restarts when isRefreshing or the measured header height changes. For example, true sets
    // REFRESHING and animates the offset to the header height. False then shows SUCCESS during the
    // 300 ms return and ends at IDLE.
    LaunchedEffect(isRefreshing, headerHeight) {
        if (isRefreshing) {
            refreshState.setRefreshFlag(SwipeStateFlag.REFRESHING)
            refreshState.animateToOffset(headerHeight)
        } else if (refreshState.refreshFlag == SwipeStateFlag.REFRESHING) {
            refreshState.setRefreshFlag(SwipeStateFlag.SUCCESS)
            refreshState.animateToOffset(0.dp)
            refreshState.setRefreshFlag(SwipeStateFlag.IDLE)
        }
    }

    SubcomposeLayout(modifier.clipToBounds()) { constraints ->
        val header = subcompose("header", headerIndicator)
            .map { it.measure(constraints.copy(minHeight = 0)) }
        // Measured on each layout pass. Writing this state restarts the effect above when the
        // height changes, and it is 0 dp when the header has no content.
        headerHeight = header.maxOfOrNull { it.height }?.toDp() ?: 0.dp
        // Made again on each layout pass, with the current header height.
        val connection = SmartSwipeRefreshNestedScrollConnection(refreshState, headerHeight, 0.dp)
        val body = subcompose("content") {
            Box(Modifier.nestedScroll(connection)) { content() }
        }.map { it.measure(constraints) }
        // For example, with an offset of 40 px and a 60 px header, the header is placed at y =
        // -20, its top clipped by clipToBounds, and the content at y = 40.
        val offset = refreshState.indicatorOffset.roundToPx()
        // The size comes from the content alone; the header only overlays its top.
        val width = body.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = body.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            header.forEach { it.placeRelative(0, offset - it.height) }
            body.forEach { it.placeRelative(0, offset) }
        }
    }
}
