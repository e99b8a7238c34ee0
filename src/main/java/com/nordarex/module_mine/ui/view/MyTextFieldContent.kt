/*
 * Draws a one-line text field with a hint, an optional delete icon and a divider inside a
 * ConstraintLayoutScope, then publishes the resulting constraint set. Each run writes the tracker
 * state, resets the scope, creates fresh references and lays out the children. After the
 * composition is applied, a SideEffect takes a copy of the container's constraints. The first copy
 * fills both start and end. Later copies are sent through the channel instead, and the states are
 * left as they are.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.module_mine.R
import kotlinx.coroutines.channels.Channel

private class MyTextFieldContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val textFieldPadding: Int,
    private val text: String,
    private val maxLength: Int,
    private val onValueChange: (String) -> Unit,
    private val showDel: MutableState<Boolean>,
    private val textFieldEnabled: Boolean,
    private val keyboardOptions: KeyboardOptions,
    private val delClick: () -> Unit,
    private val hintText: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only the first run sets the source to Content, and any value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content
        // Resetting drops the constraints recorded by the previous pass, so each recomposition
        // builds the set from the references created below.
        scope.reset()
        scope.run {
            val (editText, ivDel, divider, _) = createRefs()
            val modifier =  Modifier
                .background(Color.Transparent)
                .fillMaxWidth()
                .padding(horizontal = textFieldPadding.dp)
                .height(54.dp)
                .constrainAs(editText){
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }

            BasicTextField(
                value = text,
                onValueChange = {
                    if (it.length<=maxLength){
                        onValueChange(it)
                    }
                    showDel.value = it.isNotEmpty()

                },
                modifier = modifier,
                enabled = textFieldEnabled,
                keyboardOptions = keyboardOptions,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {

                        // The hint depends on the text parameter, not on the field's own buffer,
                        // so it disappears only once the caller passes non-empty text back.
                        if (text.isEmpty()) {
                            Text(
                                text = hintText,
                                color = cl_939494,
                                fontSize = 14.sp
                            )
                        }
                        // The inner field is drawn after the hint, so typed text overlays it in
                        // the same Box.
                        innerTextField()
                    }
                }
            )

            // The delete icon is composed only while showDel is true. It is centred vertically on
            // the field and placed 10dp in from the field's end.
            if (showDel.value){
                ImageCompose(
                    id = R.mipmap.ic_min_del,
                    modifier = Modifier.click {
                        // Nothing here resets showDel, so clearing the text and hiding the icon
                        // are left to delClick.
                        delClick()
                    }.constrainAs(ivDel){
                        top.linkTo(editText.top)
                        bottom.linkTo(editText.bottom)
                        end.linkTo(editText.end, margin = 10.dp)
                    }
                )
            }

            Divider(
                color = cl_c4c4c4,
                thickness = 0.5.dp,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 34.dp)
                    .constrainAs(divider) {
                        // The divider sits directly under the field and is inset a fixed 34dp on
                        // each side, whatever textFieldPadding is.
                        top.linkTo(editText.bottom)
                    }
            )

            SideEffect {
                // A copy is taken so that later resets and rebuilds of the scope leave this
                // snapshot unchanged.
                val set = RawConstraintSet(containerObject.clone())
                // Start and end point to the same set only on the first run, so there is nothing
                // to move between yet. trySend does not suspend, and its result is not checked.
                if (start.value == null || end.value == null) {
                    start.value = set
                    end.value = start.value
                } else {
                    channel.trySend(set)
                }
            }
        }
    }
}
