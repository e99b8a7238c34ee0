/*
 * Composable body of a constraint layout that shows a full-size lazy list, with 16 dp horizontal
 * padding and 16 dp spacing between items, plus a shadow view pinned to the bottom of the layout.
 * The caller's list content is wrapped so that one extra item is added after it. After each
 * composition, the constraints of the scope are captured into a raw set, which either fills the
 * start and end states or is sent over the channel.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CommonLazyColumnConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource?>,
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
    val content: LazyListScope.() -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // The source becomes Content only while it is still Unknown, so a value set elsewhere is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // The scope is reset first so that createRefs starts over on each recomposition,
            // instead of adding new references on top of those from the last pass.
            reset()
            val (ref) = createRefs()
            val composeSuppress = Modifier
                .fillMaxSize()

            val customComposeSuppress = Arrangement
                .spacedBy(16.dp)

            val customComposeSuppressBridge = PaddingValues(
                horizontal = 16.dp
            )

            // Keyed on content, so the wrapper is rebuilt only when the caller passes a different
            // content lambda, and LazyColumn gets the same instance otherwise.
            val contentBridge = remember(content) {
                CommonLazyColumnItemsLambda(content)
            }

            LazyColumn(
                modifier = composeSuppress,
                contentPadding = customComposeSuppressBridge,
                verticalArrangement = customComposeSuppress,
                content = contentBridge
            )

            ShadowVerticalView(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ref) {
                        bottom.linkTo(parent.bottom)
                    }
            )

            // Runs after the composition is applied, so the captured constraints include the
            // constrainAs block above.
            SideEffect {
                CommonLazyColumnConstraintSetLambda(
                    scope = this,
                    start = start,
                    end = end,
                    channel = channel
                ).invoke()
            }
        }
    }
}
