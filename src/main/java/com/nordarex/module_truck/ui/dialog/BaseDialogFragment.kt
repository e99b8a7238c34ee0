package com.nordarex.module_truck.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * A dialog built from a layout: the subclass names the layout, the window animation and the
 * gravity; the inflated view is kept in [mView]. The window spans the screen width.
 */
abstract class BaseDialogFragment : DialogFragment() {

    lateinit var mView: View

    abstract fun getContentView(): Int

    abstract fun getAimate(): Int

    abstract fun getLocation(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(getContentView(), container, false)
        return mView
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(getLocation())
        window.setWindowAnimations(getAimate())
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
