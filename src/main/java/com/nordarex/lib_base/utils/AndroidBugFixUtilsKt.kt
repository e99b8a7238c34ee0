@file:JvmName("AndroidBugFixUtilsKt")

package com.nordarex.lib_base.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner

/**
 * Makes this activity the decor view's lifecycle, ViewModelStore and saved-state owner. Any owner
 * already set is kept.
 */
fun ComponentActivity.setOwners() {
    window.decorView.let { decorView ->
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this)
        }

        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, this)
        }

        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            ViewTreeSavedStateRegistryOwner.set(decorView, this)
        }
    }
}
