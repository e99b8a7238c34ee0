/*
 * Lays out a title text and a decimal number field inside a ConstraintLayout scope, as a
 * composable function object. Each call writes the shared contentTracker read by
 * FillingItemMeasurePolicy, marks the composition source as Content the first time, resets the
 * scope and creates two refs placed by TitleConstraints and InputConstraints. Text edits go to a
 * FillingItemInputChanged built from the activity and inputDelegate. After each applied
 * composition, a RawConstraintSet built from the scope's container either seeds both start and end
 * or is sent through the channel.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_99000000
import kotlinx.coroutines.channels.Channel

class FillingItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val titleInlined: String,
    private val inputDelegate: MutableState<String>,
    private val activity: CreateJourneyActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writes the tracker state that FillingItemMeasurePolicy reads during measure, linking
        // this content's composition to measurement.
        contentTracker.value = Unit

        // Only a composition that still sees Unknown switches the source to Content; later
        // compositions leave the value as it is.
        if ( compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Update the constraint set
        scope.reset()
        // The ids of the composable are created by the ConstraintLayoutScope.

        val (title, input) = scope.createRefs()

        DwText(
            text = titleInlined,
            fontSize = 15.sp,
            color = cl_041826,
            modifier = with(scope) { Modifier.constrainAs(title, TitleConstraints) },
        )

        // Reading the state during composition subscribes this content to it, so a new value
        // recomposes it and feeds the text back into the field.
        val inputValue = inputDelegate.value

        // The remember call keyed on inputDelegate and activity reuses one callback across
        // recompositions and builds a new one only when either key changes.
        BasicTextField(
            modifier = with(scope) { Modifier.width(159.dp).constrainAs(input, InputConstraints) },
            value = inputValue,
            onValueChange = remember(
                key1 = inputDelegate,
                key2 = activity,
                calculation = { FillingItemInputChanged(activity, inputDelegate) }
            ),
            textStyle = TextStyle(
                color = cl_99000000,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal
            ),
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            decorationBox = { innerTextField ->
                FillingItemDecoration(inputDelegate)(innerTextField)
            }
        )

        // The first composition seeds start and end; later constraint sets go through the channel.
        SideEffect {
            // Runs inside SideEffect, so the set is built from the scope's container only after
            // the title and input have registered their constraints in this composition.
            val newConstraints = RawConstraintSet(scope.containerObject.clone())
            // Once both states are set, each later set goes through trySend, which returns at once
            // instead of suspending, as a SideEffect block is not a coroutine.
            if (start.value != null && end.value != null) {
                channel.trySend(newConstraints)
            } else {
                // On the first pass, start and end hold the same instance until a new set arrives
                // through the channel.
                start.value = newConstraints
                end.value = start.value
            }
        }

    }
}
