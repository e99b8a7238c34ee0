/*
 * Draws the header and list body of the VIN selection dialog inside a ConstraintLayout scope. The
 * header is a title and a cancel text, placed by TitleConstraint and CancelConstraint. Below it is
 * a scrolling list whose items come from VinListContent. Each invocation signals a content change
 * through contentTracker and rebuilds the scope's references from scratch. It also compares the
 * scope's helper hash before and after, so onHelpersChanged fires only when the helper
 * declarations differ.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.lib_common.ui.compose.click

internal class SelectVinDialogItemCarDetailContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dialog: SelectVinDialog,
    private val dirty : Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the shared state invalidates any measure policy that reads it, as
        // ListItemMeasurePolicy does, so the layout is measured again after this content
        // recomposes.
        contentTracker.value = Unit
        // Captured before reset so that the comparison at the end reflects only the helpers
        // declared in this pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Refs are recreated after reset: content anchors the title and description anchors the
        // cancel text.
        val (content, description) = scope.createRefs()
        with(scope) {
            DwText(
                text = "车牌号/VIN",
                color = cl_ff000000,
                modifier = Modifier.constrainAs(content, TitleConstraint),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )

            //取消
            DwText(
                text = "取消",
                color = cl_0958F6,
                modifier = Modifier
                    .padding(10.dp)
                    .constrainAs(description, CancelConstraint)
                    .click(remember(dialog) { CancelClick(dialog = dialog) }),
                fontSize = 16.sp
            )
        }

        ///*****Vin列表列表*******///
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 49.dp, bottom = 79.dp),
            contentAlignment = Alignment.TopStart
        ) {
        // The content lambda is remembered on dialog alone, so a new dirty value with the same
        // dialog keeps the VinListContent built earlier; the Box padding leaves 49dp above the
        // list and 79dp below it.
        LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    content = remember(dialog) { VinListContent(dialog,dirty) },
                    userScrollEnabled = true
                )
        }
        // Helpers changed during this composition: let the layout know
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied, so the layout is
            // never notified mid-composition.
            SideEffect(onHelpersChanged)
        }
    }
}
