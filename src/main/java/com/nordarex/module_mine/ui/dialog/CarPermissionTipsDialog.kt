/*
 * Shows a bottom-anchored, cancelable dialog with a title, a body text and a button that counts
 * down from five seconds, closing the dialog when the count reaches zero. The companion's show
 * sets title and content on a new instance before handing it to the top activity's fragment
 * manager, so both are in place before onCreateView runs. onCreateView hosts PermissionTipsLayout,
 * which reads title and content when it composes and calls the dialog's dismiss from both the
 * timer and the button click.
 */
package com.nordarex.module_mine.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.click
import kotlinx.coroutines.delay

class CarPermissionTipsDialog: BaseDialogHelper() {

    /**
     * Shown in bold at the top; it stays empty unless set before the view is created, as show
     * does.
     */
    var title = ""

    var content = ""

    companion object {
        /**
         * Back presses and outside taps both cancel the dialog, and it enters from the bottom
         * using the common bottom animation style.
         */
        fun show(title: String, content: String) {
            val dialog = CarPermissionTipsDialog().apply {
                this.title = title
                this.content = content
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setAnimations(R.style.dialog_anim_bottom)
            }
            // The result of ActivityUtils.getTopActivity() is cast to FragmentActivity; any other type throws
            // ClassCastException here.
            dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    @Preview
    @Composable
    fun PermissionTipsLayout() {
        // The first padding insets the white rounded card 16dp from the screen edges, while the
        // padding after background spaces the content inside the card.
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            // Title, content and button form a vertical chain: each top links to the previous
            // element's bottom with 12dp gaps, and every element is centered horizontally.
            val (contentRef, titleRef, buttonRef ) = createRefs()
            Text(
                text = title,
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            Text(
                text = content,
                color = cl_041826,
                fontSize = 14.sp,
                modifier = Modifier.constrainAs(contentRef) {
                    top.linkTo(titleRef.bottom, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            // Seconds left before the dialog closes itself, shown on the button
            val countdown = remember { mutableStateOf(5) }
            // Keying on countdown.value makes each decrement relaunch this effect and cancel the
            // previous run at its pending delay. In practice the count drops by one per second, 5,
            // 4, 3, 2, 1, and reaching 0 calls dismiss about five seconds after opening.
            LaunchedEffect(key1 = countdown.value, block = {
                repeat(5) {
                    delay(1000L)
                    countdown.value--
                    if (countdown.value == 0) {
                        dismiss()
                    }
                }
            })
            // The label reads the countdown state, so it recomposes each second; for example, it
            // shows 3s two seconds after opening. Tapping the button dismisses the dialog at once,
            // without waiting for the timer.
            BoxText(
                text = "知道了（${countdown.value}s）",
                textColor = Color.White,
                fontSize = 16.sp,
                modifier = Modifier
                    .size(180.dp, 40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(cl_0066FF)
                    .click { dismiss() }
                    .constrainAs(buttonRef) {
                        top.linkTo(contentRef.bottom, 12.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            )
        }
    }

    /**
     * The returned view renders PermissionTipsLayout as the dialog's content.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeViewBindLife {
        PermissionTipsLayout()
    }
}
