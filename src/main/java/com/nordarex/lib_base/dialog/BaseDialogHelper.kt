package com.nordarex.lib_base.dialog

import android.content.Context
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
        params.width = if (width > 0f && width <= 1f) (ScreenUtils.getScreenWidth() * width).toInt() else width.toInt()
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

    /** From show until the dialog is added: a second show meanwhile adds it no second time. */
    private var adding = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        adding = false
    }

    /**
     * The app's dialogs keep one instance and call show on it again each time: one that shows (or
     * is being added) already stays as it is.
     */
    fun show(manager: FragmentManager) {
        if (isAdded || adding) return
        show(manager, javaClass.simpleName)
        adding = true
    }
}
