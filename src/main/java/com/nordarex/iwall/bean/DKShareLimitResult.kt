package com.nordarex.iwall.bean

/**
 * The counts are stored as given; available is never recomputed here.
 */
data class DKShareLimitResult(
    val maxAmount: Int, // 最大 可共享数量
    val useAmount: Int, // 已用数量
    val available: Int, // 剩余可共享数量
    val code: Int,
    val msg: String
)
