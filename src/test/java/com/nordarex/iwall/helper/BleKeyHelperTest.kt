package com.nordarex.iwall.helper

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ble.BleSettings
import ble.key.BleKeyConnector
import com.blankj.utilcode.util.Utils
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.c.BleControlImp
import com.nordarex.iwall.serverAs
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.iwall.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInVehicle
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleKeyHelperTest {

    private val mac = "C0:11:22:33:44:01"

    @Test
    fun keyConnectsToTheVehicleInReachAndSendsDoorFrames() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // What the truck page does when it shows the vehicle.
        BleKeyConnector.getInstance().initialize(app)
        BleSettings.getInstance().setBleMac(mac)

        // Out of reach: the scan ends without the vehicle and the connect fails.
        StandInVehicle.takeOutOfReach()
        var connected: Boolean? = null
        BleKeyHelper.connectDevice({ }) { connected = it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitUntil { connected != null }
        assertEquals(false, connected)

        // In reach: scan, connect, pairing, the signed frame and the vehicle's confirmation.
        StandInVehicle.putInReach(mac)
        connected = null
        BleKeyHelper.connectDevice({ }) { connected = it }
        waitUntil { connected != null }
        assertEquals(true, connected)
        val signed = StandInVehicle.getReceived().size

        // Each press resends the door frame ten times.
        val control = BleControlImp()
        control.OpenDoor(true) { }
        waitUntil { StandInVehicle.getReceived().size == signed + 10 }
        control.OpenDoor(false) { }
        waitUntil { StandInVehicle.getReceived().size == signed + 20 }
        Thread.sleep(500)
        assertEquals(signed + 20, StandInVehicle.getReceived().size)
    }

    @Test
    fun calibrationIsReportedAndReadBackAsTheRssiThreshold() {
        serverAs("13800000001")
        MMKVUtils.initMMKV(RuntimeEnvironment.getApplication())
        BleKeyConstans.vin_Code = "LNXHT1A28N0000001"
        BleKeyHelper.modelSn = "E1801"
        BleKeyHelper.topModelSn = "E18"
        val key = "LNXHT1A28N0000001_RSSI"
        BleKeyHelper.calibrationReport(-72)
        assertEquals(-72, BleKeyHelper.getDefaultRssi())
        val sent = System.currentTimeMillis()
        waitUntil { System.currentTimeMillis() - sent > 1500 }

        // Another phone of the same model reads the calibration from the server.
        MMKVUtils.removeKey(key)
        BleKeyHelper.calibrationGet("E1801", "E18")
        waitUntil { MMKVUtils.getInt(key, 0) == -72 }
    }
}
