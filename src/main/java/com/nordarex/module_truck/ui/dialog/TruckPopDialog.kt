/*
 * Shows a small drop-down menu dialog near the top-right corner of the current top activity,
 * offering three truck-control entries. The companion show() creates the dialog, stores the
 * caller's callback in block, makes it cancellable by back press and outside touch, positions it,
 * and shows it on the top activity's fragment manager. onCreateView returns a ComposeView that
 * draws the menu. Each item tap passes its index 0, 1 or 2 to block and then dismisses the dialog.
 */
package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.ui.compose.CommonTheme
import com.nordarex.lib_common.ui.compose.clickState
import com.nordarex.module_truck.R
import com.nordarex.module_truck.cl_F5F7F8
import com.nordarex.module_truck.cl_ff041826

/**
 * 控车 - 更多弹窗
 */
class TruckPopDialog : BaseDialogHelper() {

    /**
     * Defaults to a no-op, so a dialog shown without setting block ignores taps apart from
     * dismissing.
     */
    var block: (type: Int) -> Unit = {} // 0控车记录 1控车说明 2实时车况

    companion object {
        /**
         * Requires the top activity to be a FragmentActivity, otherwise the cast before show()
         * throws.
         */
        fun show(result: (Int)-> Unit){
            TruckPopDialog().apply {
                block = result // 点击回调
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.TOP or Gravity.RIGHT)
                setX(ConvertUtils.dp2px(15f))
                // The vertical offset is the status bar height plus 10dp, so the popup sits just
                // below the status bar rather than under it.
                setY(BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(10f))
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The compose tree is rebuilt from block at click time, so block is read when a tap
        // happens, not when the view is created.
        setContent {
            CommonTheme {
                TruckPopDialogLayout()
            }
        }
    }

    /**
     * The fixed 134dp width bounds the menu. End alignment keeps the triangle on the right edge
     * above the rounded body.
     */
    @Composable
    fun TruckPopDialogLayout() = Column(
        modifier = Modifier.width(134.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        ImageCompose(
            R.mipmap.ic_truck_pop_triangle,
            modifier = Modifier.padding(end = 13.dp))
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(cl_F5F7F8),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 4dp spacers at top and bottom pad the list inside the rounded background.
            Spacer(modifier = Modifier.height(4.dp))
            TruckPopItem(R.mipmap.ic_truck_pop_explain_door, "控车记录") {
                block.invoke(0)
            }
            TruckPopItem(R.mipmap.ic_truck_pop_c_desc, "控车说明") {
                block.invoke(1)
            }
            TruckPopItem(R.mipmap.ic_truck_pop_c_car_state, "实时车况") {
                block.invoke(2)
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
    }

    /**
     * Each row is 44dp tall and fills the menu width. The click runs itemclick before dismiss(),
     * so the callback fires while the dialog is still showing.
     */
    @Composable
    fun TruckPopItem(id: Int, text: String, itemclick: () -> Unit) =
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 6.dp)
            .clickState (
                click = {
                    itemclick.invoke()
                    dismiss()
                }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
        Spacer(modifier = Modifier.width(10.dp))
        ImageCompose(id, modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = text, fontSize = 14.sp, color = cl_ff041826)
    }


}
