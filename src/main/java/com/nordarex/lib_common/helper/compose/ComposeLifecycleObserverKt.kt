/*
 * Supplies composables with a ComposeLifecycleObserver that is added to the current LifecycleOwner
 * when the effect starts and removed when it is disposed.
 */
@file:JvmName("ComposeLifecycleObserverKt")

package com.nordarex.lib_common.helper.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun rememberLifecycle(): ComposeLifecycleObserver {
    val observer = ComposeLifecycleObserver()
    val owner = LocalLifecycleOwner.current

    DisposableEffect("lifecycle") {
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
    // Remembered per owner, so recompositions return the instance from the first composition,
    // which is the one the constant-keyed effect registered.
    return remember(LocalLifecycleOwner.current) {
        observer
    }
}
