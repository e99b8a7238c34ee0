/*
 * Holds one level row: its number, its observable selection flag and whether a divider is drawn
 * below it.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.runtime.MutableState

data class WindAdjustItem(  var num: Int,
                            var isSelect: MutableState<Boolean>,
                            var showBottomLine : Boolean = true)
