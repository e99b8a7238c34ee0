/*
 * A listener object taking a Boolean flag; invoking it does nothing, so the flag is discarded.
 */
package com.nordarex.iwall.helper

internal object OnConnectAction : (Boolean) -> Unit {
    override fun invoke(isActiveBreak: Boolean) {
        // 空实现
    }
}
