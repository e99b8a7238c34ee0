/*
 * Gives the activity's decor view tree its lifecycle, ViewModelStore and SavedStateRegistry
 * owners, setting the activity for each only when lookup finds none, so owners already present are
 * kept. JvmName fixes the Java class name as AndroidBugFixUtilsKt.
 */
@file:JvmName("AndroidBugFixUtilsKt")

package com.nordarex.lib_base.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

fun ComponentActivity.setOwners() {
    window.decorView.let { decorView ->
        if (decorView.findViewTreeLifecycleOwner() == null) {
            decorView.setViewTreeLifecycleOwner(this)
        }

        if (decorView.findViewTreeViewModelStoreOwner() == null) {
            decorView.setViewTreeViewModelStoreOwner(this)
        }

        if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
            decorView.setViewTreeSavedStateRegistryOwner(this)
        }
    }
}
