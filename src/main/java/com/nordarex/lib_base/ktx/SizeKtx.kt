package com.nordarex.lib_base.ktx

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils

/**
 * dp to px on the app's display; the receiver (a screen or a fragment) only gives the call a
 * place.
 */
fun Any.dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

fun Any.px2dp(px: Int): Int = SizeUtils.px2dp(px.toFloat())

@JvmName("dp2pxOf")
fun dp2px(owner: Any, dp: Float): Int = owner.dp2px(dp)

@JvmName("px2dpOf")
fun px2dp(owner: Any, px: Int): Int = owner.px2dp(px)

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)
