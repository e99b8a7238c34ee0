/*
 * Divides the scroll offset within the first visible list item by the status bar height plus 50
 * dp. An offset of 0 gives 0, an offset equal to that sum gives 1, and larger offsets give values
 * above 1.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.compose.foundation.lazy.LazyListState
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.ktx.dp2px

class ListAlphaProvider(val listState: LazyListState,  private val fragment: TruckFragment)  : () -> Float{

    override fun invoke(): Float {
        return listState.firstVisibleItemScrollOffset.toFloat() / (BarUtils.getStatusBarHeight() + dp2px(
            fragment,
            50f
        ))
    }

}
