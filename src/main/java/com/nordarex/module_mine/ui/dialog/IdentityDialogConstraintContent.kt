/*
 * Builds the body of a dialog inside a ConstraintLayout: a bold title, a column of two selectable
 * rows, a thin vertical bar, and cancel and confirm buttons placed against that bar. The shared
 * selectType state drives the rows: value 1 or 2 decides which row shows the selected icon. Each
 * composition records that content was composed, resets the scope, then declares the children. A
 * SideEffect afterwards hands the scope, the start and end states and the channel to
 * identityDialogSideEffect.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_D8D8D8
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.click
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.channels.Channel

/**
 * Holds the state the dialog's ConstraintLayout passes in and is invoked as its composable
 * content, so every field is read again on each recomposition.
 */
internal class IdentityDialogConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val channel: Channel<*>,
    private val selectType: MutableState<Int>,
    private val dialog: IdentityDialog,
    private val scopeRef: ObjectRef<*>
) {

    @Composable
    operator fun invoke() {
        // Content of the ConstraintLayout: mark the content as composed before laying out the children.
        contentTracker.value = Unit
        // Only Unknown is upgraded to Content; any other recorded source is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before references are created so constraints from the previous
        // composition do not carry over into this one.
        scope.reset()
        with(scope) {
            // The five references are destructured in declaration order, and each is bound to
            // exactly one child below.
            val (titleRef, selectTypeRefs, dividerRef, btnCancelRef, btnConfirmRef) = scope.createRefs()
            Text(
                text = "切换身份",
                modifier = Modifier.constrainAs(titleRef) {
                    layoutTitleConstraints()
                },
                fontSize = 17.sp,
                color = Color.Black,
                fontWeight = FontWeight.Bold
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .constrainAs(selectTypeRefs) {
                        layoutSelectRowConstraints(titleRef)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Keyed on the selectType state object, so the handler is rebuilt only when a
                // different MutableState is passed, not when its value changes.
                val onClick = remember(selectType) {
                    selectTypeClickOne(selectType)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click(onClick)
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "车主")
                    ImageCompose(
                        selectType.value.run {
                            if (this == 1) R.mipmap.ic_clause_sel
                            else R.mipmap.ic_clause_unsel
                        }
                    )
                }
                Divider(color = cl_D8D8D8, thickness = 0.5.dp)
                // Remembered with the same key as the first row's handler, so both handlers are
                // rebuilt together.
                val onClickTwo = remember(selectType) {
                    selectTypeClickTwo(selectType)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click(onClickTwo)
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "司机")
                    ImageCompose(
                        selectType.value.run {
                            // Mirrors the first row with 2, so at most one row appears selected
                            // and neither does for any other value.
                            if (this == 2) R.mipmap.ic_clause_sel
                            else R.mipmap.ic_clause_unsel
                        }
                    )
                }
            }

            // The 1dp by 24dp bar is the anchor that both buttons constrain against, so moving it
            // moves both buttons.
            Spacer(
                modifier = Modifier
                    .size(1.dp, 24.dp)
                    .background(cl_c4c4c4)
                    .constrainAs(dividerRef) {
                        dividerConstraints(selectTypeRefs)
                    }
            )

            Box(
                modifier = Modifier
                    .click(cancelClick(dialog))
                    .constrainAs(btnCancelRef) {
                        cancelConstraints(
                            dividerRef
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(text = "取消", color = cl_0958f6, fontSize = 16.sp)
            }

            Box(
                modifier = Modifier
                    .click(confirmClick(dialog, scopeRef, selectType))
                    .constrainAs(btnConfirmRef) {
                        confirmConstraints(
                            dividerRef
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(text = "确定", color = cl_0958f6, fontSize = 16.sp)
            }
        }

        // SideEffect runs after each successful composition, so the handed-over scope already
        // holds the constraints declared above.
        SideEffect(
            identityDialogSideEffect(
                scope,
                start,
                end,
                channel
            )
        )
    }
}
