/*
 * Keeps two composable lambdas in mutable singleton fields, so every use shares one instance until
 * a field is reassigned: one forwards its arguments to VerificationCodeItem, the other draws the
 * dot used as AnimatedVisibility content.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsSecurityPassWordDialogKt {

    /**
     * The MutableState is handed over as the same object, so anything VerificationCodeItem writes
     * to it is seen by the caller.
     */
    internal var lambda_1: @Composable (Int, Boolean, MutableState<String>) -> Unit =
        { index, isFocused, content ->
            VerificationCodeItem(index, isFocused, content)
        }

    // 8dp circular dot
    internal var lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(Color(0xFF041826))
        )
    }
}
