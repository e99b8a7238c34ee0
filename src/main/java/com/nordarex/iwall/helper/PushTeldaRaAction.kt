/*
 * A parameterless action object whose invoke does nothing.
 */
package com.nordarex.iwall.helper

internal object PushTeldaRaAction : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
