/*
 * Composes the content of OTAUpdataActivity's constraint layout: a Box holding the tab pager, a
 * panel that animates in and out, and a network-error state with a retry action when the view
 * model reports an error. Each run clears the shared ConstraintLayoutScope and creates three
 * references: panel, tabs and error. Each child's modifier ties it to one of those references. The
 * run reads tabs, selectPos and showError from activity.mViewModel, and it writes contentTracker
 * and compositionSource, which are shared with the layout's measure side. After composition, a
 * SideEffect hands the scope, the start and end states and the channel to
 * OTAUpdataLayoutSideEffect.
 */
package com.nordarex.module_mine.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_common.ui.compose.CommonTabPage
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.lib_common.ui.compose.click

import kotlinx.coroutines.channels.Channel

/**
 * Content lambda for the constraint layout, called with a Composer and change bits; dirtyInlined
 * is passed on to the tab and panel content lambdas.
 */
internal class OTAUpdataLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val channel: Channel<*>,
    private val activity: OTAUpdataActivity,
    private val dirtyInlined: Int,
) : Function2<Composer?, Int, Unit> {

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, i: Int) {
        // When the masked change bits equal 2 and the composer is skipping, the previous output is
        // kept and none of the steps below run.
        if ((i and 11) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833,
                    i,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:390)"
                )
            }
            // Writes the same state that OTAUpdataLayoutMeasurePolicy reads before measuring,
            // which ties composition of this content to the measurement pass.
            contentTracker.value = Unit
            // Only an Unknown source is overwritten, so an earlier non-Unknown value stays in
            // place on later runs.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before createRefs, so the references below start fresh on every
            // run.
            scope.reset()
            val crossLinkedRefList: ConstraintLayoutScope.ConstrainedLayoutReferences = scope.createRefs()
            val panelRef: ConstrainedLayoutReference = crossLinkedRefList.component1()
            val tabsRef: ConstrainedLayoutReference = crossLinkedRefList.component2()
            val errorRef: ConstrainedLayoutReference = crossLinkedRefList.component3()
            // The tabs constraint receives panelRef, so the tabs' placement can refer to the
            // panel.
            val kotlinPsiElement = with(scope) {
                Modifier.constrainAs(
                    tabsRef,
                    OTAUpdataTabsConstraint(
                        activity,
                        panelRef
                    )
                )
            }
            // Box holding the tab pager
            composer!!.startReplaceableGroup(733328855)
            // The Box measure policy aligns children to TopStart and does not pass minimum
            // constraints down to them.
            val rememberBoxMeasurePolicyResult: MeasurePolicy = rememberBoxMeasurePolicy(
                Alignment.TopStart,
                false,
                composer,
                0
            )
            // Each startReplaceableGroup here and at 87 and 132 must be closed in reverse order by
            // 145, 147 and 148, with endNode at 146 closing the node opened at 104.
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = currentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val companion = ComposeUiNode
            val constructor: () -> ComposeUiNode = companion.Constructor
            val kotlinFunction2: Function3<SkippableUpdater<ComposeUiNode>, Composer?, Int, Unit> =
                modifierMaterializerOf(kotlinPsiElement)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new ComposeUiNode is created; on later runs the existing node
            // is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updaterPsi = Updater<ComposeUiNode>(composer)
            updaterPsi.set(
                rememberBoxMeasurePolicyResult,
                companion.SetMeasurePolicy
            )
            updaterPsi.set(
                currentCompositionLocalMap,
                companion.SetResolvedCompositionLocals
            )
            val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> =
                companion.SetCompositeKeyHash
            // The key hash is remembered and applied to the node only on insertion or when it
            // differs from the remembered one, so an unchanged hash skips the apply.
            if (composer.inserting ||
                composer.rememberedValue() != currentCompositeKeyHash
            ) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            // Applies the tabs modifier, including its constrainAs, to the node just created or
            // reused.
            kotlinFunction2.invoke(
                SkippableUpdater(
                    composer
                ), composer, 0
            )
            composer.startReplaceableGroup(2058660585)
            // CommonTabPage renders the view model's tabs, and OTAUpdataTabContent supplies each
            // page's content.
            CommonTabPage(
                activity.mViewModel.tabs,
                composableLambda(
                    composer,
                    -701527485,
                    true,
                    OTAUpdataTabContent(
                        activity,
                        dirtyInlined
                    )
                ), composer, 56
            )
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Panel shown on the first two tabs while no error is displayed
            val panelVisible = activity.mViewModel.selectPos <= 1 && !activity.mViewModel.showError
            val modifier = with(scope) {
                Modifier.wrapContentSize().constrainAs(
                    panelRef,
                    OTAUpdataPanelConstraint
                )
            }
            // The panel enters by expanding vertically while fading in, and exits by shrinking
            // vertically while fading out; its modifier wraps content size and constrains it to
            // panelRef.
            AnimatedVisibility(
                panelVisible,
                modifier,
                expandVertically().plus(
                    fadeIn()
                ),
                shrinkVertically().plus(
                    fadeOut()
                ), null,
                composableLambda(
                    composer,
                    1863238518,
                    true,
                    OTAUpdataPanelContent(
                        activity,
                        dirtyInlined
                    )
                ), composer, 200064, 16
            )
            // The group wraps the conditional error block, so the group structure is the same
            // whether or not the error is shown.
            composer.startReplaceableGroup(-1984894439)
            if (activity.mViewModel.showError) {
                val modifier2 = with(scope) {
                    // The error state gets a background, a click handler and the error reference,
                    // so it sits in its own constrained area over the content.
                    Modifier.background(cl_EFF1F2)
                        .click(
                            OTAUpdataClickHandler,
                            composer,
                            48
                        )
                        .constrainAs(
                            errorRef,
                            OTAUpdataErrorConstraint
                        )
                }
                // Retry action is remembered until the activity changes
                composer.startReplaceableGroup(1157296644)
                // The retry action is rebuilt only when the activity instance changes, or on the
                // first run when nothing is remembered yet.
                val changed = composer.changed(activity)
                var rememberedValue = composer.rememberedValue()
                if (changed || rememberedValue === Composer.Empty) {
                    rememberedValue = OTAUpdataRetryAction(activity)
                    composer.updateRememberedValue(rememberedValue)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                NetErrorState(modifier2, rememberedValue as () -> Unit, composer, 0, 0)
            }
            composer.endReplaceableGroup()
            // Runs after each successful composition and passes the scope, the start and end
            // states and the channel to OTAUpdataLayoutSideEffect.
            SideEffect(
                OTAUpdataLayoutSideEffect(
                    scope,
                    start,
                    end,
                    channel
                ), composer, 0
            )
            // Ends the trace section opened at the top of the non-skipped branch.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
