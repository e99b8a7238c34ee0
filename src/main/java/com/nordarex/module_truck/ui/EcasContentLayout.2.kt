/*
 * Supplies the body of a Compose ConstraintLayout as an object. Each call marks the content
 * tracker, resets the layout scope, and lays out a vehicle image, optional up and down frame
 * animations and a column of control buttons, then checks whether the scope's helpers changed. All
 * other input is read from the host EcasActivity on each recomposition: its intent extra for the
 * image, its upPress, downPress and switchState values, and its mViewModel, whose
 * writeBleActionWithDelay and writeBleActionWithOutDelay methods every button callback calls. The
 * order inside invoke matters, since the helpers hash is read before the reset and compared after
 * all constraints are declared.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.compose.ImageLoadCompose
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.components.EcasBleStatusView
import com.nordarex.module_truck.ui.components.EcasBtn
import com.nordarex.module_truck.ui.components.FrameAnimation

/**
 * The class implements the composable function type itself, so an instance can stand where a
 * ConstraintLayout content lambda is expected; the four constructor values are only read here,
 * never reassigned.
 */
class EcasContentLayout constructor(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: EcasActivity
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker on every pass records a state write, so whatever reads
        // contentTracker is invalidated whenever this content recomposes, even though the value is
        // always Unit.
        contentTracker.value = Unit
        // The hash is captured before the reset so it can be compared with the hash left after the
        // constraints below have been declared again.
        val helpersHashCode = scope.helpersHashCode
        // Resetting drops what the previous pass registered in the scope, so the references and
        // constraints below are declared afresh on each composition.
        scope.reset()
        val content = scope
        // constrainAs is only reachable with the layout scope as receiver
        with(content) {
            // createRefs returns a holder whose componentN accessors give distinct references;
            // only the first four are taken, and topBar2 is just that holder, not a placed
            // element.
            val topBar2 = createRefs()
            val carImage = topBar2.component1()
            val middleContent = topBar2.component2()
            val upAnimation = topBar2.component3()
            val downAnimation = topBar2.component4()
            // The status view is shown only while bleConnecting is false, and it gets no
            // constrainAs modifier, so no constraints are declared for it.
            if (!BleKeyConstans.bleConnecting) {
                EcasBleStatusView()
            }
            // 图形展示区域
            val rightImageView2Url = activity.intent.getStringExtra("picUrlBleCtrl") ?: ""
            ImageLoadCompose(
                rightImageView2Url,
                Modifier
                    .width(306.dp)
                    .height(183.dp)
                    .constrainAs(carImage) {
                        // The 306 by 183 dp image is pinned to the parent top and centred
                        // horizontally by linking both its start and its end to the parent.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
            // 上升 下降
            if (activity.upPress) {
                // The three frames are handed to FrameAnimation with a 150 ms interval while
                // upPress is true; when the flag is false on recomposition, the animation is not
                // composed.
                val drawable = listOf(
                    R.mipmap.anima_up_1,
                    R.mipmap.anima_up_2,
                    R.mipmap.anima_up_3
                )
                FrameAnimation(
                    modifier = Modifier
                        .width(60.dp)
                        .height(89.dp)
                        .constrainAs(upAnimation) {
                            // The up and down animations declare the same top link and 30 dp end
                            // margin, so either one occupies the same 60 by 89 dp slot at the top
                            // end of the layout.
                            top.linkTo(parent.top)
                            end.linkTo(parent.end, 30.dp)
                        },
                    images = drawable, intervalMillis = 150 // 间隔150毫秒
                )
            }
            // Mirrors the up branch with the down frames; each branch depends only on its own
            // activity flag as read during composition.
            if (activity.downPress) {
                val drawable = listOf(
                    R.mipmap.anima_down_1,
                    R.mipmap.anima_down_2,
                    R.mipmap.anima_down_3
                )
                FrameAnimation(
                    modifier = Modifier
                        .width(60.dp)
                        .height(89.dp)
                        .constrainAs(downAnimation) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end, 30.dp)
                        },
                    images = drawable, intervalMillis = 150 // 间隔150毫秒
                )

            }
            // 中间功能
            Column(
                Modifier
                    .constrainAs(middleContent) {
                        start.linkTo(parent.start)
                        // The column starts 10 dp below the image and runs to the parent bottom;
                        // fillToConstraints sets its height to exactly that remaining span rather
                        // than to its content height.
                        top.linkTo(carImage.bottom, 10.dp)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A switchState of 3 selects two rows of three buttons; every other value,
                // including values not otherwise handled, selects the else layout.
                if (activity.switchState == 3) {
                    SpacerH(height = 16)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each button here gets the same image twice, false for its boolean flag
                        // and four callbacks: the first three go through writeBleActionWithDelay
                        // and the last through writeBleActionWithOutDelay, with null where a
                        // button has no third action. For example, this button sends (5, 1, 3111),
                        // (5, 2, 3112) or (5, 3, 3113).
                        EcasBtn(
                            R.mipmap.ic_ecas_m1,
                            R.mipmap.ic_ecas_m1,
                            false,
                            {
                                activity.mViewModel.writeBleActionWithDelay(5, 1, 3111)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(5, 2, 3112)
                            },
                            null,
                            {
                                activity.mViewModel.writeBleActionWithOutDelay(5, 3, 3113)
                            }
                        )
                        // Same shape as the first button, with the next indices 4 to 6 and codes
                        // 3114 to 3116.
                        EcasBtn(
                            R.mipmap.ic_ecas_m2,
                            R.mipmap.ic_ecas_m2,
                            false,
                            {
                                activity.mViewModel.writeBleActionWithDelay(5, 4, 3114)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(5, 5, 3115)
                            },
                            null,
                            {
                                activity.mViewModel.writeBleActionWithOutDelay(5, 6, 3116)
                            }
                        )
                        // 一键复位
                        EcasBtn(
                            R.mipmap.ic_ecas_restoration,
                            R.mipmap.ic_ecas_restoration,
                            false,
                            {},
                            {},
                            null,
                            {
                                // The reset button's first two callbacks are empty, so only its
                                // final callback sends anything, (5, 9, 3119); indices 7 and 8 of
                                // the first argument 5 are not sent by this row.
                                activity.mViewModel.writeBleActionWithOutDelay(5, 9, 3119)
                            }
                        )
                    }
                    SpacerH(height = 16)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        EcasBtn(
                            R.mipmap.ic_ecas_black_up,
                            R.mipmap.ic_ecas_black_up,
                            false,
                            {
                                // The second row uses 6 as the first argument, and its up and down
                                // buttons fill all four callback slots, so their indices run 1 to
                                // 4 and 5 to 8 with codes 3211 to 3218.
                                activity.mViewModel.writeBleActionWithDelay(6, 1, 3211)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(6, 2, 3212)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(6, 3, 3213)
                            },
                            {
                                activity.mViewModel.writeBleActionWithOutDelay(6, 4, 3214)
                            }
                        )
                        EcasBtn(
                            R.mipmap.ic_ecas_black_down,
                            R.mipmap.ic_ecas_black_down,
                            false,
                            {
                                activity.mViewModel.writeBleActionWithDelay(6, 5, 3215)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(6, 6, 3216)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(6, 7, 3217)
                            },
                            {
                                activity.mViewModel.writeBleActionWithOutDelay(6, 8, 3218)
                            }
                        )
                        EcasBtn(
                            R.mipmap.ic_ecas_red_stop,
                            R.mipmap.ic_ecas_red_stop,
                            false,
                            {
                                activity.mViewModel.writeBleActionWithDelay(6, 9, 3219)
                            },
                            {
                                // Index 10 is appended to the 321 prefix, giving 32110 and then
                                // 32111, so these codes are five digits long instead of continuing
                                // from 3219 by one.
                                activity.mViewModel.writeBleActionWithDelay(6, 10, 32110)
                            },
                            null,
                            {
                                activity.mViewModel.writeBleActionWithOutDelay(6, 11, 32111)
                            }
                        )
                    }
                } else {
                    // The else layout shows a fixed title in colour cl_041826, followed by fixed
                    // 58 dp and 76 dp spacers, so its spacing does not depend on the column's
                    // height.
                    Text(
                        text =  "后桥悬架控制",
                        color = cl_041826,
                        fontSize = 14.sp
                    )
                    SpacerH(height = 58)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ) {
                        EcasBtn(
                            R.mipmap.ic_ecas_black_up,
                            R.mipmap.ic_ecas_black_up,
                            false,
                            {
                                // With 3 as the first argument, these buttons send codes 3111 to
                                // 3118, which the first row of the other layout also sends; only
                                // the first argument differs between the two layouts.
                                activity.mViewModel.writeBleActionWithDelay(3, 1, 3111)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(3, 2, 3112)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(3, 3, 3113)
                            },
                            {
                                activity.mViewModel.writeBleActionWithOutDelay(3, 4, 3114)
                            }
                        )
                        EcasBtn(
                            R.mipmap.ic_ecas_black_down,
                            R.mipmap.ic_ecas_black_down,
                            false,
                            {
                                activity.mViewModel.writeBleActionWithDelay(3, 5, 3115)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(3, 6, 3116)
                            },
                            {
                                activity.mViewModel.writeBleActionWithDelay(3, 7, 3117)
                            },
                            {
                                activity.mViewModel.writeBleActionWithOutDelay(3, 8, 3118)
                            }
                        )
                    }
                    SpacerH(height = 76)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ) {
                        // 一键复位
                        EcasBtn(
                            R.mipmap.ic_ecas_restoration,
                            R.mipmap.ic_ecas_restoration,
                            activity.mViewModel.restLoading,
                            {},
                            {},
                            null,
                            {
                                // This is the only button whose boolean comes from the view model,
                                // restLoading, read on each recomposition; its final callback is
                                // its only action and sends (2, 5, 3413).
                                activity.mViewModel.writeBleActionWithOutDelay(2, 5, 3413)
                            }
                        )
                        EcasBtn(
                            R.mipmap.ic_ecas_red_stop,
                            R.mipmap.ic_ecas_red_stop,
                            false,
                            {},
                            {},
                            null,
                            {
                                // The stop button likewise acts only through its final callback,
                                // sending (3, 3, 3416).
                                activity.mViewModel.writeBleActionWithOutDelay(3, 3, 3416)
                            }
                        )
                    }
                }
            }
        }
        // A changed hash after the constraints are declared means this pass altered the scope's
        // helpers; SideEffect then runs onHelpersChanged once the composition is applied, not
        // while composing.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
