/*
 * Builds an entry block inside a ConstraintLayout scope the caller supplies: an address row that
 * starts a scan, a text field beside it, a divider under them and a confirm button at the bottom.
 * The caller owns every state object, so the scan result, the typed input and the field's enabled
 * flag are read and written through shared MutableState. Each composition of Content resets the
 * scope, creates four fresh references and constrains the children top to bottom as row, divider,
 * button. It then compares the scope's helper hash with its value from before the reset and, if
 * the hash changed, notifies the caller after the composition commits.
 */
package com.nordarex.module_mine.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_979797
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.view.MyTextField
import kotlin.jvm.internal.Ref

/**
 * The class holds no state of its own; every property is a reference to state or callbacks that
 * the caller keeps alive across recompositions.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val input: MutableState<String>,
    private val isClick: State<Boolean>,
    private val activity: CarNumberActivity,
    private val address: MutableState<String>,
    private val scopeRef: Ref.ObjectRef<ActivityResultLauncher<Intent>?>,
    private val textFieldEnabled: MutableState<Boolean>,

    ) {
    @Composable
    fun Content() {
        // Writes the caller's tracker state at the start of every composition of this content.
        contentTracker.value = Unit
        // The hash is read before reset so it can be compared with the hash after the new
        // constraints are declared.
        val count = scope.helpersHashCode
        // Clears references and helpers from the previous pass so that createRefs below starts
        // from an empty scope on each recomposition.
        scope.reset()
        with(scope) {
            // Destructures four references: location is used by the divider, addressRow by the
            // first row, value by the text field and button by the confirm button.
            val ref = createRefs()
            val location = ref.component1()
            val addressRow = ref.component2()
            val value = ref.component3()
            val button = ref.component4()
            Row(
                Modifier
                    .height(54.dp)
                    .constrainAs(addressRow) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    //车位号 前缀字符
                    Row(
                        Modifier.click {
                            // The launcher sits in a Ref.ObjectRef; while it is null, a tap does
                            // nothing.
                            scopeRef.element?.let {
                                // The scan type follows the field's enabled flag. With the field
                                // enabled, a tap scans POSITIONS. A successful result disables the
                                // field and stores the result in address, so the next tap scans
                                // CARLICENSE.
                                activity.onOpen(
                                    it,
                                    if (textFieldEnabled.value) ScanningType.POSITIONS else ScanningType.CARLICENSE,
                                    successResult = {
                                        textFieldEnabled.value = false
                                        address.value = it
                                    })
                            }
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            //地址
                            DwText(
                                text = address.value,
                                color = cl_041826,
                                fontSize = 14.sp,
                            )
                            ImageCompose(
                                id = R.mipmap.ic_scanning_open, modifier = Modifier
                                    .size(24.dp)
                            )
                        },
                    )
                    Box(
                        modifier = Modifier
                            .size(1.dp, 12.dp)
                            .background(cl_979797)
                    )
                    Spacer(
                        modifier = Modifier
                            .width(13.dp)
                    )
                },
            )
            // A maxLength of 7 matches the length that InputLengthCheck treats as complete. The
            // keyboard capitalizes every character as it is typed.
            MyTextField(
                hint = "请输入车牌号",
                text = input.value,
                inputType = 0,
                enabled = textFieldEnabled.value,
                maxLength = 7,
                imeOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Text,
                ),
                onReset = remember(input) {
                    // Keyed on the input state, so the same action object is reused across
                    // recompositions until a different state object is passed in.
                    InputResetAction(input)
                },
                onValueChange = remember(input) {
                    InputChangeAction(input)
                },
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(value) {
                        // Placed right of the address row and vertically centred on it, with its
                        // end bound to the parent's end.
                        start.linkTo(addressRow.end)
                        end.linkTo(parent.end)
                        top.linkTo(addressRow.top)
                        bottom.linkTo(addressRow.bottom)
                        // The field keeps its own content width instead of stretching across the
                        // space between its start and end links.
                        width = Dimension.wrapContent
                    },
            )


            //分割线
            Divider(
                color = cl_c4c4c4,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 34.dp)
                    .constrainAs(location) {
                        start.linkTo(parent.start)
                        // Anchoring to the row's bottom, while the button anchors to this
                        // divider's bottom, sets the vertical order.
                        top.linkTo(addressRow.bottom)
                        width = Dimension.fillToConstraints
                    }
            )
            // The click modifier comes after the padding, so the horizontal padding is not
            // clickable. The fill turns blue only while isClick is true and is grey otherwise.
            BoxText(
                text = "确定",
                textColor = Color.White,
                fontSize = 14.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(44.dp)
                    .click(remember(isClick, activity, address, input) {
                        // Rebuilt only when the activity or one of the three state objects changes
                        // identity.
                        ConfirmAction(activity, isClick, address, input)
                    })
                    .background(
                        shape = RoundedCornerShape(22.dp),
                        color = if (isClick.value) cl_0a59f7 else cl_CBCBCB,
                    )
                    .constrainAs(button) {
                        start.linkTo(parent.start)
                        top.linkTo(location.bottom)
                        width = Dimension.fillToConstraints
                    }
            )
        }
        // Calling the callback inside SideEffect defers it until this composition commits, so it
        // never runs from a composition that is later discarded.
        if (count != scope.helpersHashCode) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
