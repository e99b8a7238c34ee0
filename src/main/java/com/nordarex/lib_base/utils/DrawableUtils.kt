/*
 * Builds rounded-rectangle GradientDrawable backgrounds, either solid or a left-to-right gradient,
 * with one variant adding a stroke. Radii and stroke widths arrive in dp and are converted to
 * pixels.
 */
package com.nordarex.lib_base.utils

import android.graphics.drawable.GradientDrawable
import com.blankj.utilcode.util.SizeUtils
import kotlin.jvm.JvmStatic

class DrawableUtils {
    companion object {
        /**
         * 获取圆角背景drawable
         *
         * @param radius  圆角大小 dp
         * @return GradientDrawable
         */
        @JvmStatic
        fun getRoundBgDrawable(radius: Int, vararg color: Int): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // dp2px rounds to whole pixels; at density 2.0, radius 8 becomes 16 px.
            drawable.cornerRadius = SizeUtils.dp2px(radius.toFloat()).toFloat()
            // Two or more colours give a left-to-right linear gradient over all of them in order.
            // Exactly one gives a solid fill. None makes color[0] throw, so callers must pass at
            // least one.
            if (color.size >= 2) {
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                drawable.colors = color
            } else {
                drawable.setColor(color[0])
            }
            return drawable
        }



        /**
         * 获取带边框的圆角背景drawable
         *
         * @param radius  圆角大小 dp
         * @param strokeWidth 边框粗细 dp
         * @param strokeColor  边框颜色
         * @return GradientDrawable
         */
        @JvmStatic
        fun getRoundLineBgDrawable(radius: Int, strokeWidth: Float, strokeColor: Int, vararg solidColor: Int): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = SizeUtils.dp2px(radius.toFloat()).toFloat()
            // Stroke width is also rounded to whole pixels, e.g. 0.5 dp at density 3.0 gives 2 px.
            drawable.setStroke(SizeUtils.dp2px(strokeWidth), strokeColor)
            if (solidColor.size >= 2) {
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                drawable.colors = solidColor
            } else {
                drawable.setColor(solidColor[0])
            }
            return drawable
        }

    }
}
