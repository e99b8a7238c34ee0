/*
 * Wraps the subtitle alpha state in a lambda, so its value is read only on each call.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.State

private class VirtualTruckSubTitleAlpha(
    private val subTitleAlpha: State<Float>,
) : () -> Float {
    override fun invoke(): Float =
        subTitleAlpha.value
}
