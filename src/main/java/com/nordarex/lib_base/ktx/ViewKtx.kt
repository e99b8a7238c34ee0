package com.nordarex.lib_base.ktx

import android.view.View
import com.nordarex.lib_base.utils.DrawableUtils

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

fun View.getViewId(): Int = id

/**
 * Rounded background, radius in dp; two or more colours give a left-to-right gradient.
 */
fun View.setRoundBgDrawable(radius: Int, vararg color: Int) {
    background = DrawableUtils.getRoundBgDrawable(radius, *color)
}
