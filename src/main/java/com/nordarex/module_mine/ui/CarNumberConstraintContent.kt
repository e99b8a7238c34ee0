/*
 * Builds a car-number entry form inside a ConstraintLayoutScope: a 54dp row with a clickable
 * address label and icon, a text field, a divider and a confirm button, each attached to a ref
 * created afresh on every composition. Handlers come from onBoxClick, onInputChange, onInputFocus
 * and onConfirmClick, which receive the shared MutableState holders that the UI also renders.
 * After each composition a SideEffect clones the scope's collected constraints into a
 * RawConstraintSet, and either seeds start and end with it or sends it through channel.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_979797
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.view.MyTextField
import kotlinx.coroutines.channels.Channel

/**
 * All state comes in as constructor parameters, so invoke can be called as a composable. input,
 * textFieldEnabled and isClick must hold non-null values whenever invoke composes, because they
 * are read with !!, which throws otherwise.
 */
internal class CarNumberConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val input: MutableState<String?>,
    private val isClick: State<Boolean?>,
    private val activity: CarNumberActivity,
    private val address: MutableState<String?>,
    private val scopeRef: MutableState<ConstrainedLayoutReference?>,
    private val textFieldEnabled: MutableState<Boolean?>
) {
    @Composable
    operator fun invoke() {
        // This runs on every composition. ConstraintMeasurePolicy reads a state of this type
        // during measure, so when both hold the same object this write can invalidate the measure
        // pass.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source set elsewhere is kept across
        // recompositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        scope.apply {
            // Clears what the previous composition collected in the scope before refs are created,
            // so the constraints are rebuilt rather than appended to.
            reset()
            // The four refs come in creation order. clickAddressRef is attached to the Divider and
            // clickInputRef to the outer Row, so the constraint blocks below that take them refer
            // to those composables.
            val (clickAddressRef, clickInputRef, inputRef, confirmRef) = createRefs()
            Row(
                modifier = Modifier
                    .height(54.dp)
                    .constrainAs(
                        ref = clickInputRef,
                        constrainBlock = rowConstraints
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The address label and scan icon form one clickable target. onBoxClick receives
                // scopeRef, textFieldEnabled, activity and address.
                Row(
                    modifier = Modifier
                        .click(
                            onClick = onBoxClick(
                                scopeRef = scopeRef,
                                textFieldEnabled = textFieldEnabled,
                                activity = activity,
                                address = address
                            )
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DwText(
                        address.value,
                        cl_041826,
                        fontSize = 14.sp
                    )
                    ImageCompose(id = R.mipmap.ic_scanning_open, modifier = Modifier.size(24.dp))
                }
                Box(Modifier.size(1.dp, 12.dp).background(cl_979797))
                Spacer(Modifier.width(13.dp))
            }
            // remember keyed on input keeps the same callbacks across recompositions and rebuilds
            // them only when a different state holder is passed. maxLength caps entry at 7
            // characters, and the keyboard capitalizes characters.
            MyTextField(
                hint = "请输入车牌号",
                textField = input.value!!,
                onValueChange = remember(input) { onInputChange(input = input) },
                focusChanged = remember(input) { onInputFocus(input = input) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Characters
                ),
                enabled = textFieldEnabled.value!!,
                inputType = 0,
                maxLength = 7,
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(
                        ref = inputRef,
                        constrainBlock = inputConstraints(
                            clickAddressRef = clickAddressRef,
                            clickInputRef = clickInputRef
                        )
                    )
            )
            // The divider is constrained relative to the outer Row's ref, and the confirm button
            // is constrained to the divider, so the button's position follows it.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 34.dp)
                    .constrainAs(
                        ref = clickAddressRef,
                        constrainBlock = dividerConstraints(clickAddressRef = clickInputRef)
                    ), cl_c4c4c4
            )
            BoxText(
                text = "确定",
                fontSize = 14.sp,
                textColor = Color.White, modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(44.dp)
                    .click(
                        onClick = remember(isClick, activity, address, input) {
                            // Keyed on all four captured holders, so the click handler is rebuilt
                            // only if one of them is replaced.
                            onConfirmClick(
                                activity = activity,
                                isClick = isClick,
                                address = address,
                                input = input
                            )
                        }
                    )
                    .background(
                        color = if (isClick.value!!) {
                            // isClick is read during composition, so a change to it recomposes the
                            // button with the other color.
                            cl_0a59f7
                        } else {
                            cl_CBCBCB
                        },
                        shape = RoundedCornerShape(22.dp)
                    )
                    .constrainAs(
                        ref = confirmRef,
                        constrainBlock = confirmConstraints(
                            dividerRef = clickAddressRef
                        )
                    )
            )
        }
        // SideEffect runs after each composition commits, so the set holds the constraints
        // collected by the calls above.
        SideEffect {
            // Seed both sets on first composition, afterwards hand new sets to the layout
            val set = RawConstraintSet(this.scope.containerObject.clone())
            if (this.start.value == null || this.end.value == null) {
                this.start.value = set
                // end points to the same instance as start, so both begin equal.
                this.end.value = this.start.value
            } else {
                // trySend does not suspend inside the side effect, and whether the set is accepted
                // depends on the channel's capacity and receiver.
                channel.trySend(set)
            }
        }
    }
}
