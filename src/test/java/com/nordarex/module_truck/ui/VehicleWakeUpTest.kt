package com.nordarex.module_truck.ui

import android.os.Looper
import com.nordarex.iwall.helper.control.NetControlImp
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import com.nordarex.stub.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VehicleWakeUpTest {

    @Test
    fun anAsleepVehicleShowsTheWakeDialogsAndIsWokenForItsBatteryData() {
        // The driver's own truck is offline: its T-box sleeps.
        val main = TruckSteps.truckTab("13800000002", "冀B24680")
        MineSteps.tap(main, "空调已关")
        MineSteps.shows(main, "车辆处于离线状态，需先唤醒车辆再执行命令")
        MineSteps.tap(main, "知道了")
        MineSteps.waitFor { "知道了" !in MineSteps.all(main) && NetControlImp.showWakeTBoxDialog.value == false }

        // A sleeping T-box sends no battery data: the page offers to wake it and waits.
        val battery = TruckSteps.open<BatteryManagerActivity>(main, "电池管理")
        MineSteps.waitFor { battery.mBinding.tvHighP.text.toString() == "-" }
        MineSteps.tap(battery, "唤醒车辆")
        MineSteps.shows(battery, "我知道了")
        MineSteps.waitFor { StubServer.commands().lastOrNull()?.get("path")?.asString == "/v1/battery/wakeup" }
        // The page's next poll (every 10 s) brings the woken vehicle's data and closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        MineSteps.waitFor { battery.mBinding.tvHighP.text.toString() == "8" && "我知道了" !in MineSteps.all(battery) }
    }
}
