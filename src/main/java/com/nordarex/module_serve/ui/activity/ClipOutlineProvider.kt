package com.nordarex.module_serve.ui.activity

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.blankj.utilcode.util.SizeUtils

/**
 * Rounds a view's corners by radius dp; 0 gives square corners.
 */
internal class ClipOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, SizeUtils.dp2px(radius).toFloat())
    }
}
