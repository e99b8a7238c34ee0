/*
 * Fills a lazy column with vehicle rows chosen from UI state on each call. If isVisibleSearchIcon
 * is set, datas appears as selectable rows; otherwise, while the keyboard or search is shown,
 * searchData appears as plain suggestions; otherwise, with filter details on, searchData appears
 * as selectable rows. When no condition holds, no items are added.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.other.Constans
import kotlin.jvm.internal.Ref

internal class ChangeCarLazyColumnContent constructor(
    private val datas: Ref.ObjectRef<List<VehicleEntity>>,
    private val searchData: Ref.ObjectRef<List<VehicleEntity>>,
    private val isVisibleSearchIcon: MutableState<Boolean>,
    private val activity: ChangeCarActivity,
    private val dirty: Int,
    private val isSelect: MutableState<Boolean>,
    private val text: MutableState<String>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Order matters: the full list wins even while search is open.
        if (isVisibleSearchIcon.value) {
            val vehicles = datas.element
            // Without keys, rows are tracked by position; contentType returns null, so all rows
            // share one type.
            lazyColumn.items(
                count = vehicles.size,
                key = null,
                contentType = { index: Int ->
                    vehicles[index]
                    null
                }
            ) { it: Int ->
                val item = vehicles[it]
                // Flags: this vehicle's VIN equals BleKeyConstans.vin_Code, and this is the last
                // row.
                activity.ChangeCarItemLayout(
                    BleKeyConstans.vin_Code == datas.element[it].baseInfo.vin,
                    it == datas.element.size - 1,
                    item
                ) {
                    // isSelect turns true only when the tapped vehicle is not the vin_Code one;
                    // then only the tapped vehicle keeps select set.
                    isSelect.value = BleKeyConstans.vin_Code != datas.element[it].baseInfo.vin
                    datas.element.forEach { vehicle ->
                        vehicle.select.value = vehicle == item
                    }
                }
            }
        } else if (Constans.imeVisible || Constans.isShowSearch) {
            val searchVehicles = searchData.element
            lazyColumn.items(
                count = searchVehicles.size,
                key = null,
                contentType = { index: Int ->
                    searchVehicles[index]
                    null
                }
            ) { it: Int ->
                val item = searchVehicles[it]
                // Suggestions combine plate number and VIN with the current query text; no tap
                // handler is attached here.
                activity.SearchItem(
                    "${item.baseInfo.plateNumber}   （${item.baseInfo.vin}）",
                    text.value
                )
            }
        } else if (ChangeCarActivity.showFilterDetails) {
            val filteredVehicles = searchData.element
            lazyColumn.items(
                count = filteredVehicles.size,
                key = null,
                contentType = { index: Int ->
                    filteredVehicles[index]
                    null
                }
            ) { it: Int ->
                val item = filteredVehicles[it]
                activity.ChangeCarItemLayout(
                    BleKeyConstans.vin_Code == searchData.element[it].baseInfo.vin,
                    it == searchData.element.size - 1,
                    item
                ) {
                    // Same selection rule as the full list, applied to searchData.
                    isSelect.value = BleKeyConstans.vin_Code != searchData.element[it].baseInfo.vin
                    searchData.element.forEach { vehicle ->
                        vehicle.select.value = vehicle == item
                    }
                }
            }
        }
    }
}
