/*
 * Builds the body of a two-option selection dialog inside a ConstraintLayout scope: a bold title,
 * a list of two tappable rows, and cancel and confirm buttons split by a thin vertical line.
 * Tapping a row writes 1 or 2 into the shared selectType state, and each row's icon is read from
 * that same state. Confirm hands the current selection and the coroutine scope to the dialog,
 * while cancel only dismisses it. Constraint refs are recreated on every composition: the helpers
 * hash is captured, the scope is reset, refs are created, and the hash is compared afterwards to
 * fire onHelpersChanged.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_D8D8D8
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.click

import kotlinx.coroutines.CoroutineScope

@Suppress("NAME_SHADOWING")
@Composable
fun ConstraintLayoutScope.IdentityDialogContent(
    contentTracker: MutableState<Unit>,
    onHelpersChanged: () -> Unit ,
    selectType: MutableState<Int>,
    dialog: IdentityDialog,
    scope: CoroutineScope,
) {
    // Writes the shared tracker state every time this content composes, before any refs are
    // created.
    contentTracker.value = Unit
    // Captures the hash before reset() and layout so that the comparison at the end detects helper
    // changes made during this composition.
    val helpersHashCode = this.helpersHashCode
    // Clears refs from the previous composition, so it must run before createRefs(); otherwise
    // stale references would accumulate.
    reset()
    val (title, list, divider, cancel, confirm) = createRefs()
    Text(
        text = "切换身份", modifier = Modifier.constrainAs(title) {
        top.linkTo(parent.top, 20.dp)
        start.linkTo(parent.start, 16.dp)
    },
        color = Color.Black,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .constrainAs(list) {
                top.linkTo(title.bottom, 24.dp)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The remember keyed on selectType keeps the same click lambda across recompositions until
        // a different state object is passed in.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .click(remember(selectType) { { selectType.value = 1 } })
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = "车主")
            // With a selection of 1 this icon is selected and the second row's icon is not; any
            // other value, such as 0, leaves both rows unselected.
            ImageCompose(
                if (selectType.value == 1) R.mipmap.ic_clause_sel else R.mipmap.ic_clause_unsel)
        }
        Divider(
            color = cl_D8D8D8, thickness = 0.5.dp,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .click(remember(selectType) { { selectType.value = 2 } })
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = "司机")
            ImageCompose(
                if (selectType.value == 2) R.mipmap.ic_clause_sel else R.mipmap.ic_clause_unsel)
        }
    }
    // This 1×24 dp grey bar below the list is the anchor for both buttons, which centre vertically
    // on it and split the width at it.
    Spacer(
        Modifier
            .size(width = 1.dp, height = 24.dp)
            .background(cl_c4c4c4)
            .constrainAs(divider) {
                top.linkTo(list.bottom)
                centerHorizontallyTo(parent)
            }
    )
    // Cancel only dismisses the dialog and never reads selectType.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .click { dialog.dismiss() }
            .constrainAs(cancel) {
                centerVerticallyTo(divider)
                start.linkTo(parent.start)
                end.linkTo(divider.start)
            }
    ) {
        Text(text = "取消", color = cl_0958f6, fontSize = 16.sp)
    }
    // selectType.value is read at click time, so confirm sends whichever row was tapped last.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .click { dialog.onConfirm(scope, selectType.value) }
            .constrainAs(confirm) {
                centerVerticallyTo(divider)
                start.linkTo(divider.end)
                end.linkTo(parent.end)
            }
    ) {
        Text(text = "确定", color = cl_0958f6, fontSize = 16.sp)
    }
    // Re-run the helper callback when the constraint helpers changed during this composition
    if (this.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
