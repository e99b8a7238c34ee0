/*
 * Stores optional resume and destroy callbacks; each setter replaces the earlier one, and both
 * stay null until set.
 */
package com.nordarex.lib_common.helper

class lifecycleEventDsl {
    var onResume: (() -> Unit)? = null
    var onDestroy: (() -> Unit)? = null

    fun onResume(onResume: () -> Unit) {
        this.onResume = onResume
    }

    fun onDestroy(onDestroy: () -> Unit) {
        this.onDestroy = onDestroy
    }
}
