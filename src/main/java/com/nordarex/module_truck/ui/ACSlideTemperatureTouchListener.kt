/*
 * Touch gate for the temperature wheel that reads Constans.ac_open_state on every event. The "not
 * on" toast appears once per gesture, on ACTION_UP.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.other.Constans

// Swallows touches while the air conditioner is off
internal object ACSlideTemperatureTouchListener : android.view.View.OnTouchListener {
    override fun onTouch(v: android.view.View, event: android.view.MotionEvent): Boolean {
        if (event.action == android.view.MotionEvent.ACTION_UP) {
            if (!Constans.ac_open_state) {
                ToastHelper.show("空调未开启，无法调节")
            }
        }
        // Returning true consumes the event so the wheel cannot move, while false lets the view
        // handle the touch normally.
        return !Constans.ac_open_state
    }
}
