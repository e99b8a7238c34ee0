/*
 * Content lambda for a ConstraintLayout that shows a paging list with an optional bottom shadow
 * pinned to the parent's bottom. Each composition marks contentTracker, records that the source is
 * content, resets the scope and creates one reference for the shadow. It then renders RefreshList
 * with one row per paging item. After the composition is applied, a ConstraintSetSync side effect
 * snapshots the scope's constraints into start and end or the channel, so reset, constrain and
 * sync must run in that order.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent (
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val lazyPagingItems: LazyPagingItems<Any>,
    private val backgroundColor: Color,
    private val verticalArrangement: Arrangement.Vertical,
    private val isShowBottonShadow: Boolean,
    private val block: () -> Unit,
    private val itemContent: @Composable LazyItemScope.(index: Int, item: Any?) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written on every run so that code observing contentTracker sees each recomposition of
        // this content.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; a source already set elsewhere is left as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first means the ref below and its constraints describe only this
        // pass.
        scope.reset()
        val (ref) = scope.createRefs()
        RefreshList(
            lazyPagingItems = lazyPagingItems,
            backgroundColor = backgroundColor,
            verticalArrangement = verticalArrangement,
            listItem = {
                items(lazyPagingItems.itemCount) { index ->
                    itemContent(index, lazyPagingItems[index])
                }
            },
            isShadow = isShowBottonShadow,
            onBack = remember(block) { { block() } }
        )
        // The shadow is composed only when the flag is set; otherwise the ref created above is
        // never constrained.
        if (isShowBottonShadow) {
            ShadowVerticalView(
                modifier = with(scope) {
                    Modifier.fillMaxWidth().constrainAs(ref, BottomToParentBottom)
                }
            )
        }
        // SideEffect runs after this composition is applied, so the snapshot includes the shadow's
        // bottom constraint.
        SideEffect(ConstraintSetSync(scope, start, end, channel))
    }
}
