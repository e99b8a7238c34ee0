/*
 * A response listener taking a success flag and nullable bytes; invoking it ignores both.
 */
package com.nordarex.iwall.helper

internal object OnResponseDataBackAction : (Boolean, ByteArray?) -> Unit {
    override fun invoke(success: Boolean, bytes: ByteArray?) {
        // 空实现
    }
}
