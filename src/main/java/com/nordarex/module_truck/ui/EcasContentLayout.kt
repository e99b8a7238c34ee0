/*
 * Builds the body of the ECAS screen's ConstraintLayout: a centred truck picture, frame animations
 * that show while the activity's upPress or downPress flags are set, and a column of command
 * buttons whose set depends on activity.switchState. Button callbacks write those two flags and
 * call activity.sendCmd with integer codes, so the activity holds the state that drives both the
 * commands and which animation renders. Each composition first updates the caller-owned
 * contentTracker and compositionSource and resets the scope, then creates refs and constraints.
 * After composition it hands the scope to the caller through start/end the first time, and through
 * channel on every later pass.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.compose.ImageLoadCompose
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.components.EcasBleStatusView
import com.nordarex.module_truck.ui.components.EcasBtn
import com.nordarex.module_truck.ui.components.FrameAnimation
import kotlinx.coroutines.channels.Channel

/**
 * Content of the ECAS screen's constraint layout: truck picture, airbag animations and control buttons.
 */
internal class EcasContentLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>,
    private val activity: EcasActivity
) {

    /**
     * Makes an instance callable like a composable function. Running it inside with(scope) gives
     * access to createRefs, constrainAs and reset, and each recomposition rebuilds every ref and
     * constraint from scratch.
     */
    @Composable
    operator fun invoke() = with(scope) {
        // contentTracker is owned by the caller and is assigned on every run of this body, so
        // whatever observes it is tied to this content being composed.
        contentTracker.value = Unit
        // compositionSource only moves from Unknown to Content here. Any other value the caller
        // has set is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's refs and constraints from the previous pass before createRefs, so
        // each composition starts from a clean set of references.
        scope.reset()
        // Four refs are destructured. btn_up and btn_down are attached to the two animations, not
        // to buttons, and tv_ecas is attached to the button column.
        val (ic_ecas_truck, tv_ecas, btn_up, btn_down) = createRefs()
        if (!BleKeyConstans.bleConnecting) {
            // Shown only while bleConnecting is false. It gets no constrainAs, so it sits at the
            // layout's default position.
            EcasBleStatusView()
        }
        //图片
        val url = (activity.intent.getStringExtra("picUrlBleCtrl") ?: "")
        // A missing "picUrlBleCtrl" extra falls back to an empty string. Linking all four sides to
        // the parent centres the 306x183 dp image in both directions.
        ImageLoadCompose(
            url, modifier = Modifier
                .width(306.dp)
                .height(183.dp)
                .constrainAs(ic_ecas_truck) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        )

        //上气囊 闪烁动画
        if (activity.upPress) {
            // The three up frames, passed with 150L to FrameAnimation.
            val animation = listOf(
                R.mipmap.anima_up_1,
                R.mipmap.anima_up_2,
                R.mipmap.anima_up_3
            )
            // Constrained only to the parent's top and bottom, so it is centred vertically and has
            // no horizontal constraint.
            FrameAnimation(
                modifier = Modifier
                    .width(60.dp)
                    .height(89.dp)
                    .constrainAs(btn_up) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                imageRes = animation,
                150L
            )
        }
        //下气囊 闪烁动画
        if (activity.downPress) {
            // Mirrors the up animation with the down frames. The callbacks in this file never set
            // upPress and downPress to true at the same time.
            val animation = listOf(
                R.mipmap.anima_down_1,
                R.mipmap.anima_down_2,
                R.mipmap.anima_down_3
            )
            FrameAnimation(
                modifier = Modifier
                    .width(60.dp)
                    .height(89.dp)
                    .constrainAs(btn_down) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                imageRes = animation,
                150L
            )
        }

        // The column is constrained between the truck image's bottom and the parent's bottom, with
        // no horizontal constraint. Its children are centred horizontally within it.
        Column(modifier = Modifier
            .constrainAs(tv_ecas) {
                top.linkTo(ic_ecas_truck.bottom)
                bottom.linkTo(parent.bottom)
            }
            .padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A switchState of exactly 3 selects the two-row, six-button layout. Any other value
            // selects the labelled layout in the else branch.
            if (activity.switchState == 3) {
                SpacerH(16)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Pressing or releasing either of the first two buttons clears both animation
                    // flags. The trailing lambdas send 4 and 5 respectively.
                    EcasBtn(
                        R.mipmap.ic_ecas_m1, R.mipmap.ic_ecas_m1, unClickable = false, onDown = {
                            activity.upPress = false
                            activity.downPress = false
                        }, onUp = {
                            activity.upPress = false
                            activity.downPress = false
                        }
                    ) {
                        activity.sendCmd(4)
                    }

                    EcasBtn(
                        R.mipmap.ic_ecas_m2, R.mipmap.ic_ecas_m2, unClickable = false, onDown = {
                            activity.upPress = false
                            activity.downPress = false
                        }, onUp = {
                            activity.upPress = false
                            activity.downPress = false
                        }
                    ) {
                        activity.sendCmd(5)
                    }

                    // In this branch the restoration button is always clickable. The same button
                    // in the else branch takes its unClickable value from restLoading.
                    EcasBtn(
                        R.mipmap.ic_ecas_restoration,
                        R.mipmap.ic_ecas_restoration,
                        unClickable = false,
                        onDown = {},
                        onUp = {}
                    ) {
                        activity.sendCmd(6)
                    }
                }
                SpacerH(16)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Press sets upPress, clears downPress and sends 0, so the up animation
                    // renders on the next pass that sees the flag. Release clears both flags and
                    // sends 8. The positional lambda after onUp sends 0 again, and the trailing
                    // lambda repeats the release steps.
                    EcasBtn(
                        R.mipmap.ic_ecas_black_up, R.mipmap.ic_ecas_black_up, unClickable = false, onDown = {
                            activity.upPress = true
                            activity.downPress = false
                            activity.sendCmd(0)

                        }, onUp = {
                            activity.upPress = false
                            activity.downPress = false
                            activity.sendCmd(8)
                        }, {
                            activity.sendCmd(0)
                        }
                    ) {
                        activity.upPress = false
                        activity.downPress = false
                        activity.sendCmd(8)
                    }
                    // Mirror of the up button: press sets only downPress and sends 2. Release and
                    // the trailing lambda clear both flags and send 8, the same code the stop
                    // button sends.
                    EcasBtn(
                        R.mipmap.ic_ecas_black_down, R.mipmap.ic_ecas_black_down, unClickable = false, onDown = {
                            activity.upPress = false
                            activity.downPress = true
                            activity.sendCmd(2)
                        }, onUp = {
                            activity.upPress = false
                            activity.downPress = false
                            activity.sendCmd(8)
                        }, {
                            activity.sendCmd(2)
                        }
                    ) {
                        activity.upPress = false
                        activity.downPress = false
                        activity.sendCmd(8)
                    }
                    // Every callback of the stop button clears both flags and sends 8, so it ends
                    // either animation whatever the button's state.
                    EcasBtn(
                        R.mipmap.ic_ecas_red_stop, R.mipmap.ic_ecas_red_stop, unClickable = false, onDown = {
                            activity.upPress = false
                            activity.downPress = false
                            activity.sendCmd(8)
                        }, onUp = {
                            activity.upPress = false
                            activity.downPress = false
                            activity.sendCmd(8)
                        }
                    ) {
                        activity.upPress = false
                        activity.downPress = false
                        activity.sendCmd(8)
                    }
                }
            } else {
                // This label appears only in the non-3 layout.
                Text(text = "后桥悬架控制", fontSize = 14.sp, color = cl_041826)

                // This branch uses larger gaps (58 and 76 dp) and SpaceAround, compared with the
                // 16 dp gaps and SpaceEvenly in the switchState 3 layout.
                SpacerH(58)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // Identical in its callbacks to the up button of the switchState 3 layout: 0
                    // on press and on the positional lambda, 8 with both flags cleared on release
                    // and on the trailing lambda.
                    EcasBtn(
                        R.mipmap.ic_ecas_black_up,
                        R.mipmap.ic_ecas_black_up,
                        unClickable = false,
                        onDown = {
                            activity.upPress = true
                            activity.downPress = false
                            activity.sendCmd(0)
                        },
                        onUp = {
                            activity.upPress = false
                            activity.downPress = false
                            activity.sendCmd(8)
                        },
                        {
                            activity.sendCmd(0)
                        }
                    ) {
                        activity.upPress = false
                        activity.downPress = false
                        activity.sendCmd(8)
                    }
                    // Identical in its callbacks to the down button of the other layout, sending 2
                    // on press and 8 on release.
                    EcasBtn(
                        R.mipmap.ic_ecas_black_down,
                        R.mipmap.ic_ecas_black_down,
                        unClickable = false,
                        onDown = {
                            activity.upPress = false
                            activity.downPress = true
                            activity.sendCmd(2)
                        },
                        onUp = {
                            activity.upPress = false
                            activity.downPress = false
                            activity.sendCmd(8)
                        },
                        {
                            activity.sendCmd(2)
                        }
                    ) {
                        activity.upPress = false
                        activity.downPress = false
                        activity.sendCmd(8)
                    }
                }

                SpacerH(76)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // Passes restLoading as unClickable, so this button's clickability follows the
                    // view model's loading flag.
                    EcasBtn(
                        R.mipmap.ic_ecas_restoration, R.mipmap.ic_ecas_restoration,
                        unClickable = activity.mViewModel.restLoading, onDown = {}, onUp = {}
                    ) {
                        activity.sendCmd(6)
                    }
                    // Here onDown and onUp are empty. Only the trailing lambda clears the flags
                    // and sends 8.
                    EcasBtn(
                        R.mipmap.ic_ecas_red_stop, R.mipmap.ic_ecas_red_stop, unClickable = false, onDown = {}, onUp = {}
                    ) {
                        activity.upPress = false
                        activity.downPress = false
                        activity.sendCmd(8)
                    }
                }
            }
        }
        // seed the animation's start/end once, later layouts go through the channel
        SideEffect({
            // SideEffect runs after each successful composition. On the first pass start and end
            // are null, so both receive the same scope object. If either is still null later, both
            // are overwritten with the scope again.
            if (start.value == null || end.value == null) {
                start.value = scope
                end.value = scope
            } else {
                // trySend does not suspend, and its result is ignored here. If the channel cannot
                // accept the element at that moment, the scope is not delivered for this pass.
                channel.trySend(scope)
            }
        })
    }
}
