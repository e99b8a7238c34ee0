/*
 * Composes one fill-in row inside a constraint layout, with the title text on the first reference
 * and a single-line decimal field on the second, each positioned by its constraint lambda. The
 * field reads and writes the shared input holder through FillingItemValueChangeLambda. Each pass
 * writes contentTracker, the state that FillingItemMeasurePolicy reads, then rebuilds its
 * references from a reset scope. Finally it schedules FillingItemSetLambda to publish the
 * resulting constraints.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import kotlinx.coroutines.channels.Channel

/**
 * 填写项：标题与输入框的约束布局内容
 */
class FillingItemContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val title: String,
    private val input: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val fillInType: Int
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is upgraded to Content; any other recorded source stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset comes before createRefs so each pass creates its references afresh.
        scope.reset()
        val (createRefFor1, createRefFor2) = scope.createRefs()
        DwText(
            title,
            cl_041826,
            modifier = scope.constrainAs(Modifier, createRefFor1, FillingItemStartConstraintLambda),
            fontSize = 15.sp
        )

        // Text is drawn in cl_939494 while the input is empty and in cl_041826 once it has text.
        BasicTextField(
            input.element, FillingItemValueChangeLambda(input, fillInType),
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

        // SideEffect runs only after the pass commits, when the constraints above are recorded in
        // the scope.
        SideEffect(FillingItemSetLambda(scope, start, end, channel))
    }
}
