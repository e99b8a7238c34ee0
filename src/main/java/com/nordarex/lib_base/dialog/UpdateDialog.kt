/*
 * Shows a full-width, centred dialog fragment whose only view is a ComposeView rendering
 * UpdateView, and keeps one shared instance in the companion object. show() builds and configures
 * a new instance, but only when the host activity is not finishing and no earlier instance is
 * still added. dissmis() dismisses that instance and always ends with the shared reference
 * cleared. Because the reference is shared across calls, a later show() can only create a new
 * dialog once the previous one has been dismissed or detached.
 */
package com.nordarex.lib_base.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.utils.setOwners

class UpdateDialog() : BaseDialogHelper() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireActivity()
        // setOwners runs on the host activity before the ComposeView is created, so the view is
        // built only after that call has completed.
        context.setOwners()
        val composeView = ComposeView(context)
        composeView.setContent {
            UpdateView()
        }
        return composeView
    }

    companion object {
        private var loadDialog: UpdateDialog? = null

        fun show(context: FragmentActivity = (ActivityUtils.getTopActivity() as FragmentActivity)) {

            if (context is Activity && context.isFinishing) {
                return
            }

            // This keeps a second copy from stacking on screen: while the previous instance is
            // still attached, the call returns without replacing the reference.
            if (loadDialog != null && loadDialog!!.isAdded) {
                return
            }

            loadDialog = UpdateDialog()
            loadDialog!!.canceledBack = false
            loadDialog!!.dimEnabled = false
            loadDialog!!.canceledOnTouchOutside = false
            loadDialog!!.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER
            loadDialog!!.width = -1f
            loadDialog?.show(context.supportFragmentManager)
        }

        fun dissmis(context: FragmentActivity = (ActivityUtils.getTopActivity() as FragmentActivity)) {
            try {
                if (context is Activity && context.isFinishing) {
                    loadDialog = null
                    return
                }
                if (loadDialog != null && loadDialog!!.isAdded) {
                    // The dialog can still be added while its own host activity is finishing, so
                    // the reference is dropped without calling dismiss.
                    if (loadDialog!!.context is Activity && (loadDialog!!.context as Activity).isFinishing) {
                        loadDialog = null
                        return
                    }

                    loadDialog!!.dismiss()
                    loadDialog = null
                }
            } catch (e: Exception) {
                // If dismiss throws, the reference is still cleared, so the next show() is not
                // blocked by a stale instance.
                e.printStackTrace()
                loadDialog = null
            }
        }

    }
}
