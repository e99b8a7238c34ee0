package com.nordarex.module_truck.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.protocol.AxleFrameBuilder
import com.nordarex.dw.ScreenText
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInVehicle

@RunWith(RobolectricTestRunner::class)
class EcasActivityTest {

    @Test
    fun theAxleKeysSendTheFrontAxleFramesOverTheKeysLinkAndALinkDownIsShownAndM1DraggedOffKeepsTheHeight() {
        TruckSteps.bluetoothOn()
        val screen = TruckSteps.open<EcasActivity>(TruckSteps.truckTab(), "电控悬架")
        // The up and down keys: their two pictures and the balance panel's two.
        fun tapAxleKeys() = repeat(4) { i ->
            TruckSteps.tap(TruckSteps.clickables(screen).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }[i])
        }
        fun axleFrames() = StandInVehicle.getReceived().filter { it.size == 13 && it[3] == 0x12.toByte() }

        MineSteps.shows(screen, "蓝牙钥匙未连接")
        tapAxleKeys()
        assertEquals(0, axleFrames().size)

        // The key activated and connected as its screen does it (ActivatBleActivityTest).
        var done: Boolean? = null
        BleKeyHelper.activate { ok, _ -> done = ok }
        MineSteps.waitFor { done == true }
        StandInVehicle.putInReach("C0:11:22:33:44:01")
        done = null
        BleKeyHelper.connectDevice({ }) { done = it }
        MineSteps.waitFor { done == true }
        MineSteps.waitFor { "蓝牙钥匙未连接" !in MineSteps.all(screen) }

        // The vehicle's type 3 works the front axle: up (function 1) and down (2), twice each.
        tapAxleKeys()
        MineSteps.waitFor { axleFrames().size == 4 }
        assertEquals(listOf(1, 1, 2, 2), axleFrames().map { it[11].toInt() }.sorted())
        for (frame in axleFrames()) assertArrayEquals(AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, frame[11].toInt()), frame)

        // M1 pressed at its label and dragged off the key: the stop (3) at once, 3 s later the height kept as M1 (5).
        ScreenText.control(screen, "M1")!!.touch(600f)
        MineSteps.waitFor { axleFrames().drop(4).map { it[11].toInt() } == listOf(3, 5) }
    }
}
