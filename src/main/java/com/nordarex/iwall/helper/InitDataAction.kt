/*
 * A parameterless action object that does nothing but call DKHelper.useBleKey when invoked.
 */
package com.nordarex.iwall.helper

/**
 * 初始化数据和车钥匙
 */
internal object InitDataAction : () -> Unit {
    override fun invoke() {
        DKHelper.useBleKey()
    }
}
