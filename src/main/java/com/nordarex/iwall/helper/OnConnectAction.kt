package com.nordarex.iwall.helper

/**
 * No-op handler; the isActiveBreak flag is ignored.
 */
internal object OnConnectAction : (isActiveBreak: Boolean) -> Unit {
    override fun invoke(isActiveBreak: Boolean) {
        // 空实现
    }
}
