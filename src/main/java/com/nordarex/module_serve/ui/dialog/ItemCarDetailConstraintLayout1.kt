/*
 * Composable content for a full-width, full-height constraint layout on a light background, which
 * builds an inner constraint layout and connects its measurer, constraint set and state holders.
 * Each run writes the shared content tracker, marks the composition source as content, and resets
 * the outer scope before children declare their constraints again. The remembered objects survive
 * recomposition, so measure state carries across frames. After the layout is emitted, a side
 * effect receives the outer scope, the start and end states and the channel.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import kotlinx.coroutines.channels.Channel

/**
 * Holds the outer layout's state holders; dialog and dirty are only forwarded to the inner
 * layout's content.
 */
internal class ItemCarDetailLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val channel: Channel<*>,
    private val dialog: SelectFleetDialog,
    private val dirty: Int,
) : @Composable () -> Unit {
  @Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
override fun invoke() {
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source already set elsewhere is kept as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    val modifier = Modifier.fillMaxWidth().fillMaxHeight().background(cl_F5F7F8)
    tween<Float>()
    val density = LocalDensity.current
    val measurer = remember {
      Measurer(density)
    }
    val effectiveOptimizationLevel = 257;
    // Shadows the constructor's scope: the inner content gets this new scope, while the side
    // effect below reaches the outer one through this.scope.
    val scope = remember {
      ConstraintLayoutScope()
    }
    val remeasureRequesterState = remember {
      mutableStateOf(false)
    }
    val constraintSet = remember {
      ConstraintSetForInlineDsl(scope)
    }
    val layoutContentTracker = remember {
      // neverEqualPolicy makes each write of Unit count as a change, so every reader of this state
      // is invalidated on every write.
      mutableStateOf(Unit, neverEqualPolicy())
    }
    val measurePolicy = ItemCarDetailLambda5MeasurePolicy(layoutContentTracker, measurer,
        constraintSet, effectiveOptimizationLevel, remeasureRequesterState)
    val onLayoutHelpersChanged = ItemCarDetailLambda5Remeasure(remeasureRequesterState, constraintSet)
    MultiMeasureLayout(modifier.semantics(properties = ItemCarDetailLambda5Policy(measurer)),
        ItemCarDetailLambda5Content(layoutContentTracker, scope, 0, onLayoutHelpersChanged, dialog,
        dirty), measurePolicy)
    SideEffect(ItemCarDetailLayoutSideEffect(this.scope, start, end, channel))
  }
}
