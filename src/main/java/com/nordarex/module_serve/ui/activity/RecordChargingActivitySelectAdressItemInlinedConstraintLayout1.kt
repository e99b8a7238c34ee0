/*
 * Builds the content of the address row: a fixed label at the top left, a 26 dp map icon at the
 * end that runs RecordChargingActivitySelectAdressItem1OnClick, and a disabled, read-only
 * multi-line field between them that shows the address from Constans. On each composition it
 * resets the scope, creates three references again, and changes the composition source from
 * Unknown to Content. It then schedules
 * RecordChargingActivitySelectAdressItemInlinedConstraintLayout1Action as a side effect, which
 * stores a snapshot of the resulting constraints in the start and end states or sends it on the
 * channel.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.constant.Constans
import kotlinx.coroutines.channels.Channel

class RecordChargingActivitySelectAdressItemInlinedConstraintLayout1(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced; any other value already held is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        val refs = scope.createRefs()
        val alarmText1 = refs.component1()
        val alarmText2 = refs.component2()
        val checkIcon2 = refs.component3()
        val textSize = 15.sp
        DwText(
            "充电位置",
            cl_041826,
            scope.constrainAs(Modifier, alarmText1) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                start.linkTo(parent.start, margin = 16.dp)
                top.linkTo(parent.top, margin = 14.dp)
            },
            textSize
        )
        val dp = 26.dp
        // The icon is constrained only at its end, and the text field centers itself vertically on
        // it.
        ImageCompose(
            com.nordarex.module_serve.R.mipmap.ic_map_sel,
            scope
                .constrainAs(Modifier.size(dp), checkIcon2) {
                    end.linkTo(parent.end, margin = 16.dp)
                }
                .click(RecordChargingActivitySelectAdressItem1OnClick)
        )
        // A stored address always wins. If there is none, the placeholder literal shows unless the
        // focus flag is set, in which case the text is empty. For example, an empty address with
        // isAddressChoosedInMapFocused false gives the placeholder.
        val str = if (Constans.addressChoosedInMap.isNotEmpty()) {
            Constans.addressChoosedInMap
        } else if (!Constans.isAddressChoosedInMapFocused) {
            "请选择"
        } else {
            ""
        }
        val fieldWidth = 182.dp
        val sizeModifier = Modifier.width(fieldWidth).wrapContentHeight()
        // Focus changes on the field go to RecordChargingActivitySelectAdressItem1OnFocusChanged.
        val focusChangedModifier =
            sizeModifier.onFocusChanged(
                RecordChargingActivitySelectAdressItem1OnFocusChanged
            )
        // The constraints depend on the icon reference, so they are rebuilt only when it changes.
        val textFieldConstraints = remember<ConstrainScope.() -> Unit>(checkIcon2) {
            {
                start.linkTo(alarmText1.end, margin = 8.dp)
                // The width fills the space from the label's end to the icon's start, with an 8 dp
                // gap on each side.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
                bottom.linkTo(parent.bottom, 30.dp)
                end.linkTo(checkIcon2.start, margin = 8.dp)
                centerVerticallyTo(checkIcon2)
            }
        }
        // The field is disabled and read-only, so its text comes only from Constans through str
        // and never from typing.
        BasicTextField(
            value = str,
            onValueChange = RecordChargingActivitySelectAdressItem1OnValueChange,
            modifier = scope.constrainAs(focusChangedModifier, alarmText2, textFieldConstraints),
            enabled = false,
            readOnly = true,
            textStyle = TextStyle(
                color =
                    if (!TextUtils.isEmpty(Constans.addressChoosedInMap))
                        cl_041826
                    else
                        cl_939494,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            ),
            singleLine = false,
            maxLines = 3
        )
        // This runs after each successful composition, so the snapshot holds the constraints
        // declared above.
        SideEffect(
            effect =
                RecordChargingActivitySelectAdressItemInlinedConstraintLayout1Action(
                    scope,
                    start,
                    end,
                    channel
                )
        )
    }
}
