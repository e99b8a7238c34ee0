/*
 * Declares a class whose companion exposes a no-argument transfer function.
 */
package com.nordarex.lib_base.utils

class SafetyUtils {
    companion object {
        fun transfer() {
        }
    }
}
