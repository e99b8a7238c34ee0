/*
 * Bottom-anchored dialog that asks the user to unlock or lock a door and forwards the choice to
 * callbacks supplied by the caller. The companion's show creates the dialog, stores the three
 * lambdas and configures it so that neither back nor an outside touch cancels it, then attaches it
 * to the top activity. onCreateView returns a ComposeView that renders LockContralView. Both
 * action buttons read shared loading flags from Constans; while either flag is set, a tap shows a
 * toast instead of running a callback.
 */
package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.components.TruckItemAction
import com.nordarex.module_truck.ui.other.Constans

class LockContralDialog : BaseDialogHelper() {
    /**
     * The callbacks default to no-ops, and show replaces all three before the dialog is displayed.
     */
    var openDoor: () -> Unit = {}
    var closeDoor: () -> Unit = {}
    var dismiss: () -> Unit = {}


    companion object {
        private var isShow: Boolean = false
        fun show(openDoor: () -> Unit, closeDoor: () -> Unit, dismiss: () -> Unit) {
            val dialog = LockContralDialog().apply {
                this.closeDoor = closeDoor
                this.openDoor = openDoor
                this.dismiss = dismiss
            }
            // Back and outside taps are disabled, so the close icon is the only dismissal path in
            // this view.
            dialog.setCanceledBack(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setY(32)
            // The topmost activity must be a FragmentActivity, otherwise this cast throws.
            dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    @Preview
    @Composable
    fun LockContralView() {
        // Padding placed before clip acts as an outer 16dp margin around the white rounded card.
        // The second padding insets the content inside the card.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(250.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            val (title, close, row) = createRefs()
            DwText(
                text = "请选择门锁操作",
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    // Linking the title's top and bottom to the close icon centres the text
                    // vertically on the icon.
                    top.linkTo(close.top)
                    bottom.linkTo(close.bottom)
                },
            )
            ImageCompose(
                R.mipmap.ic_dialog_close,
                modifier = Modifier
                    .constrainAs(close) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .click(click = {
                        dismiss()
                        dismiss.invoke()
                    })
            )

            Row(
                modifier = Modifier
                    .constrainAs(row) {
                        // The row is placed a fixed 84dp below the card's top, independent of the
                        // title's height.
                        top.linkTo(parent.top, 84.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                content = {
                    TruckItemAction(
                        "解锁",
                        R.mipmap.ic_truck_doorlock_open_def,
                        R.mipmap.ic_truck_doorlock_open_def,
                        changed = false,
                        loading = Constans.openDoorLoading,
                        onClick = {
                            if (!Constans.openDoorLoading && !Constans.closeDoorLoading) {
                                // Both flags are checked, so no new command starts while either is
                                // pending. For example, with closeDoorLoading true, tapping unlock
                                // shows controlLoadingTip and openDoor is not called.
                                openDoor()
                            } else {
                                ToastHelper.show(Constans.controlLoadingTip)
                            }
                        },
                    )
                    TruckItemAction(
                        "闭锁",
                        R.mipmap.ic_truck_doorlock_def,
                        R.mipmap.ic_truck_doorlock_def,
                        changed = false,
                        loading = Constans.closeDoorLoading,
                        onClick = {
                            if (!Constans.openDoorLoading && !Constans.closeDoorLoading) {
                                // Uses the same guard as unlock, so the two commands cannot
                                // overlap in either order.
                                closeDoor()
                            } else {
                                ToastHelper.show(Constans.controlLoadingTip)
                            }
                        },
                    )
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?
    ): ComposeView {
        // Passes this dialog as the first argument together with the content lambda that draws the
        // lock controls.
        return ComposeViewBindLife(this@LockContralDialog, content = {
            LockContralView()
        })
    }
}
