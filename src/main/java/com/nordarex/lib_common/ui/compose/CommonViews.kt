/*
 * Small shared Compose pieces: icons and images without content descriptions, a hairline divider,
 * an empty-state column, a full-width rounded button, and a press indication. The empty state
 * draws its picture through ImageCompose, so an id of 0 there keeps the space empty.
 * DefaultDebugIndication is a single shared object. Its corner radius is a global setting, read
 * when each press node is created. Each node counts presses from its interaction source to decide
 * whether to draw the shade.
 */
package com.nordarex.lib_common.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import kotlinx.coroutines.launch

/**
 * contentDescription is null, so accessibility services skip these icons. A Color.Unspecified tint
 * leaves the image's own colours.
 */
@Composable
fun DwIcon(imageVector: ImageVector, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    Icon(imageVector = imageVector, contentDescription = null, modifier = modifier, tint = tint)

@Composable
fun DwIcon(painter: Painter, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    Icon(painter = painter, contentDescription = null, modifier = modifier, tint = tint)

/**
 * Unlike ImageCompose there is no check for 0, so res must name a drawable.
 */
@Composable
fun ResImage(@DrawableRes res: Int, modifier: Modifier = Modifier) =
    Image(painter = painterResource(id = res), contentDescription = null, modifier = modifier)

// A hairline divider
@Composable
fun Line(modifier: Modifier = Modifier, color: Color = cl_D8D8D8) =
    Spacer(modifier = modifier.height(0.5.dp).background(color))

// An empty list: the no-data picture with text under it
@Composable
fun EmptyView(
    text: String = "暂无数据",
    modifier: Modifier = Modifier,
    @DrawableRes noDataImgId: Int = R.mipmap.ic_no_data
) = Column(
    modifier = modifier.fillMaxWidth().padding(top = 100.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // An id of 0 keeps the empty 160 dp square so the text stays in place.
    ImageCompose(noDataImgId, Modifier.size(160.dp))
    Spacer(Modifier.size(12.dp))
    Text(text, color = cl_939494, fontSize = 14.sp)
}

// The empty state at the head of a list
@Composable
fun ListHeaderNoData(modifier: Modifier = Modifier, @DrawableRes noDataImgId: Int, text: String = "暂无数据") =
    EmptyView(text = text, modifier = modifier, noDataImgId = noDataImgId)

/**
 * The caller's modifier comes before fillMaxWidth, so a width or padding set there bounds the
 * fill.
 */
@Composable
fun CommonButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = cl_0A59F7, contentColor = Color.White)
    ) {
        Text(text, fontSize = 16.sp)
    }

/**
 * Press feedback of clickState: a light rounded shade over the element while it is held.
 */
object DefaultDebugIndication : IndicationNodeFactory {
    /**
     * Read only when create runs, so a new radius affects nodes made afterwards, never those
     * already attached.
     */
    private var cornerRadius = 0f

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
    }

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        PressedShadeNode(interactionSource, cornerRadius)

    /**
     * Identity equality makes this single object always equal to itself, so Compose keeps existing
     * nodes across recompositions, even after setCornerRadius.
     */
    override fun equals(other: Any?) = other === this

    override fun hashCode() = javaClass.hashCode()

    private class PressedShadeNode(
        private val interactionSource: InteractionSource,
        private val radius: Float
    ) : Modifier.Node(), DrawModifierNode {
        // A count rather than a flag: overlapping presses each end with their own Release or
        // Cancel. For example, Press, Press, Release leaves 1, so the shade stays.
        private var pressCount = 0

        override fun onAttach() {
            // coroutineScope belongs to the node and is cancelled when it detaches, which ends the
            // collection.
            coroutineScope.launch {
                interactionSource.interactions.collect {
                    when (it) {
                        is PressInteraction.Press -> pressCount++
                        is PressInteraction.Release, is PressInteraction.Cancel -> pressCount--
                    }
                    // Redraws after every interaction, including kinds not matched above, which
                    // leave the count unchanged.
                    invalidateDraw()
                }
            }
        }

        override fun ContentDrawScope.draw() {
            drawContent()
            if (pressCount > 0) {
                // An alpha of 0x1A is about 10% black, drawn after drawContent so it lies over the
                // content across the node's whole size.
                drawRoundRect(Color(0x1A000000), cornerRadius = CornerRadius(radius))
            }
        }
    }
}
