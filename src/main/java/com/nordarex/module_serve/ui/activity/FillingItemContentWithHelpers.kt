/*
 * Lays out the same title and decimal input as FillingItemContent, with the same text callback and
 * decoration. Instead of tracking constraint sets, it compares the scope's helpersHashCode taken
 * before reset with its value after the children are composed. If the two differ, onHelpersChanged
 * is scheduled to run once this composition is applied. contentTracker is written on every call,
 * as in the other content class.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_99000000

class FillingItemContentWithHelpers(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val titleInlined: String,
    private val inputDelegate: MutableState<String>,
    private val activity: CreateJourneyActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writes the tracker state that FillingItemMeasurePolicy reads, so this content's
        // compositions are tied to measurement.
        contentTracker.value = Unit

        // Helpers hash before the content is composed, to detect changes afterwards.
        val helpersHashCode = scope.helpersHashCode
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

        // Reading the state here makes a new value recompose this content.
        val inputValue = inputDelegate.value

        // The callback is remembered on inputDelegate and activity, so recompositions do not
        // create a new FillingItemInputChanged.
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

        // For example, a hash of 17 before and 23 after means the helpers changed during this
        // composition, so the effect is registered; equal hashes register nothing.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied, so it does not
            // change state while composition is still running.
            SideEffect(onHelpersChanged)
        }
    }
}
