/*
 * Draws the body of a calibration dialog inside a ConstraintLayout: a title, a close icon, a
 * progress image, mark texts, a tip, a label image, an error row and an action button. Each pass
 * writes the content tracker, resets the layout scope, creates ten refs and pins every child to
 * the parent or a sibling with constrainAs. Which children appear depends on dialog.markState and
 * dialog.markSuccess, and their text and images come from fields of the dialog. A SideEffect then
 * passes the scope, the start and end states and the channel on, while clicks go to CloseClick and
 * ButtonClick.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.compose.ImageComposeKt
import com.nordarex.lib_common.ui.compose.StyleKt
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_29000000
import com.nordarex.lib_common.ui.compose.cl_F41502
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.lib_common.ui.compose.cl_ff041826

import kotlinx.coroutines.channels.Channel

/**
 * Content lambda for the ConstraintLayout. The dialog supplies every displayed value.
 * contentTracker is the same state that ConstraintLayoutMeasurePolicy reads, and start, end and
 * channel are only forwarded to ConstraintLayoutSideEffect.
 */
internal class CalibrationViewContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val outerChanged: Int,
    private val start: MutableState<Int>,
    private val end: MutableState<Int>,
    private val channel: Channel<Unit>,
    private val dialog: CalibrationDialog
) : Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // A changed value whose masked bits equal 2 marks the argument as unchanged. If the
        // composer is also skipping, the earlier output is kept and the whole body is skipped.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing runs only while a trace is active, and the matching traceEventEnd call sits at
        // the end of invoke.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -638189833,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:390)"
            )
        }
        val tracker = contentTracker
        // ConstraintLayoutMeasurePolicy reads this state in measure, so writing it here ties
        // recomposition of the content to a new measure pass.
        tracker.value = Unit
        // The source is switched only from Unknown, so a value set earlier is never overwritten.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset drops the refs and constraints from the previous pass, so the constrainAs
        // calls below rebuild the layout from scratch rather than adding to old constraints.
        scope.reset()
        // component1 to component10 hand out the refs in order, so reordering these lines changes
        // which child each name pins.
        val createRefs = scope.createRefs()
        val labelRef = createRefs.component1()
        val closeRef = createRefs.component2()
        val scheduleRef = createRefs.component3()
        val markTextRef = createRefs.component4()
        val markDescRef = createRefs.component5()
        val markDesc2Ref = createRefs.component6()
        val titleRef = createRefs.component7()
        val tipRef = createRefs.component8()
        val buttonRef = createRefs.component9()
        val errorRef = createRefs.component10()
        // The replaceable group wraps the conditional, so showing or hiding the title keeps later
        // slots aligned. The blocks that open at 148, 249 and 301 follow the same pattern.
        composer.startReplaceableGroup(1422619261)
        // At markState 0 the title and the tip show. For any other value the schedule image shows
        // instead.
        if (dialog.markState == 0) {
            StyleKt.DwText_WC1ron0(
                "蓝牙钥匙校准",
                cl_ff000000,
                scope.constrainAs(
                    Modifier.Companion,
                    titleRef
                ) {
                    // The title sits 26dp below the top and is centred between 16dp side margins.
                    top.linkTo(parent.top, 26.dp)
                    start.linkTo(
                        parent.start,
                        16.dp
                    )
                    end.linkTo(parent.end, 16.dp)
                },
                17.sp,
                0,
                0L,
                0,
                null,
                null,
                FontWeight.Companion.Medium,
                null,
                false,
                composer,
                805309446,
                0,
                3568
            )
        }
        composer.endReplaceableGroup()
        // The close icon is always composed in the top-right corner, 22dp down and 16dp in, and
        // StyleKt.click routes its taps to CloseClick(dialog).
        ImageComposeKt.ImageCompose(
            com.nordarex.module_truck.R.mipmap.ic_dialog_close,
            StyleKt.click(
                scope.constrainAs(
                    Modifier.Companion,
                    closeRef
                ) {
                    top.linkTo(parent.top, 22.dp)
                    end.linkTo(
                        parent.end,
                        16.dp
                    )
                },
                CloseClick(dialog),
                composer,
                0
            ),
            null,
            null,
            null,
            composer,
            0,
            28
        )
        composer.startReplaceableGroup(1422620148)
        // The schedule image sits 64dp from the top whenever markState is not 0.
        if (dialog.markState != 0) {
            ImageComposeKt.ImageCompose(
                dialog.scheduleImg, scope.constrainAs(
                    Modifier.Companion,
                    scheduleRef
                ) {
                    top.linkTo(parent.top, 64.dp)
                    start.linkTo(
                        parent.start,
                        16.dp
                    )
                    end.linkTo(parent.end, 16.dp)
                },
                null,
                null,
                null,
                composer,
                0,
                28
            )
        }
        composer.endReplaceableGroup()
        val modifierConstrainAs3 = scope.constrainAs(
            Modifier.Companion,
            markTextRef
        ) {
            // markText is composed in every state, 48dp from the top, with 32dp margins on both
            // sides.
            top.linkTo(parent.top, 48.dp)
            start.linkTo(parent.start, 32.dp)
            end.linkTo(parent.end, 32.dp)
        }
        StyleKt.DwText_WC1ron0(
            dialog.markText,
            cl_ff000000,
            modifierConstrainAs3,
            17.sp,
            0,
            0L,
            0,
            null,
            null,
            FontWeight.Companion.Medium,
            null,
            false,
            composer,
            805309440,
            0,
            3568
        )
        StyleKt.DwText_WC1ron0(
            dialog.markDesc, cl_ff041826, scope.constrainAs(
                Modifier.Companion,
                markDescRef
            ) {
                // markDesc is measured from the bottom, 130dp above it, so it stays put whatever
                // height the content above takes.
                bottom.linkTo(parent.bottom, 130.dp)
                start.linkTo(
                    parent.start,
                    16.dp
                )
                end.linkTo(parent.end, 16.dp)
            },
            14.sp,
            0,
            0L,
            0,
            null,
            null,
            null,
            null,
            false,
            composer,
            3072,
            0,
            4080
        )
        StyleKt.DwText_WC1ron0(
            dialog.markDesc2, cl_ff041826, scope.constrainAs(
                Modifier.Companion,
                markDesc2Ref
            ) {
                // markDesc2 hangs 4dp under markDesc's bottom edge, so the two texts move
                // together.
                top.linkTo(markDescRef.bottom, 4.dp)
                start.linkTo(
                    parent.start,
                    16.dp
                )
                end.linkTo(parent.end, 16.dp)
            },
            14.sp,
            0,
            0L,
            0,
            null,
            null,
            null,
            null,
            false,
            composer,
            3072,
            0,
            4080
        )
        composer.startReplaceableGroup(1422621580)
        if (dialog.markState == 0) {
            // The tip's 16dp horizontal padding adds to its 16dp margins. The text therefore
            // starts 16 + 16 = 32dp from each side.
            StyleKt.DwText_WC1ron0(
                "请确保车辆和手机网络通畅，且已连接车辆的蓝牙钥匙，即可开始自主标定流程。",
                cl_ff041826, PaddingKt.`padding_VpY3zN4$default`(
                    scope.constrainAs(
                        Modifier.Companion,
                        tipRef
                    ) {
                        top.linkTo(parent.top, 140.dp)
                        start.linkTo(
                            parent.start,
                            16.dp
                        )
                        end.linkTo(parent.end, 16.dp)
                    }, 16.dp,
                    0.0f,
                    2,
                    null
                ),
                14.sp,
                0,
                0L,
                0,
                null,
                null,
                null,
                null,
                false,
                composer,
                3078,
                0,
                4080
            )
        }
        composer.endReplaceableGroup()
        // labelImg is always drawn at the full constrained width and a fixed height of 366dp, with
        // its bottom 220dp above the parent's bottom.
        ImageComposeKt.ImageCompose(
            dialog.labelImg, SizeKt.height_3ABfNKs(
                SizeKt.`fillMaxWidth$default`(
                    scope.constrainAs(Modifier.Companion, labelRef) {
                        bottom.linkTo(parent.bottom, 220.dp)
                        start.linkTo(
                            parent.start,
                            16.dp
                        )
                        end.linkTo(parent.end, 16.dp)
                    },
                    0.0f,
                    1,
                    null
                ), 366.dp), null, null, null, composer, 0, 28
        )
        composer.startReplaceableGroup(1422622581)
        // The error row appears only when markState is 3 and markSuccess is false.
        if ((dialog.markState == 3 && !dialog.markSuccess)) {
            val clickableWithinProgressBar: Modifier = scope.constrainAs(
                Modifier.Companion,
                errorRef
            ) {
                // The row is centred horizontally and sits 8dp from the top.
                centerHorizontallyTo(parent)
                top.linkTo(parent.top, 8.dp)
            }
            // Row laid out by hand: icon, spacer and error text
            composer.startReplaceableGroup(693286680)
            // The row packs its children from the start and aligns them to the top.
            val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                Arrangement.Start,
                Alignment.Companion.Top,
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val companion = ComposeUiNode.Companion
            val function0Constructor: Function0<ComposeUiNode> = companion.Constructor
            val materializerOf: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> =
                LayoutKt.modifierMaterializerOf(clickableWithinProgressBar)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A new layout node is created while inserting, and the existing node is reused
            // otherwise.
            if (composer.inserting) {
                composer.createNode(function0Constructor)
            } else {
                composer.useNode()
            }
            val updater: Composer = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, rowMeasurePolicy, companion.SetMeasurePolicy)
            Updater.set_impl_2(updater, currentCompositionLocalMap, companion.SetResolvedCompositionLocals)
            val function2: Function2<ComposeUiNode, Int, Unit> = companion.SetCompositeKeyHash
            // The composite key hash is written only on insert or when it differs from the
            // remembered value, which avoids a redundant update on each pass.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                updater.updateRememberedValue(compositeKeyHash)
                updater.apply(compositeKeyHash, function2)
            }
            // The row's modifier is applied to the node after its measure policy and locals have
            // been set.
            materializerOf.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The icon is a 16dp square and has an empty content description.
            ImageKt.Image(
                PainterResources_androidKt.painterResource(
                    com.nordarex.lib_common.R.mipmap.icon_red_tips,
                    composer,
                    0
                ),
                "",
                SizeKt.size_3ABfNKs(Modifier.Companion, 16.dp),
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )
            StyleKt.SpacerW(6, composer, 6)
            // A 6dp spacer separates the error text from the icon, and the text is drawn at 12sp
            // in cl_F41502.
            TextKt.Text__4IGK_g(
                "蓝牙钥匙校准无效，请重新进行标定",
                SizeKt.`wrapContentHeight$default`(
                    SizeKt.`wrapContentWidth$default`(
                        Modifier.Companion,
                        null,
                        false,
                        3,
                        null
                    ), null, false, 3, null
                ), cl_F41502, 12.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 131056
            )
            // These calls close, in reverse order, the content group, the node and the two groups
            // opened for the row.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        // The button is 180 by 40dp, centred horizontally and 32dp above the bottom. Because its
        // corner radius is 20dp, half the height, it takes a pill shape. Its background is
        // cl_0a59f7 while BleKeyConstans.bleConnecting is true and cl_29000000 otherwise.
        // clickDefendFast comes before size and clip in the modifier chain and routes taps to
        // ButtonClick(dialog).
        StyleKt.BoxText_1vCVg1Y(
            dialog.btnText, Color.White, 16.sp, BackgroundKt.`background_bw27NRU$default`(
                ClipKt.clip(
                    SizeKt.size_VpY3zN4(StyleKt.clickDefendFast(
                        scope.constrainAs(
                            Modifier.Companion,
                            buttonRef
                        ) {
                            bottom.linkTo(parent.bottom, 32.dp)
                            linkTo(
                                parent.start,
                                parent.end
                            )
                        },
                        0L,
                        ButtonClick(dialog),
                        composer,
                        0,
                        1
                    ), 180.dp, 40.dp), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(20.dp)
                ),
                if (BleKeyConstans.bleConnecting) cl_0a59f7 else cl_29000000,
                null, 2, null
            ), FontWeight.Companion.Medium, composer, 25008, 0
        )
        // SideEffect runs after each composition that is applied, handing the current scope, the
        // start and end states and the channel to ConstraintLayoutSideEffect.
        EffectsKt.SideEffect(
            ConstraintLayoutSideEffect(scope, start, end, channel),
            composer,
            0
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
