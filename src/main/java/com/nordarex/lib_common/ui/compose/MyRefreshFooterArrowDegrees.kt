/*
 * Animation spec for footer-arrow rotation that gives every transition segment the same 500 ms
 * tween, whichever states it runs between.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

@Composable
private fun myRefreshFooterArrowDegrees(
    segment: Transition.Segment<Int>
): FiniteAnimationSpec<Float> = tween(durationMillis = 500)
