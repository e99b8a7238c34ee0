/*
 * Composes the same title and decimal field as FillingItemContentLambda but does not publish a
 * constraint set. Instead it compares the scope's helper hash before and after composing and calls
 * onHelpersChanged through a side effect when the two differ. Like the other content block, it
 * first writes contentTracker, the state that FillingItemMeasurePolicy reads while measuring.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import android.text.TextUtils
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref

class FillingItemHelpersLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val title: String,
    private val input: Ref.ObjectRef<String>,
    private val fillInType: Int
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // The hash is captured before reset, so it reflects the helpers from the previous pass,
        // which is what the later comparison needs.
        val helpers_hashcode = scope.helpersHashCode
        scope.reset()
        val (createRefFor1, createRefFor2) = scope.createRefs()
        DwText(
            title,
            cl_041826,
            modifier = scope.constrainAs(Modifier, createRefFor1, FillingItemStartConstraintLambda),
            fontSize = 15.sp
        )

        // TextUtils.isEmpty treats a zero-length input as empty, which picks the cl_939494 colour;
        // any other text uses cl_041826.
        BasicTextField(
            input.element,
            FillingItemValueChangeLambda(input, fillInType),
            modifier = scope.constrainAs(
                Modifier,
                createRefFor2,
                FillingItemEndConstraintLambda
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            textStyle = TextStyle(
                color = if (!TextUtils.isEmpty(input.element)) cl_041826 else cl_939494,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            ),
            decorationBox = FillingItemDecorationLambda(input)
        )

        // 辅助元素发生变化时通知外部
        if (scope.helpersHashCode != helpers_hashcode) {
            // Handing the callback to SideEffect defers it until composition succeeds, so the
            // outside is not notified from a pass that gets discarded.
            SideEffect(onHelpersChanged)
        }

    }
}
