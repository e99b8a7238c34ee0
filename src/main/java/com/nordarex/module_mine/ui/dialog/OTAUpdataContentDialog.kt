/*
 * Shows a bottom-anchored dialog that lists update details as title/body pairs from OTAItem
 * entries, in a fixed-height Compose card with a scrolling middle area and a confirm button. The
 * companion show() creates the dialog, assigns mData, sets back-press and outside-touch
 * cancelling, bottom gravity and the slide animation, then shows it through the top activity's
 * fragment manager. onCreateView hosts the composable, which reads mData while composing. mData is
 * a plain property rather than Compose state, so it must be assigned before show(), as show()
 * does.
 */
package com.nordarex.module_mine.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.entity.OTAItem

class OTAUpdataContentDialog : BaseDialogHelper() {

    companion object {
        /**
         * Needs the top activity to be a FragmentActivity; the cast throws for any other activity
         * or when no activity is on top.
         */
        fun show(data: MutableList<OTAItem>) {
            val dialog = OTAUpdataContentDialog()
            dialog.mData = data
            dialog.setCanceledBack(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setAnimations(R.style.dialog_anim_bottom)
            dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    var mData : MutableList<OTAItem>  = ArrayList()

    @Preview
    @Composable
    fun OTAUpdataContentLayout() {
        ConstraintLayout(
            Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .background(cl_F5F7F8, RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .height(406.dp)
        ) {
            // Three references tie the title, the scrolling list and the button together inside
            // the 406dp card.
            val (title, content, confirm) = createRefs()
            //标题
            Text(
                text = "升级详情",
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start, 18.dp)
                    top.linkTo(parent.top, 20.dp)
                },
                color = cl_041825,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            //升级内容
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
                    .constrainAs(content) {
                        // The list fills the space from 37dp below the title down to 92dp above
                        // the card's bottom. The button sits 16dp up and is 40dp tall, so it ends
                        // 56dp up, leaving a 36dp gap. Longer content scrolls inside this window
                        // and does not push the button down.
                        top.linkTo(title.bottom, 37.dp)
                        bottom.linkTo(parent.bottom,92.dp)
                        // fillToConstraints makes the column take the height between its two
                        // links; without it the column would size to its content and the scroll
                        // area would not be bounded.
                        height = Dimension.fillToConstraints
                    }
            ) {
                // Each item shows its key as a heading line and its value below it, both passed
                // through toString().
                mData.forEach {
                    Column(
                        Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = it.key.toString(),
                            color = cl_041826,
                            fontSize = 14.sp
                        )
                        // The 8dp spacers separate key from value and each item from the next.
                        SpacerH(8)
                        Text(
                            text = it.value.toString(),
                            color = cl_041826,
                            fontSize = 14.sp,
                            lineHeight = 25.sp
                        )
                        SpacerH(8)
                    }

                }

            }
            //确认退出
            BoxText(
                text = "知道了",
                textColor = Color.White,
                fontSize = 16.sp,
                modifier = Modifier
                        .size(180.dp, 40.dp)
                        .background(cl_0958f6, RoundedCornerShape(20.dp))
                        .constrainAs(confirm) {
                            // With start and end both linked to the parent, the 180dp button is
                            // centred horizontally.
                            bottom.linkTo(parent.bottom, 16.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .click {
                    // The only dismiss path inside the layout; back press and outside taps also
                    // cancel, as set in show().
                    dismiss()
                }
            )

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the composable in a view bound to this dialog.
        return ComposeViewBindLife(this) {
            OTAUpdataContentLayout()
        }
    }

}
