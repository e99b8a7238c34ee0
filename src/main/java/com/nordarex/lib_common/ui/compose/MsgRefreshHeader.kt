/*
 * Draws the header of a swipe-refresh list from a MySwipeRefreshState. The state's refreshFlag
 * picks the status label and whether a spinning loading image or a still down-arrow image is
 * shown, and its indicatorOffset sets the header's opacity. Each value is read inside
 * derivedStateOf, so readers are told of a change only when the derived label, flag test or alpha
 * actually changes. While refreshing, an infinite transition turns the loading bitmap one full
 * circle every 3000 ms around the canvas center.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R

@Composable
fun MsgRefreshHeader(state: MySwipeRefreshState) {

    // Three flags get their own label; any other flag, such as a finished state, falls through to
    // the last label.
    val statusText by remember {
        derivedStateOf {
            when (state.refreshFlag) {
                SwipeStateFlag.TIPS_DOWN -> {
                    "下拉刷新"
                }
                SwipeStateFlag.REFRESHING -> {
                    "正在刷新数据…"
                }
                SwipeStateFlag.TIPS_RELEASE -> {
                    "松开立刻刷新数据…"
                }
                else -> {
                    "刷新完成"
                }
            }
        }
    }

    // Chooses between the rotating loading image and the still down-arrow image.
    val isRefreshing by remember {
        derivedStateOf { state.refreshFlag == SwipeStateFlag.REFRESHING }
    }

    // Opacity grows with pull distance: an offset equal to SizeUtils.dp2px(35f) gives 1, and half of it
    // gives 0.5.
    val alphaAnimCompose by remember {
        derivedStateOf { state.indicatorOffset.value / SizeUtils.dp2px(35f) }
    }

    // The box has a fixed 60dp height, and the alpha fades the icon and the text together.
    Box(
        modifier = Modifier
            .alpha(alpha = alphaAnimCompose)
            .fillMaxWidth()
            .height(60.dp),
        contentAlignment = Alignment.Center
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {

            // The infinite transition exists only while this branch is composed, so each new
            // refresh starts the rotation again from 0 degrees.
            if (isRefreshing) {

                //刷新旋转动画
                val infiniteTransition = rememberInfiniteTransition()
                // Linear easing gives a steady speed of 360 degrees over 3000 ms, which is 120
                // degrees per second; each cycle restarts at 0.
                val angle by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(3000, easing = LinearEasing)
                    )
                )


                val imgBitmap = ImageBitmap.imageResource(id = R.mipmap.ic_refresh_loading)

                Canvas(modifier = Modifier.size(32.dp)) {
                    val rotation = angle
                    // Rotating around the canvas center, here 16dp by 16dp, keeps the image
                    // turning in place.
                    val rotatePivot = this.center

                    withTransform(
                        {
                            rotate(rotation, rotatePivot)
                        }
                    ) {
                        // drawImage puts the bitmap at the top-left corner at its own pixel size,
                        // without scaling it to the 32dp canvas.
                        drawImage(
                            image = imgBitmap,
                        )
                    }
                }

            } else {
                ImageCompose(id = R.mipmap.ic_refresh_down)
            }

            // The label sits to the right of the icon, with 16dp of padding on each side.
            Text(
                text = statusText,
                modifier = Modifier
                    .wrapContentSize()
                    .clipToBounds()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                color = cl_939494,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )

        }
    }
}
