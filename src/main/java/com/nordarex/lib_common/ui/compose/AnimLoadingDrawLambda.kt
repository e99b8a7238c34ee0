/*
 * Draws a bitmap rotated around the center of the draw area by the current value of a float state,
 * so the angle is read again on every draw.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class AnimLoadingDrawLambda(
    val rotation: State<Float>,
    val imageBitmap: ImageBitmap
) : (DrawScope) -> Unit {
    override fun invoke(contentDrawScope: DrawScope) {
        val pivot = contentDrawScope.center
        val drawContext = contentDrawScope.drawContext
        val previousSize = drawContext.size
        // Saving before the rotation and restoring after drawing keeps the rotation on this bitmap
        // only, so later drawing in the same scope is not rotated.
        drawContext.canvas.save()
        drawContext.transform.rotate(
            degrees = rotation.value,
            pivot = pivot
        )
        contentDrawScope.drawImage(image = imageBitmap)
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }
}
