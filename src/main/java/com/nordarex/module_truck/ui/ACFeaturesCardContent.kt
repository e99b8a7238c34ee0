/*
 * Composes the air-conditioner card's three controls in a ConstraintLayout scope, then reports the
 * constraint set that results after each composition. It writes contentTracker so that any
 * measurement reading it runs again, clears the scope and creates three refs. It places a heat
 * item, a cold item and a round power button left to right. After composition it copies the
 * scope's container: the first copy fills both startSet and endSet, and later copies go to the
 * channel while both are set.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.AnimLoading
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.other.Constans
import kotlinx.coroutines.channels.Channel

/**
 * The instance is itself the composable content lambda, and every piece of layout state comes in
 * through the constructor, so each recomposition invokes the same object again.
 */
private class ACFeaturesCardContent(
    private val contentTracker: MutableState<Unit>, //用于规定如何进行重组的数据，在测量时被读取
    private val compositionSource: Ref<CompositionSource>, //记录Composition来源
    private val scope: ConstraintLayoutScope, //布局范围
    private val startSet: MutableState<RawConstraintSet?>, //用于动画过渡布局的开始/结束状态
    private val endSet: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val activity: AirConditionerActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit //在布局期间访问，以便在之后重新启动以进行重组
        // Content replaces only Unknown, so a source that was already recorded as something else
        // is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            //仅在Unknown情况下更新来源
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs keeps refs and constraints from the previous composition
        // from building up in the scope.
        scope.reset()
        // Destructuring order matters here: the first ref is the center one, and v_left and
        // v_right are the second and third.
        val (v_center, v_left, v_right) = scope.createRefs()


        v_left.also {
            // The heat item gets the two hot flags, its unselected and selected icons and the
            // label 速热, and it is linked between the parent start and the center ref.
            activity.ACFeaturesItem(
                Constans.hot_loading, Constans.hot_open,
                R.mipmap.ic_air_hot_unsel,
                R.mipmap.ic_air_hot_sel, "速热", scope.constrainAs(
                    (Modifier.click {
                        activity.mViewModel.ac_hot_action()
                    }), it
                ) {
                    start.linkTo(parent.start)
                    end.linkTo(v_center.start)
                }
            )
        }
        v_center.also {
            activity.ACFeaturesItem(
                Constans.cold_loading, Constans.cold_open,
                R.mipmap.ic_air_cold_unsel,
                R.mipmap.ic_air_cold_sel, "速冷", scope.constrainAs(
                    (Modifier.click {
                        activity.mViewModel.ac_cold_action()
                    }), it
                ) {
                    // Linking each side to a neighbour forms a horizontal chain of the three refs,
                    // and only the right button also pins top and bottom to the parent.
                    start.linkTo(v_left.end)
                    end.linkTo(v_right.start)

                }
            )
        }
        v_right.also {

            Box(
                modifier = scope.constrainAs(
                    (Modifier
                        .size(96.dp)
                        .clip(CircleShape)
                        .click {
                        activity.mViewModel.ac_open_click()
                    }), it
                ) {
                    start.linkTo(v_center.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },contentAlignment = Alignment.Center
            ){
                ImageCompose(
                    imgCompose = if(Constans.ac_open_state||Constans.ac_loading) {
                        R.mipmap.ic_truck_ac_open_bg
                    } else{
                        R.mipmap.ic_truck_ac_def_bg
                    }
                )
                // The power icon is dropped during loading, so only the loading animation sits in
                // the centre, and AnimLoading always receives the flag.
                if(Constans.ac_loading.not()){
                    Image(
                        painter = painterResource(if(Constans.ac_open_state) {R.mipmap.ic_truck_ac_open} else R.mipmap.ic_truck_ac_unsel),
                        contentDescription = ("空调开关"),
                    )
                }
                AnimLoading(loading = Constans.ac_loading, loadingIcon = com.nordarex.lib_common.R.mipmap.ic_loading_white, wSize = 24)
            }
        }

        // This runs after each committed composition, so the copy holds the constraints declared
        // just above.
        SideEffect {
            // Cloning means a later reset of the scope cannot change a set that has already been
            // stored or sent.
            val set = RawConstraintSet(scope.containerObject.clone())
            // startSet 和 endSet 总是相同的，除非正在动画改变
            // computing a new ConstraintSet
            if (startSet.value != null && endSet.value != null) {
                // 已经设置了一个完整的集合，这意味着正在进行动画，将其发送到通道进行处理
                channel.trySend(set)
            } else {
                // 初始的 ConstraintSet，无动画
                startSet.value = set
                // Both states now hold the same set, and that keeps them equal until an animation
                // changes one of them.
                endSet.value = startSet.value
            }
        }
    }
}
