/*
 * Reads the subtitle alpha from the State on every call, not once at construction.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.State

internal class SubTitleAlpha(private val alpha: State<Float>) : () -> Float {
    override fun invoke(): Float {
        return alpha.value
    }
}
