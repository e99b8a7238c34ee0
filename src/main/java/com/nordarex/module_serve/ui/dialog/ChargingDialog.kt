/*
 * Shows a bottom-anchored Compose dialog that warns the user about the charging connection in one
 * of three phases. The `style` field is Compose state, so assigning DEF, START or END after the
 * dialog is shown recomposes the layout with that phase's title, description and tip text. Only
 * the DEF phase draws a divider and a cancel/confirm button pair, which call the replaceable
 * `leftClick` and `rightClick` lambdas. Callers go through `show`, which applies fixed window
 * settings, then the caller's configuration block, then attaches the dialog to the top activity's
 * fragment manager.
 */
package com.nordarex.module_serve.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.BoxH
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import androidx.compose.ui.platform.ComposeView

class ChargingDialog : BaseDialogHelper() {
    /**
     * Backed by mutableStateOf, so writes made outside ChargingLayout trigger recomposition. Any
     * value other than DEF or START renders the END texts.
     */
    var style by mutableStateOf(DEF)

    /**
     * The default cancel action dismisses the dialog. A caller that replaces it must call dismiss
     * itself if the dialog should close.
     */
    var leftClick:()->Unit = {
        this.dismiss()
    }
    /**
     * The default confirm action does nothing, so the dialog stays open unless the caller's lambda
     * dismisses it or switches style.
     */
    var rightClick:() ->Unit= {}

    @Preview
    @Composable
    fun ChargingLayout() {
        // animateContentSize animates the card's height when a style change adds or removes the
        // button row.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(cl_F5F7F8)
                .animateContentSize() ,
        ) {
            // All seven references are created every time, even though divider, cancel and confirm
            // are only constrained in the DEF phase.
            val (icon, title, desc, tip ,divider ,cancel,confirm) = createRefs()
            ImageCompose(
                id = R.mipmap.iv_charging_disconnecting,
                modifier = Modifier
                    .size(84.dp)
                    .constrainAs(icon){
                        top.linkTo(parent.top,24.dp)
                        start.linkTo(parent.start,24.dp)
                    }
            )
            // The title and the two texts below pick their wording by style, and END or any
            // unknown value falls to the else branch.
            DwText(
                when(style){
                    DEF -> "充电前，请先熄火"
                    START -> "启动中，请勿拔枪"
                    else -> "断开中，请勿拔枪"
                },
                cl_041826,
                modifier = Modifier
                    .constrainAs(title){
                        start.linkTo(icon.end,16.dp)
                        top.linkTo(icon.top)
                    },
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )

            DwText(
                when(style){
                    DEF -> "电动汽车需要在熄火的状态下进行充电，建议同时关闭车内电源"
                    START -> "启动过程中拔枪会造成充电异常，并可能发生安全风险"
                    else -> "断开过程中拔枪会造成充电异常，并可能发生安全风险"
                },
                cl_31424E,
                modifier = Modifier
                    .constrainAs(desc){
                        start.linkTo(title.start)
                        end.linkTo(parent.end,16.dp)
                        top.linkTo(title.bottom,13.dp)
                        // fillToConstraints limits the description to the space between the
                        // title's start and 16dp from the card's end, so long text wraps instead
                        // of overflowing.
                        width =Dimension.fillToConstraints

                    },
                fontSize = 14.sp,
            )

            // Outside DEF the tip uses larger, heavier and darker text plus 36dp of bottom
            // padding, which becomes the card's bottom spacing because no button row follows it.
            DwText(
                when(style) {
                    DEF -> "确定启动充电？"
                    START -> "安全充电启动中，请耐心等待…"
                    else -> "车桩断开中，请耐心等待…"
                },
                if(style == DEF)cl_31424E else cl_041826,
                modifier = Modifier
                    .padding(bottom = if(style == DEF)0.dp else 36.dp)
                    .constrainAs(tip) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(icon.bottom, 36.dp)
                },
                fontSize = if (style == DEF) 14.sp else 16.sp,
                fontWeight = if (style == DEF) FontWeight.Normal else FontWeight.Medium,
            )
            if(style == DEF){
                // The divider sits 24dp below the tip and anchors both buttons, which take their
                // vertical bounds from its top and bottom.
                BoxH(
                    0.5.dp,
                    24.dp,
                    cl_c4c4c4,
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .constrainAs(divider){
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(tip.bottom,24.dp)
                        }
                )
                BoxText(
                    "取消",
                    cl_0958f6,
                    16.sp,
                    modifier = Modifier
                        .click {
                            leftClick()
                        }
                        .padding(bottom = 20.dp)
                        .constrainAs(cancel){
                            // Cancel spans from the card's left edge to the divider and confirm
                            // from the divider to the right edge, so the two split the row around
                            // it.
                            start.linkTo(parent.start)
                            end.linkTo(divider.start)
                            top.linkTo(divider.top)
                            bottom.linkTo(divider.bottom)
                            height =Dimension.fillToConstraints
                            width =Dimension.fillToConstraints
                        }
                )
                BoxText(
                    "确定",
                    cl_0958f6,
                    16.sp,
                    modifier = Modifier
                        .click {
                            rightClick()
                        }
                        .padding(bottom = 20.dp)
                        .size(width = 124.dp, height = 16.dp)
                        .constrainAs(confirm){
                            start.linkTo(divider.end)
                            end.linkTo(parent.end)
                            top.linkTo(divider.top)
                            bottom.linkTo(divider.bottom)
                            height =Dimension.fillToConstraints
                            width =Dimension.fillToConstraints
                        }
                )
            }
        }
    }

    /**
     * The dialog's view is a ComposeView hosting ChargingLayout, built by ComposeViewBindLife with
     * this dialog passed in.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): ComposeView = ComposeViewBindLife(this) {
        ChargingLayout()
    }


    companion object{
        /**
         * Values for `style`: DEF is the confirmation prompt before charging, START the starting
         * phase and END the disconnecting phase.
         */
        const val DEF = 0
        const val START = 1
        const val END = 2

        /**
         * block runs after the defaults, so a caller can override any of them and also set style
         * and the click lambdas before the dialog appears.
         */
        fun show(block: ChargingDialog.()->Unit){
            // The dialog is shown with the top activity's supportFragmentManager, so that activity
            // must be a FragmentActivity or the cast throws.
            ChargingDialog().apply {
                // Back presses and outside taps are disabled, so the dialog closes only through
                // dismiss calls such as the default leftClick.
                setCanceledBack(false)
                setCanceledOnTouchOutside(false)
                setGravity(Gravity.BOTTOM)
                setY(120)
                setWidth(1f)
                setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
                block()
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }


}
