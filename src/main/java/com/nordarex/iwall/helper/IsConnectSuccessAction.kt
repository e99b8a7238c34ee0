/*
 * A connection-result listener object whose invoke ignores the Boolean it receives.
 */
package com.nordarex.iwall.helper

internal object IsConnectSuccessAction : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // 空实现
    }

}
