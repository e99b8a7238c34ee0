package com.nordarex.module_truck.ui

import android.view.MotionEvent
import android.view.View
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.other.Constans

object AcPageScrollTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false passes the touch through, so scrolling works only while the AC is on.
        if (Constans.ac_open_state) return false
        // Consume the touch so the selector can't be scrolled while the AC is off
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) ToastHelper.show("空调未开启，无法调节")
        return true
    }
}
