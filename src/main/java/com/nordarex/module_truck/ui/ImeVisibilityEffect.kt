/*
 * Tracks soft keyboard visibility in a Compose MutableState. Used as a DisposableEffect body, it
 * registers a global layout listener that recomputes visibility after each layout pass, and it
 * returns a disposable that removes that same listener.
 */
package com.nordarex.module_truck.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class ImeVisibilityEffect(
    private val view: View,
    private val isImeVisible: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

    private fun updateImeVisibility(view: View, isImeVisible: MutableState<Boolean>) {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)

        val screenHeight = view.rootView.height
        // This is the height hidden below the visible frame; for example, a 2000 px root with
        // frame bottom 1400 gives 600, which is over the 300 threshold, so the keyboard counts as
        // visible.
        val keypadHeight = screenHeight - r.bottom
        // The keyboard counts as shown when it covers more than 15% of the root view height
        val isVisible = keypadHeight > screenHeight * 0.15
        isImeVisible.value = isVisible
    }

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            updateImeVisibility(view, isImeVisible)
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return ImeVisibilityDisposable(view, listener)
    }
}
