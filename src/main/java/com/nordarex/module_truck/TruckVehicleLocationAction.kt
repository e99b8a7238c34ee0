/*
 * Opens the vehicle location screen for one vehicle and passes the whole entity as the "truckData"
 * extra. It works anywhere a no-argument callback is expected.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.VehicleLocationActivity

class TruckVehicleLocationAction(
    private val fragment: TruckFragment,
    private val data: VehicleEntity,
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached to an activity when this runs.
        val intent = Intent(fragment.requireActivity(), VehicleLocationActivity::class.java)
        intent.putExtra("truckData", data)
        ActivityUtils.startActivity(intent)
    }
}
