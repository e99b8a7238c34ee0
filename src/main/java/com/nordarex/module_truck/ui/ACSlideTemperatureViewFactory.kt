/*
 * Factory that builds the temperature wheel. It registers the view with the view model, fills it
 * with the view model's aCItems as text, and selects the entry equal to Constans.ac_temperature.
 * It then attaches the selection and touch listeners and shows 5 items at once.
 */
package com.nordarex.module_truck.ui

import com.blankj.utilcode.util.Utils
import com.nordarex.lib_common.ui.view.ScrollStringView
import com.nordarex.module_truck.ui.other.Constans

internal class ACSlideTemperatureViewFactory(
    private val activity: AirConditionerActivity
) : (android.content.Context) -> ScrollStringView {
    /**
     * The view is created on Utils.getApp() rather than on the passed context.
     */
    override fun invoke(context: android.content.Context): ScrollStringView =
        ScrollStringView(Utils.getApp()).also { scrollString ->
            activity.mViewModel.setScrollStringView(scrollString)
            val temp = activity.mViewModel.aCItems.map { it.toString() }.toMutableList()
            // The first and last entries show the range ends instead of a value
            temp[0] = "LO"
            // aCItems must hold at least one entry, or indexing 0 throws. With a single entry,
            // that entry ends up as HI.
            temp[temp.lastIndex] = "HI"

            scrollString.setData(temp)

            scrollString.visibleItemCount = 5
            // The search matches the raw items, not the LO/HI labels. If no item equals the
            // temperature, indexOfFirst gives -1, which is passed on as is.
            val position = activity.mViewModel.aCItems.indexOfFirst { it == Constans.ac_temperature }

            scrollString.setSelectedPosition(position)
            scrollString.onSelectedListener =
                ACSlideTemperatureScrollListener(scrollString, activity)
            scrollString.setOnTouchListener(ACSlideTemperatureTouchListener)
        }
}
