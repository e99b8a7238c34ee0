package com.nordarex.module_truck.ui

import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.api.LoginRepository
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import com.nordarex.stub.server.StubServer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VirtualTruckPageTest {

    @Test
    fun aNewUserWithoutAVehicleSeesTheVirtualTruck() {
        MineSteps.start()
        val phone = "13900000009"
        val user = runBlocking {
            LoginRepository().sendVerifyCode(phone, "1") {}.collect()
            LoginRepository().loginVerifyCode(phone, StubServer.lastCode(phone)).data!!
        }
        DUserManagerUtils.getUserNext(user) {}
        MineSteps.waitFor { DUserManagerUtils.userInfo != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The server answers "no vehicle": the tip of the virtual truck, which the page shows before any answer too.
        MineSteps.waitFor { MineSteps.all(main).any { it.startsWith("由于您没有绑定车辆") } }
        MineSteps.shows(main, "京A 123456")
        // A pull on the virtual truck has nothing to fetch: its header goes back.
        TruckSteps.pull(main.supportFragmentManager.fragments.filterIsInstance<TruckFragment>().single().requireView())
        MineSteps.waitFor { "正在刷新数据…" !in MineSteps.all(main) }
    }
}
