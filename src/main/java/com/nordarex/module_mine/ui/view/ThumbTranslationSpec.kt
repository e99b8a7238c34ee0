/*
 * Gives the Dp animation of a Boolean transition its spec: every segment, in either direction,
 * gets a low-stiffness spring with default damping, so the thumb moves slowly.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.Dp

internal object ThumbTranslationSpec : (Transition.Segment<Boolean>) -> FiniteAnimationSpec<Dp> {
    override fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Dp> {
        return spring(
            stiffness = androidx.compose.animation.core.Spring.StiffnessLow,
        )
    }
}
