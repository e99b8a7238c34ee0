/*
 * Abstract text source for WheelView; the wheel reads only getItemCount and getItemText.
 */
package com.nordarex.module_truck.ui.weight

abstract class WheelViewAdapter {
    abstract fun getItem(index: Int): String
    abstract fun getItemCount(): Int
    abstract fun getItemText(index: Int): String
    abstract fun getTextSize(index: Int): Float
}
