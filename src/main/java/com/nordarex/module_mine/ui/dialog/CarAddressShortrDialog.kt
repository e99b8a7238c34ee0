/*
 * Shows a full-width dialog anchored to the bottom that lists province abbreviations and passes
 * the tapped one to a callback. show creates the dialog, stores the callback in result, sets
 * cancelling, width, dim, gravity and animation, then shows it with the top activity's fragment
 * manager. onCreateView hosts the Compose layout in a ComposeViewBindLife bound to this dialog.
 * The layout hands the dialog and a remembered coroutine scope to the grid, so a tap can call
 * result and then dismiss.
 */
package com.nordarex.module_mine.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.cl_F5F7F8

class CarAddressShortrDialog : BaseDialogHelper() {

    @Preview
    @Composable
    private fun CarAddressShortrLayout() {
        // The scope is remembered across recompositions and passed to the grid, where each tap
        // launches its callback-then-dismiss work.
        val coroutineScope = rememberCoroutineScope()
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(cl_F5F7F8)
        ) {
            CarAddressShortrLayoutContent(this@CarAddressShortrDialog, coroutineScope)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    = ComposeViewBindLife(this@CarAddressShortrDialog) {
        CarAddressShortrLayout()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss, so on this path the callback receives an empty name
        // whatever was picked before.
        result("")
        super.onDismiss(dialog)
    }

    /**
     * Defaults to a no-op, so onDismiss can call it even when show never assigned a callback.
     */
    var result: ((shortName: String) -> Unit) = {}

    companion object {
        fun show(resultBlock: ((shortName: String) -> Unit)) {
            val dialogHelper = CarAddressShortrDialog().apply {
                result = resultBlock
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setWidth(1.0f)
                setDimEnabled(false)
                // Bottom gravity matches the dialog_anim_bottom style set next.
                setGravity(Gravity.BOTTOM)
                setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
            }
            // The cast throws unless ActivityUtils.getTopActivity() returns a FragmentActivity.
            dialogHelper.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

}
