package com.nordarex.iwall.constants

/**
 * These are plain Int codes, not an enum, so unknown values pass unchecked.
 */
object BleState {
    //有效
    const val NORMAL = 1
    //冻结
    const val FROZEN = 2
    //取消
    const val CANCELLED = 3
    //未开通
    const val NOT_ACTIVATED = 4
    //未下载
    const val NOT_DOWNLOADED = 5
}
