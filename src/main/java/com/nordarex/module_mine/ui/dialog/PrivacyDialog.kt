/*
 * Shows a bottom-anchored dialog whose body is a Compose layout with a tappable header, the
 * supplied text and a confirm button. The companion's show builds an instance, stores the text in
 * content, sets cancel, gravity and animation options inherited from BaseDialogHelper, then hands
 * the dialog to the top activity's fragment manager. onCreateView returns a ComposeViewBindLife
 * that hosts PrivacyDialogLayout, which reads content when it composes, so content must be set
 * before the view is created. The local state stepsLayout decides whether the header is visible,
 * and the button dismisses the dialog.
 */
package com.nordarex.module_mine.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife

class PrivacyDialog : BaseDialogHelper() {

    /**
     * Text rendered in the body; it defaults to empty, in which case the body Text shows nothing
     * while the header and button still appear.
     */
    var content = ""

    companion object {

        /**
         * The result of ActivityUtils.getTopActivity() must be a FragmentActivity, or the cast throws ClassCastException
         * before the dialog is shown.
         */
        fun show(content: String = "") {
            PrivacyDialog().apply {
                // Assigned inside apply before show is called, so the value is in place by the
                // time onCreateView composes the layout.
                this.content = content
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setAnimations(R.style.dialog_anim_bottom)

            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    /**
     * Builds the card: it is inset 16dp from the sides and bottom, clipped to a 16dp rounded white
     * background, then padded 16dp horizontally and 20dp vertically; the children are stacked by
     * constraints rather than by a Column.
     */
    @Preview
    @Composable
    fun PrivacyDialogLayout() {

        // Held with remember, so the value survives recomposition but starts again at 1 each time
        // the layout enters composition, for example whenever the dialog's view is recreated.
        var stepsLayout by remember {
            mutableStateOf(1) // 0: 直接的全部，1: 先开场白
        }

        ConstraintLayout(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {

            // One reference per child: the body links below the header, and the button links below
            // the body, which gives a vertical chain.
            val (
                llCompanyName,
                llCompanyContent,
                llSubmit) = createRefs()

            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(vertical = 16.dp)
                    .constrainAs(llCompanyName) {
                        // Clicking the header sets stepsLayout to 0, which recomposes with the
                        // header Gone, so the body linked to its bottom moves up; nothing sets the
                        // value back to 1.
                        visibility =
                            if (stepsLayout == 0) Visibility.Gone else Visibility.Visible
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "对象",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.clickable {
                        stepsLayout = 0
                    }
                )
            }

            // No maxLines is set, so long content grows the card, whose height wraps its children.
            Text(
                text = content,
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .constrainAs(llCompanyContent) {
                        top.linkTo(llCompanyName.bottom)
                    }
            )

            // The blue pill comes from the background modifier: an 18dp radius on a 36dp-high
            // button is half its height. The button's own colors are transparent and its elevation
            // is zero, so only that background shows.
            Button(
                elevation = ButtonDefaults.elevation(0.dp, 0.dp),
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(height = 36.dp)
                    .fillMaxWidth(fraction = 1f)
                    .background(
                        color = Color.Blue,
                        shape = RoundedCornerShape(size = 18.dp)
                    )
                    .constrainAs(llSubmit) {
                        top.linkTo(llCompanyContent.bottom)
                    },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.White,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = Color.Transparent
                ),
                shape = RoundedCornerShape(50),
                border = null,
                contentPadding = PaddingValues(0.dp),
                enabled = true,
                content = {

                    Text(
                        text = "确定",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },

                onClick = {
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

        // The dialog's view is a Compose host, not inflated XML, and dismiss() in the button's
        // onClick closes this dialog.
        return ComposeViewBindLife {
            PrivacyDialogLayout()
        }
    }
}
