/*
 * Draws the bottom bar of the OTA update screen: a select-all toggle on the left and one or two
 * rounded buttons on the right. Every control reads its state from activity.mViewModel. hasData
 * gates the toggle and hasSelect gates the buttons: when a flag is false the control is dimmed to
 * 0.4 alpha and its tap does nothing. When selectPos is 1, an extra cancel button appears and the
 * right button's label changes.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_mine.R

/**
 * The suppression is needed because the reference iv_right_view uses underscores.
 */
@Suppress("LocalVariableName")
@Composable
private fun BottomView(
    activity: OTAUpdataActivity,
    allSelectClick: () -> Unit,
    cancleClick: () -> Unit,
    upgradeClick: () -> Unit
)  //底部预约和全选
{
    ConstraintLayout(
        Modifier.fillMaxWidth().height(52.dp).background(Color.White)
    ) {
        // The cancel reference is constrained only when selectPos is 1. The right button's
        // reference is the anchor for the cancel button.
        val (icSelect, tvCancleAppt, iv_right_view) = createRefs()
        Row(
            modifier = Modifier.alpha(if (!activity.mViewModel.hasData) 0.4f else 1f).click {
                if (activity.mViewModel.hasData) {
                    // allSelect is flipped before allSelectClick runs, so the callback sees the
                    // new value.
                    activity.mViewModel.allSelect = !activity.mViewModel.allSelect
                    allSelectClick.invoke()
                }
            }.constrainAs(icSelect) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start, 16.dp)
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The checked icon needs both hasData and allSelect to be true. For example, if
            // hasData is false, the icon stays unchecked even when allSelect is true.
            ImageCompose(
                if (!activity.mViewModel.hasData || !activity.mViewModel.allSelect) R.mipmap.ic_unsel else R.mipmap.ic_check,
                Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(7.dp))
            Text(
                text = "全选",
                color = cl_041826,
                fontSize = 15.sp,
            )
        }
        // When shown, this button sits 24dp left of the right button and is vertically centred in
        // the 52dp bar.
        if (activity.mViewModel.selectPos == 1) {
            BoxText(
                "取消预约", cl_0a59f7, 12.sp, modifier = Modifier
                    .alpha(if (!activity.mViewModel.hasSelect) 0.4f else 1f)
                    .size(80.dp, 28.dp)
                    .click {
                        if (activity.mViewModel.hasSelect) {
                            // cancleClick is passed to the dialog instead of being called here, so
                            // it runs only if the dialog invokes it.
                            BottomTwoBtDialog.show("确定是否取消车辆的OTA升级预约?") {
                                cancleClick.invoke()
                            }
                        }
                    }
                    .background(
                        cl_E7E8EA, RoundedCornerShape(14.dp)
                    )
                    .constrainAs(tvCancleAppt) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(iv_right_view.start, 24.dp)
                    }
            )
        }
        // Both labels call the same upgradeClick; only the text depends on selectPos.
        BoxText(
            if (activity.mViewModel.selectPos == 1) "修改预约" else "预约升级",
            cl_0a59f7,
            12.sp,
            modifier = Modifier
                .alpha(if (!activity.mViewModel.hasSelect) 0.4f else 1f)
                .size(80.dp, 28.dp)
                .click {
                    if (activity.mViewModel.hasSelect) {
                        upgradeClick.invoke()
                    }
                }
                .background(
                    cl_E7E8EA, RoundedCornerShape(14.dp)
                )
                .constrainAs(iv_right_view) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The 16dp end inset matches the 16dp start inset of the select-all row.
                    end.linkTo(parent.end, 16.dp)
                }
        )
    }
}
