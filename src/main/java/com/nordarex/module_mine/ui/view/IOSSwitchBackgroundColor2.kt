/*
 * Supplies the Color animation spec for a Boolean transition. Every call returns the same spring
 * with stiffness 200 and ignores the segment, composer and int arguments.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

internal object IOSSwitchBackgroundColor2 : Function3<Transition.Segment<Boolean>, Composer?, Int, FiniteAnimationSpec<Color>> {

    override operator fun invoke(
        animateColor: Transition.Segment<Boolean>,
        composer: Composer?,
        i: Int
    ): FiniteAnimationSpec<Color> {
        // The segment is not read, so going from false to true and from true to false animate
        // alike.
        return spring(
            stiffness = 200.0f
        )
    }
}
