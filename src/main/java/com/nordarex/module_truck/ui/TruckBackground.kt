/*
 * Draws the truck background image at full width. It fades as bgAlpha rises and shifts up by the
 * scroll offset, so it moves with the scrolled content.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.module_truck.R
import kotlin.jvm.internal.Ref.ObjectRef

internal class TruckBackground(private val scrollState: ObjectRef<ScrollState>, private val bgAlpha: State<Float>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Opacity is the inverse of bgAlpha: 0.3 gives 0.7, and a bgAlpha of 1 makes the image
        // fully transparent.
        val alphaValue = 1 - bgAlpha.value
        // ScrollState.value is in pixels, and px2dp converts it for use as a dp offset; for
        // example, 300 px at density 3 gives 100 dp.
        val top = SizeUtils.px2dp(scrollState.element.value.toFloat())
        // The negative y offset moves the image up by the scrolled distance, and absoluteOffset
        // ignores layout direction.
        ImageCompose(R.mipmap.ic_truck_bg, Modifier.fillMaxWidth().alpha(alphaValue).absoluteOffset(0.dp, -top.dp))
    }
}
