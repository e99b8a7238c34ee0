/*
 * Shows a bottom-anchored dialog with two photo-source choices and a cancel button, built with
 * Compose inside a dialog fragment. The companion show() creates the dialog, stores the caller's
 * callback in block, sets back-press and outside-touch cancelling, bottom gravity and the slide
 * animation, then attaches it to the top activity's fragment manager. onCreateView hosts
 * PictureLayout, where tapping either choice dismisses the dialog and then passes takePicture or
 * pickContent to block. The cancel button only dismisses, so block is not called for it.
 */
package com.nordarex.module_mine.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.click
import kotlinx.coroutines.launch

class PictureDialog : BaseDialogHelper() {
    companion object {
        /**
         * These codes are the only values handed to block: 1 for the first row and 2 for the album
         * row.
         */
        const val takePicture: Int = 1
        const val pickContent: Int = 2

        /**
         * The top activity must be a FragmentActivity, otherwise the `as` cast throws
         * ClassCastException before anything is shown.
         */
        fun show(result: (Int) -> Unit) {
            val pictureDialog = PictureDialog()
            // The callback is stored before show() so the click handlers read the caller's
            // function when tapped.
            pictureDialog.block = result
            pictureDialog.setCanceledBack(true)
            pictureDialog.setCanceledOnTouchOutside(true)
            pictureDialog.setGravity(Gravity.BOTTOM)
            pictureDialog.setAnimations(R.style.dialog_anim_bottom)
            pictureDialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)

        }
    }

    /**
     * Defaults to a no-op, so a dialog built without show() ignores selections.
     */
    var block: (Int) -> Unit = { }

    @Preview
    @Composable
    fun PictureLayout() {
        // Gives the click handlers a scope so dismiss() and the callback run in order within one
        // coroutine.
        val scope = rememberCoroutineScope()
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
        ) {

            // background is the white card of options; cancel is the separate button placed under
            // it.
            val (background, cancel) = createRefs()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .constrainAs(background) {}
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //拍照
                BoxText(
                    text = "拍照",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(59.dp)
                        .click {
                            // Dismisses first, then reports the choice, so the caller acts after
                            // the dialog has been closed.
                            scope.launch {
                                dismiss()
                                block(takePicture)
                            }
                        },
                    textColor = cl_0958f6,
                    fontSize = 19.sp
                )
                // Separates the two choice rows inside the card.
                Divider()
                //从手机相册选择
                BoxText(
                    text = "从手机相册选择",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(59.dp)
                        .click {
                            scope.launch {
                                dismiss()
                                block(pickContent)
                            }
                        },
                    textColor = cl_0958f6,
                    fontSize = 19.sp
                )
            }
            //取消按钮
            BoxText(
                text = "取消",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .click { dismiss() }
                    .height(59.dp)
                    .constrainAs(cancel) {
                        // Only the cancel button's top is constrained, to the card's bottom; the
                        // card's own constraint block is empty.
                        top.linkTo(background.bottom)
                    },
                textColor = cl_0958f6,
                fontSize = 19.sp
            )
        }
    }


    /**
     * Returns a view from ComposeViewBindLife that renders PictureLayout, instead of inflating an
     * XML layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeViewBindLife { PictureLayout() }
    }
}
