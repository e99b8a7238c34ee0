/*
 * Shows a dialog anchored at the bottom of the screen that lists numbered levels from 1 to a given
 * end value, of which the user selects one. WindAdjustDialog.show copies the title, level count,
 * preselected level and callback onto a new dialog and shows it through the top activity's
 * fragment manager. onCreateView hosts windAdjustLayout in a ComposeView. Each WindAdjustItem
 * carries its own MutableState flag, and tapping a row clears every other flag. Confirm passes the
 * selected item's number to the callback if an item is selected, and cancel only closes.
 */
package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.clickState
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.module_truck.R
import com.nordarex.module_truck.cl_041825
import com.nordarex.module_truck.cl_0958f6
import com.nordarex.module_truck.cl_c4c4c4

class WindAdjustDialog : BaseDialogHelper() {
    /**
     * Number of levels offered; rows run from 1 to this value, and it must be at least 1 because
     * the layout calls last() on the list.
     */
    var endData = 3
    var title = ""
    /**
     * Level selected at first; the default 0 matches no row, so by default nothing is preselected.
     */
    var def = 0
    var block: (Int) -> Unit = {}


    companion object {
        fun show(
            title: String,
            endData: Int,
            def: Int,
            result: (Int) -> Unit
        ) {
            val dialog = WindAdjustDialog()
            dialog.def = def
            dialog.block = result
            dialog.title = title
            dialog.endData = endData

            dialog.canceledBack = true
            dialog.canceledOnTouchOutside = true
            dialog.width = .9f
            dialog.gravity = Gravity.BOTTOM
            dialog.animations = com.nordarex.lib_common.R.style.dialog_anim_bottom
            dialog.y = 32

            // Precondition: the top activity must be a FragmentActivity, otherwise the unchecked
            // cast throws.
            val mFragmentManager = (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
            dialog.show(mFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                windAdjustLayout(title, endData, def,
                    { dismiss() },
                    {
                        // The layout passes null when no row is selected, and then block is not
                        // called; for example, with def 0 and no tap, confirming just closes the
                        // dialog.
                        it?.num?.let { num -> block.invoke(num) }
                    }
                )
            }
        }
    }
}

@Preview
@Composable
fun windAdjustLayoutPreview() {
    windAdjustLayout("风量调节", 3,3, {}) {}
}

@Composable
fun windAdjustLayout(
    title: String,
    endData: Int,
    def: Int,
    colseBlock: () -> Unit,
    resultBlock: (WindAdjustItem?) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(bottom = 20.dp)
    ) {
        val (title_tv, list, divider, close_tv, confirm_tv) = createRefs()
        Text(text = title, Modifier.constrainAs(title_tv) {
            top.linkTo(parent.top, 20.dp)
            start.linkTo(parent.start, 16.dp)
        }, Color.Black, 17.sp)
        // The item list is rebuilt whenever this scope recomposes, and each flag starts from def;
        // endData 3 with def 2 gives items 1, 2 and 3 with only 2 selected.
        val data = mutableListOf<WindAdjustItem>()
        IntRange(1, endData).forEach {
            data.add(WindAdjustItem(it, mutableStateOf(it == def)))
        }
        // Hides the divider under the final row; last() throws NoSuchElementException on an empty
        // list, which happens when endData is below 1.
        data.last().showBottomLine=false
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(list) {
                top.linkTo(title_tv.bottom, 24.dp)
            }) {
            // A tap sets the flag to true for the tapped item only, matched by data-class equality
            // on distinct numbers, so after any tap exactly one row is selected and its icon
            // recomposes.
            itemsIndexed(data.toList()) { _, it ->
                windAdjustItem(it) {
                    data.forEach { item ->
                        item.isSelect.value = item == it
                    }
                }
            }
        }
        // A 1dp by 24dp bar centred 24dp below the list; it divides the button row and anchors
        // both buttons.
        Spacer(
            modifier = Modifier
                .size(1.dp, 24.dp)
                .background(cl_c4c4c4)
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(list.bottom, 24.dp)
                })
        // Cancel fills the space from the left edge to the bar at the bar's height and only closes
        // the dialog.
        Box(modifier = Modifier
            .click {
                colseBlock.invoke()
            }
            .constrainAs(close_tv) {
                start.linkTo(parent.start)
                end.linkTo(divider.start)
                top.linkTo(divider.top)
                bottom.linkTo(divider.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }, contentAlignment = Alignment.Center) {
            Text(text = "取消", color = cl_0958f6, fontSize = 16.sp)
        }
        // Confirm closes the dialog first, then passes the first item whose flag is set, or null
        // when none is.
        Box(modifier = Modifier
            .click {
                colseBlock.invoke()
                resultBlock.invoke(data.find { it.isSelect.value })
            }
            .constrainAs(confirm_tv) {
                start.linkTo(divider.start)
                end.linkTo(parent.end)
                top.linkTo(divider.top)
                bottom.linkTo(divider.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }, contentAlignment = Alignment.Center) {
            Text(text = "确定", color = cl_0958f6, fontSize = 16.sp)
        }

    }
}

@Composable
fun windAdjustItem(item: WindAdjustItem, click: () -> Unit) {
    // clickState on the whole column makes the row and its divider a single tap target.
    Column(
        modifier = Modifier.clickState { click.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "${item.num} 档", color = cl_041825, fontSize = 16.sp)
            // The icon follows the item's isSelect state, so changing that flag is enough to
            // redraw it.
            ImageCompose(
                if (item.isSelect.value) R.mipmap.ic_truck_wind_select else R.mipmap.ic_truck_wind_def,
                modifier = Modifier.size(24.dp)
            )
        }
        if (item.showBottomLine) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = cl_DEDEDE,
                thickness = 0.5.dp
            )
        }
    }
}
