/*
 * Shows a dialog anchored at the bottom of the screen where the user picks a whole number from 5
 * to 15 on a vertical scrolling wheel. RunTimeDialog.show puts the starting value and the callback
 * on a new dialog, sets its presentation options and shows it through the top activity's fragment
 * manager. onCreateView then hosts runTimeDialogLayout in a ComposeView. The layout keeps the
 * wheel's last reported index in a local variable. Confirm turns that index back into a value,
 * closes the dialog and passes the value to the callback, while cancel only closes.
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
import com.nordarex.lib_common.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.view.ScrollStringView
import com.nordarex.lib_common.ui.view.ScrollView
import com.nordarex.module_truck.cl_0958f6
import com.nordarex.module_truck.cl_DEDEDE
import com.nordarex.module_truck.cl_c4c4c4

class RunTimeDialog : BaseDialogHelper() {
    /**
     * Value the wheel starts on; it is found by its position in the 5..15 list, so a value outside
     * that range gives an index of -1.
     */
    var def = 3
    /**
     * Receives the confirmed value; the no-op default means a dialog built without show reports
     * nothing.
     */
    var block: (Int) -> Unit = {}


    companion object {
        fun show(
            def: Int,
            result: (Int) -> Unit
        ) {
            val dialog = RunTimeDialog()
            dialog.def = def
            dialog.block = result

            dialog.canceledBack = true
            dialog.canceledOnTouchOutside = true
            dialog.width = .9f
            dialog.gravity = Gravity.BOTTOM
            dialog.animations = R.style.dialog_anim_bottom
            dialog.y = 32

            // Precondition: the top activity must be a FragmentActivity, since the unchecked cast
            // throws otherwise, including when there is no top activity.
            val mFragmentManager = (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
            dialog.show(mFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (savedInstanceState != null) {
            // The start value and the callback are not kept across recreation, so the restored
            // copy is closed.
            dismiss()
            return null
        }
        // The composable reads def and block from the fragment's fields, so both must be set
        // before the view is created, which show does.
        return ComposeView(requireActivity()).apply {
            setContent {
                runTimeDialogLayout(
                    def,
                    { dismiss() }
                ) {
                    block.invoke(it)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun runTimeDialogLayoutPreview() {
    runTimeDialogLayout(3, {}, {})
}

@Composable
internal fun runTimeDialogLayout(
    def: Int,
    colseBlock: () -> Unit,
    resultBlock: (Int) -> Unit
) {
    // Values offered on the wheel are the eleven numbers 5 to 15, where value v sits at index v -
    // 5; for example, 10 is at index 5.
    val datas = (5..15).toList()
    // Index into datas that the wheel listener writes; it starts at 0, so confirming before any
    // selection callback has fired reports datas[0], which is 5.
    var selectPos = 0
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(bottom = 20.dp)
    ) {
        val (tvTitle, listv, vCenter, cancel, ok, divider1, divider2, minute) = createRefs()
        Text(
            text = "运行时间",
            modifier = Modifier.constrainAs(tvTitle) {
                top.linkTo(parent.top, 20.dp)
                start.linkTo(parent.start, 16.dp)
            },
            color = Color.Black,
            fontSize = 17.sp
        )
        // The wheel is a classic View: factory builds it once and installs the listener, and
        // update sets orientation, labels, text sizes, starting index and colours when the view is
        // created and again on later recompositions.
        AndroidView(
            factory = {
                ScrollStringView(Utils.getApp()).apply {
                    // Both callbacks store the reported element index in the same way.
                    setOnSelectedListener(object : ScrollView.OnSelectedListener {
                        override fun onSelected(view: ScrollView<*>?, element: Int) {
                            selectPos = element
                        }

                        override fun onInitiativeSelected(view: ScrollView<*>?, element: Int) {
                            selectPos = element
                        }
                    })
                }
            },
            modifier = Modifier
                .height(224.dp)
                .constrainAs(listv) {
                    top.linkTo(tvTitle.bottom)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                },
            update = {
                it.setHorizontal(false)
                it.setData(datas.map { it.toString() })
                it.setTextSizeRange(20, 24)
                it.setSelectedPosition(datas.indexOf(def))
                it.setColors(ColorUtils.string2Int("#0053ff"), ColorUtils.string2Int("#32424f"))
            },
        )
        // The two dividers sit 84dp in from the top and from the bottom of the 224dp wheel, which
        // leaves a 56dp band (224 - 2 × 84) framing the centre row.
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(divider1) {
                    top.linkTo(listv.top, 84.dp)
                },
            color = cl_DEDEDE,
            thickness = 0.5.dp
        )
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(divider2) {
                    bottom.linkTo(listv.bottom, 84.dp)
                },
            color = cl_DEDEDE,
            thickness = 0.5.dp
        )
        // The unit label is centred vertically on the wheel and placed 100dp in from its end edge.
        Text(
            text = "分钟",
            modifier = Modifier
                .constrainAs(minute) {
                    top.linkTo(listv.top)
                    end.linkTo(listv.end, 100.dp)
                    bottom.linkTo(listv.bottom)
                }
        )
        // A 1dp by 24dp grey bar, centred horizontally 24dp below the wheel, both separates the
        // two buttons and anchors them.
        Spacer(
            Modifier
                .size(1.dp, 24.dp)
                .background(cl_c4c4c4)
                .constrainAs(vCenter) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(listv.bottom, 24.dp)
                }
        )
        // Cancel spans from the left edge to the bar and takes the bar's 24dp height through
        // fillToConstraints; it only closes the dialog.
        Box(
            Modifier
                .click {
                    colseBlock()
                }
                .constrainAs(cancel) {
                    start.linkTo(parent.start)
                    end.linkTo(vCenter.start)
                    top.linkTo(vCenter.top)
                    bottom.linkTo(vCenter.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.Center
        ) {
            Text(text = "取消", color = cl_0958f6, fontSize = 16.sp)
        }
        // Confirm spans from the bar to the right edge; it closes the dialog, then maps the stored
        // index back to a value, so index 5 reports 10.
        Box(
            Modifier
                .click {
                    colseBlock()
                    resultBlock.invoke(datas[selectPos])
                }
                .constrainAs(ok) {
                    start.linkTo(vCenter.start)
                    end.linkTo(parent.end)
                    top.linkTo(vCenter.top)
                    bottom.linkTo(vCenter.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.Center
        ) {
            Text(text = "确定", color = cl_0958f6, fontSize = 16.sp)
        }
    }
}
