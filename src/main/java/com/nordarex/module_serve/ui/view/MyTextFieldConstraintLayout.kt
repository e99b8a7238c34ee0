/*
 * Builds the contents of a single-line search field inside a constraint layout: a text field with
 * a hint, an optional delete icon and a keyboard search action. Each composition resets the layout
 * scope, creates fresh references, constrains both children and then snapshots the resulting
 * constraints. The first snapshot is stored in both start and end; later ones are sent into the
 * channel, so both states must be null before the first composition. Edits go out through
 * onValueChange, and the same handler sets showDel, which decides whether the delete icon is
 * composed.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import kotlinx.coroutines.channels.Channel

internal class MyTextFieldConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val focusRequester: FocusRequester,
    private val searchClick: () -> Unit,
    private val text: String,
    private val maxLength: Int,
    private val onValueChange: (String) -> Unit,
    private val showDel: MutableState<Boolean>,
    private val textFieldEnabled: Boolean,
    private val keyboardOptions: KeyboardOptions,
    private val delClick: () -> Unit,
    private val hintText: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced; a source that is already recorded is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before createRefs keeps references and constraints from the previous
        // composition from piling up.
        scope.reset()
        val (search, del) = scope.createRefs()
        val textFieldModifier = with(scope) {
            Modifier
                .focusRequester(focusRequester = focusRequester)
                .background(Color.Transparent)
                .fillMaxSize()
                .constrainAs(search) {
                    // Linking only top and bottom centres the field vertically in the parent,
                    // while fillMaxSize gives it its width.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        }
        // When NetworkUtils.isConnected() is false, a toast is shown and searchClick is not called.
        val onSearch = KeyboardActions(onSearch = {
            if (NetworkUtils.isConnected()) {
                searchClick()
            } else {
                ToastHelper.show("网络异常，请检查网络设置")
            }
        })
        // Input longer than maxLength is not passed on, yet showDel is still set from it. For
        // example, with maxLength 11, a 12-character string is dropped and text stays unchanged,
        // but showDel becomes true.
        BasicTextField(
            value = text,
            modifier = textFieldModifier,
            onValueChange = {
                if (it.length <= maxLength) onValueChange(it)
                showDel.value = it.isNotEmpty()
            },
            enabled = textFieldEnabled,
            keyboardOptions = keyboardOptions,
            keyboardActions = onSearch,
            maxLines = 1,
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The hint is checked against the text parameter, not the field's inner value,
                    // so it goes away only once the caller passes back non-empty text.
                    if (text.isEmpty()) {
                        Text(
                            text = hintText,
                            color = cl_939494,
                            fontSize = 14.sp

                        )
                    }
                    // The inner field is drawn after the hint, so it sits on top of the hint
                    // inside the Box.
                    innerTextField()
                }
            })
        if (showDel.value) {
            ImageCompose(
                id = R.mipmap.ic_del,
                modifier = with(scope) {
                    // The icon is clickable and is placed by MyTextFieldDelConstrain, which gets
                    // the field's reference to position against.
                    Modifier.click { delClick() }.constrainAs(
                        ref = del,
                        constrainBlock = MyTextFieldDelConstrain(
                            search
                        )
                    )
                }
            )
        }
        SideEffect {
            // Cloning the container object captures the constraints built in this composition as
            // their own RawConstraintSet.
            val set = RawConstraintSet(scope.containerObject.clone())
            // Once both states hold a set, each later snapshot goes to the channel through
            // trySend, which does not suspend inside the SideEffect.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                // On the first pass both states get the same set, so start and end are equal until
                // other code changes them.
                start.value = set
                end.value = start.value
            }
        }
    }
}
