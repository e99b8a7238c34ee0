/*
 * Robolectric test of opening the vehicle position from the truck tab's location card. With
 * location services turned off on the shadow LocationManager, a tap only shows the request to turn
 * them on. Once they are on, the same tap opens VehicleLocationActivity. That screen's group,
 * plate, moving status, update time and address must then match the selected vehicle.
 */
package com.nordarex.module_truck.ui

import android.content.Context
import android.location.LocationManager
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VehicleLocationActivityTest {

    @Test
    fun theLocationCardOpensThePositionOnceLocationServicesAreOn() {
        val main = TruckSteps.truckTab()
        val location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // With location off, the tap must not open the screen but show the prompt to enable
        // location services.
        location.setLocationEnabled(false)
        MineSteps.tap(main, "北京市东城区东长安街")
        MineSteps.shows(main, "Acme申请开启位置服务，以便您查看车辆位置")

        location.setLocationEnabled(true)
        val screen = TruckSteps.open<VehicleLocationActivity>(main, "北京市东城区东长安街")
        assertEquals("一号车", screen.mBinding.tvTruckGroup.text.toString())
        assertEquals("京A12345", screen.mBinding.tvTruckNumber.text.toString())
        assertEquals("静止中", screen.mBinding.tvTruckMoveStatus.text.toString())
        // The update time the server gives in seconds, and the address of the vehicle's position
        assertEquals("2026/12/15 18:20", screen.mBinding.tvDateTime.text.toString())
        // The address is waited for rather than asserted at once, as it may arrive after the
        // screen is built.
        MineSteps.waitFor { screen.mBinding.tvTruckAdd.text.toString() == "北京市东城区东长安街" }
    }
}
