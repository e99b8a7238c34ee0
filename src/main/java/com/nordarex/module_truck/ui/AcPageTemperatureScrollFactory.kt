/*
 * Factory for the temperature ScrollStringView: it shows the temperature list as labels, sends
 * selections to AcPageTemperatureSelectedListener and uses AcPageScrollTouchListener to block
 * scrolling while the AC is off.
 */
package com.nordarex.module_truck.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_common.ui.view.ScrollStringView

class AcPageTemperatureScrollFactory(
    private val datas: List<Double>,
    private val selectPos: MutableState<Int>
) : (Context) -> ScrollStringView {
    override fun invoke(it: Context): ScrollStringView {
        return ScrollStringView(Utils.getApp()).apply {
            // The labels line up with datas by index, so datas must not be empty.
            val data = datas.map { it.toString() }.toMutableList()
            // The lowest and highest entries are shown as labels instead of values
            data[0] = "LO"
            data[data.lastIndex] = "HI"
            setData(data)
            setOnSelectedListener(AcPageTemperatureSelectedListener(datas, selectPos))
            setOnTouchListener(AcPageScrollTouchListener)
        }
    }
}
