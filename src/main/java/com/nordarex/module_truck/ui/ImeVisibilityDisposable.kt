/*
 * Removes the global layout listener when the Compose effect is disposed, so the shared visibility
 * state stops being updated afterwards.
 */
package com.nordarex.module_truck.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

internal class ImeVisibilityDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
