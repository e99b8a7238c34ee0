/*
 * Builds a picture dialog's constraint-layout body: a white rounded column with take-photo and
 * choose-from-album rows, plus a separate cancel button below it. Each composition resets the
 * scope, recreates references and constraints, and schedules onHelpersChanged after composition if
 * the helpers hash changed. Row clicks launch on the shared coroutine scope, pass an option to the
 * dialog, wait, then dismiss it.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.click
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ConstraintLayoutContent constructor(private val contentTracker: MutableState<Unit>, private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val coroutineScope: Ref.ObjectRef<CoroutineScope>, private val dialog: PictureDialog) {
    @Composable
    fun Content(){
        // Writing the tracker marks this composition for a measure policy that reads the same
        // state during measure, such as ConstraintMeasurePolicy.
        contentTracker.value = Unit
        // Remember the helpers hash before resetting to detect changes during this composition
        val helpersHashCode = scope.helpersHashCode
        // Reset discards references and constraints from the previous pass, so createRefs and
        // constrainAs below rebuild them from scratch.
        scope.reset()
        val (refColumn, refCancel) = scope.createRefs()
        // The column reference is held in a Ref so the cancel button's constraint lambda can read
        // it.
        val refLayout = Ref.ObjectRef<ConstrainedLayoutReference>()
        refLayout.element = refColumn
        Column(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(16.dp)
                    )
                    .background(Color.White)
                    .constrainAs(refLayout.element) {
                        top.linkTo(parent.top)
                    }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BoxText(
                "拍照",
                cl_0958f6,
                19.sp, Modifier
                    .fillMaxWidth()
                    .height(59.dp)
                    .click {
                        // Row one passes option 1 and row two passes option 2; after block
                        // returns, the 300 ms delay runs before dismiss, so the dialog stays
                        // visible briefly.
                        coroutineScope.element.launch {
                            dialog.block(1)
                            delay(300)
                            dialog.dismiss()
                        }
                    }
            )
            Divider()
            BoxText(
                "从手机相册选择",
                cl_0958f6,
                19.sp, Modifier
                    .fillMaxWidth()
                    .height(59.dp)
                    .click {
                        coroutineScope.element.launch {
                            dialog.block(2)
                            delay(300)
                            dialog.dismiss()
                        }
                    }
            )
        }
        // Cancel dismisses at once without calling block, and sits 8 dp below the column's bottom.
        BoxText(
            "取消",
            cl_0958f6,
            19.sp, with(scope) {
                Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(16.dp)
                    )
                    .background(Color.White)
                    .click { dialog.dismiss() }
                    .height(59.dp)
                    .constrainAs(refCancel) {
                        top.linkTo(refLayout.element.bottom, margin = 8.dp)
                    }
            }
        )
        if ((scope.helpersHashCode != helpersHashCode)) {
            // SideEffect defers the callback until this composition is applied, so it does not run
            // for a discarded composition.
            SideEffect(onHelpersChanged)
        }
    }
}
