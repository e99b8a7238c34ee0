package com.nordarex.module_mine.ui

import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_mine.MineSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    private fun mineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MineSteps.tap(main, "我的")
        return main
    }

    @Test
    fun theTabShowsTheUserAndOpensTheScreens() {
        MineSteps.logIn()
        val main = mineTab()
        MineSteps.shows(main, "王建国")
        MineSteps.shows(main, "3 辆")
        MineSteps.tap(main, "王建国")
        assertTrue(MineSteps.opened<android.app.Activity>() is AccountManngerActivity)
        MineSteps.tap(main, "我的车辆")
        val trucks = MineSteps.opened<MyTruckListActivity>()
        assertEquals(1, trucks.intent.getIntExtra("currentRole", 0))
        MineSteps.tap(main, "设置")
        assertTrue(MineSteps.opened<android.app.Activity>() is SettingActivity)
    }

    @Test
    fun loggedOutTheHeaderAsksToLogIn() {
        MineSteps.start()
        val main = mineTab()
        MineSteps.tap(main, "注册/登录")
        println(MineSteps.opened<android.app.Activity>())
    }
}
