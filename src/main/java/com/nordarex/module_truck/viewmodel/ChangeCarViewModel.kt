/*
 * Holds the vehicle list used to pick the active truck and searches it by plate number. The list
 * comes either from a server call or from local key-value storage, and both are Compose state, so
 * the UI redraws when they change. Gson with MutableStateAdapter serializes vehicles under
 * "truck_list" for the list and "current_truck_data" for the chosen one. Choosing a vehicle
 * disconnects the BLE key, points it at the new vin and stores that vin.
 */
package com.nordarex.module_truck.viewmodel

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ble.BleSettings
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.module_truck.api.TruckRepository
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.entity.VehicleList
import com.nordarex.module_truck.utils.MutableStateAdapter
import com.google.gson.GsonBuilder

class ChangeCarViewModel : BaseViewModel() {

    /**
     * Created on first use, so the repository is only built once a network call runs.
     */
    val api by lazy { TruckRepository() }

    /**
     * Recomposition follows reassignment of the whole VehicleList, which is why both loaders
     * replace it.
     */
    var vehicleList by mutableStateOf(VehicleList())

    /**
     * Filled only by filterData, separately from vehicleList.
     */
    var filteredNumbers = mutableStateListOf<VehicleEntity>()

    /**
     * Clears first, so an empty key leaves no results rather than the full list; matching is a
     * case-sensitive substring, e.g. "A1" matches "BA12" but not "ba12".
     */
    fun filterData(key: String) {
        filteredNumbers.clear()
        if (TextUtils.isEmpty(key)) {
            return
        }
        filteredNumbers.addAll(vehicleList.vehicleList.filter {
            it.baseInfo.plateNumber.contains(key)
        })
    }

    //Gets the local vin list
    fun getLocalVehicleList() {
        val listStr = MMKVUtils.getString("truck_list", "")
        listStr ?: return
        val vehicleList = GsonBuilder()
            .registerTypeAdapter(MutableState::class.java, MutableStateAdapter())
            .create()
            .fromJson(listStr, VehicleList::class.java) ?: return
        // Only the entry whose vin equals BleKeyConstans.vin_Code is flagged selected, so a reload
        // shows the last chosen vehicle.
        vehicleList.vehicleList.forEach {
            it.select.value = TextUtils.equals(it.baseInfo.vin, BleKeyConstans.vin_Code)
        }
        // Assigned after the flags are set, so observers see the final selection at once.
        this.vehicleList = vehicleList
    }

    //Saving local data
    fun saveLocalVehicleInfo(info: VehicleEntity) {

        // Disconnects before vin_Code is replaced, so the following calls run with the new vin.
        BleKeyHelper.disconnect()

        BleKeyConstans.vin_Code = info.baseInfo.vin
        BleKeyHelper.autoConnect(false)
        BleKeyHelper.setDefaultRssi(0)

        MMKVUtils.put(BleKeyConstans.lastVin, info.baseInfo.vin.toString())

        BleSettings.getInstance().setVin(info.baseInfo?.vin)
        BleSettings.getInstance().setBleMac(info.bleInfo?.mac)
        BleKeyHelper.topModelSn = info.modelInfo?.topModelSn.toString()
        BleKeyHelper.modelSn = info.modelInfo?.modelSn.toString()


        // Uses the same adapter as the list so both stored entries share one JSON format.
        val json = GsonBuilder().registerTypeAdapter(
            MutableState::class.java,
            MutableStateAdapter()
        ).create().toJson(info)
        MMKVUtils.put("current_truck_data", json)
    }

    //Access to vin information
    fun getVehicleList(vins: String, mobileId: String, ifGetFullData: Boolean) {
        // The first vehicle returned, if any, is marked selected.
        // The result is saved under "truck_list", which getLocalVehicleList reads back.
        launchNet(
            requst = { api.getVehicleList(vins, mobileId, ifGetFullData) },
            start = { showLoading() },
            finally = { hideLoading() },
            result = {
                it.vehicleList.firstOrNull()?.select?.value = true
                vehicleList = it
                val json =
                    GsonBuilder().registerTypeAdapter(
                        MutableState::class.java,
                        MutableStateAdapter()
                    )
                        .create()
                        .toJson(vehicleList)
                MMKVUtils.put("truck_list", json)
            }
        )
    }

    //Selects the car with the given vin as the current one and runs block on success
    fun selectCurrentVin(vin: String, mobileId: String, block: () -> Unit) {
        // The response body is ignored; block runs only when result is reached.
        launchNet(
            requst = { api.selectCurrentVin(vin, mobileId) },
            start = { showLoading() },
            finally = { hideLoading() },
            result = { block() }
        )
    }
}
