package com.nordarex.lib_base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils

/**
 * Base of the app's dialogs: a DialogFragment whose window takes the settings below when it
 * shows. Each setting can be assigned or set through its builder-style setter.
 */
open class BaseDialogHelper : DialogFragment() {

    /** Back key closes the dialog. */
    var canceledBack = true

    /** A touch outside the window closes the dialog. */
    var canceledOnTouchOutside = true

    /** The screen behind is dimmed. */
    var dimEnabled = true

    var gravity = Gravity.CENTER

    /**
     * A value in (0, 1] is that share of the screen width; otherwise a layout size
     * (-1 match_parent, -2 wrap_content).
     */
    var width = ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()

    var height = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Window animation style, 0 for none. */
    var animations = 0

    /** Window offsets in px from the gravity edge. */
    var x = 0
    var y = 0

    fun setCanceledBack(canceledBack: Boolean): BaseDialogHelper = apply { this.canceledBack = canceledBack }

    fun setCanceledOnTouchOutside(canceled: Boolean): BaseDialogHelper =
        apply { this.canceledOnTouchOutside = canceled }

    fun setDimEnabled(dimEnabled: Boolean): BaseDialogHelper = apply { this.dimEnabled = dimEnabled }

    fun setGravity(gravity: Int): BaseDialogHelper = apply { this.gravity = gravity }

    fun setWidth(width: Float): BaseDialogHelper = apply { this.width = width }

    fun setAnimations(animations: Int): BaseDialogHelper = apply { this.animations = animations }

    fun setX(x: Int): BaseDialogHelper = apply { this.x = x }

    fun setY(y: Int): BaseDialogHelper = apply { this.y = y }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Consuming the back key keeps the dialog open when canceledBack is false.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !canceledBack }
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = gravity
        params.width = if (width > 0f) (ScreenUtils.getScreenWidth() * width).toInt() else width.toInt()
        params.height = height
        params.x = x
        params.y = y
        window.attributes = params
        if (!dimEnabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        if (animations != 0) {
            window.setWindowAnimations(animations)
        }
    }

    /** Set from a show until the dialog leaves its screen. */
    private var asked = false

    /**
     * A dialog kept in a companion (ScanTipsDiolog) may be asked again while it shows or while its
     * first showing is still pending: it shows once.
     */
    fun show(manager: FragmentManager) {
        if (asked || isAdded) return
        asked = true
        show(manager, javaClass.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        asked = false
    }
}
