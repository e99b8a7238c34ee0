/*
 * Builds the content of a constraint layout for editing a vehicle name: a text field, a heading
 * below it, and a column of rule hints ending in a confirm button. Each run writes contentTracker,
 * resets the scope so createRefs starts fresh, and lays out the children. Text edits go into
 * textDelegate, and the button passes that state to the view model's clickConfirm. A SideEffect
 * built from the scope, start, end and channel is registered last.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.ui.view.InputDescItem
import com.nordarex.module_mine.ui.view.MyTextField
import com.nordarex.module_mine.ui.vm.VehicleDetailViewModel
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Any>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstrainedLayoutReference>,
    private val end: MutableState<ConstrainedLayoutReference>,
    private val channel: Channel<ConstrainedLayoutReference>,
    private val viewModel: VehicleDetailViewModel,
    private val name: String,
    private val textDelegate: MutableState<String>,
    private val isClick: State<Boolean>,
    private val vin: String,
    private val activity: ChangeCarNameActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // ConstraintLayoutMeasurePolicy reads this same state during measure, so this write ties
        // each run of the content to the next measure pass.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Cleared before createRefs so every recomposition builds its references and constraints
        // again from an empty scope.
        scope.reset()
        with(scope) {
            // Inside the constrainAs blocks below, start, end and top are the item's own anchors
            // and hide this class's start and end fields, which only reach the SideEffect.
            val (title, bottom, editText) = createRefs()
            // The error flag is true only when errorCarNameStr is non-empty. An empty string shows
            // no error, and any message raises the flag and is passed along as the text.
            MyTextField(
                name = name,
                textDelegate.value, !viewModel.errorCarNameStr.isEmpty(), viewModel.errorCarNameStr, Modifier.constrainAs(editText) {
                    start.linkTo(parent.start, 29.dp)
                    end.linkTo(parent.end, 29.dp)
                    top.linkTo(parent.top, 59.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(37.dp)
                },
                remember(textDelegate) {
                    {
                        textDelegate.value = ""
                    }
                }, remember(textDelegate) {
                    { newText: String ->
                        textDelegate.value = newText
                    }
                })

            // Anchored to the field's bottom edge, so moving the field also moves this heading and
            // the column chained under it.
            DwText(text = "车辆名称需满足以下要求：", fontWeight = FontWeight.Medium, color = cl_041825, modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start, 35.dp)
                top.linkTo(editText.bottom, 20.dp)

            })
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 34.dp)
                .constrainAs(bottom) {
                    start.linkTo(parent.start, 0.dp)
                    end.linkTo(parent.end, 0.dp)
                    width = Dimension.fillToConstraints
                    top.linkTo(title.bottom)
                }) {
                // These rows only display the naming rules; nothing here checks the text against
                // them.
                InputDescItem(text = "2-12个字符")
                Spacer(modifier = Modifier.height(10.dp))
                InputDescItem(text = "不能包含空格等特殊符号")
                Spacer(modifier = Modifier.height(10.dp))
                InputDescItem(text = "不能含有敏感词")
                Spacer(modifier = Modifier.height(35.dp))
                // The fill switches between cl_0a59f7 and cl_CBCBCB on isClick, but the click
                // handler is attached either way. clickConfirm receives the isClick state itself.
                Box(contentAlignment = Alignment.Center, modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(22.dp))
                    .background(if (isClick.value) cl_0a59f7 else cl_CBCBCB).click {
                        viewModel.clickConfirm(vin, isClick, textDelegate, activity)
                    }) {
                    DwText(text = "确定", color = Color.White, fontSize = 14.sp)
                }
            }

            SideEffect(ConstraintSideEffect(this@ConstraintLayoutContent.scope, start, end, channel))
        }
    }
}
