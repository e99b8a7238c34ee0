/*
 * Composable content for a full-size constraint layout on a light background that nests a second
 * constraint layout built from a remembered measurer, scope, constraint set and state holders.
 * Before resetting the outer scope it records the helpers hash code. Once the inner layout is
 * emitted, a changed hash schedules the helpers-changed callback as a side effect that runs after
 * composition.
 */
package com.nordarex.module_serve.ui.dialog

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
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import com.nordarex.lib_common.ui.compose.cl_F5F7F8

internal class ItemCarDetailContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: Function0<Unit>,
    private val dialog: SelectFleetDialog,
    private val dirty: Int,
) : @Composable () -> Unit {
  @Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
override fun invoke() {
    contentTracker.value = Unit
    // Taken before reset so the check after composing can tell whether helper declarations differ
    // from the previous pass.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    val modifier = Modifier.fillMaxWidth().fillMaxHeight().background(cl_F5F7F8)
    tween<Float>()
    val density = LocalDensity.current
    val measurer = remember {
      Measurer(density)
    }
    val effectiveOptimizationLevel = 257;
    // Shadows the constructor's scope; the helpers check below reads the outer one through
    // this.scope.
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
      // Under neverEqualPolicy each write of Unit counts as a change, invalidating whatever reads
      // this state.
      mutableStateOf(Unit, neverEqualPolicy())
    }
    val measurePolicy = ItemCarDetailLambda5MeasurePolicy(layoutContentTracker, measurer,
        constraintSet, effectiveOptimizationLevel, remeasureRequesterState)
    val onLayoutHelpersChanged = ItemCarDetailLambda5Remeasure(remeasureRequesterState, constraintSet)
    MultiMeasureLayout(modifier.semantics(properties = ItemCarDetailLambda5Policy(measurer)),
        ItemCarDetailLambda5Content(layoutContentTracker, scope, 0, onLayoutHelpersChanged, dialog,
        dirty), measurePolicy)
    if (this.scope.helpersHashCode != helpersHashCode) {
      // SideEffect runs the callback after the composition is applied, not while composing.
      SideEffect(onHelpersChanged)
    }
  }
}
