// Stand-in for the Kotlin utilities library (not served here): the application, a class-name log
// tag and px to dp.
package com.dylanc.longan

import android.app.Application
import com.blankj.utilcode.util.Utils

val application: Application
    get() = Utils.getApp()

val Any.TAG: String
    @JvmName("tagOf") get() = javaClass.simpleName

fun getTAG(any: Any): String = any.TAG

fun Float.pxToDp(): Int = (this / application.resources.displayMetrics.density + 0.5f).toInt()

@JvmName("pxToDpOf")
fun pxToDp(px: Float): Int = px.pxToDp()
