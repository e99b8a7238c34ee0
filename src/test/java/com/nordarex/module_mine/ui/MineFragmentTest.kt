package com.nordarex.module_mine.ui

import android.Manifest
import android.content.Intent
import com.nordarex.module_login.ui.view.MsgLoginActivity
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_mine.MineSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    private val app = Robolectric.buildActivity(MainActivity::class.java)

    /** The main screen is closed after each test, as the app's would be before another opens. */
    @After
    fun tearDown() {
        app.destroy()
    }

    private fun mineTab(): MainActivity {
        val main = app.setup().get()
        MineSteps.tap(main, "我的")
        return main
    }

    @Test
    fun theTabShowsTheUserAndOpensTheScreens() {
        MineSteps.logIn()
        val main = mineTab()
        MineSteps.shows(main, "王建国")
        MineSteps.shows(main, "3 辆")
        // The vehicle tab has fetched the config: OTA and the hotline show.
        MineSteps.tap(main, "OTA升级")
        assertEquals(OTAUpdataActivity::class.java.name, MineSteps.started().component!!.className)
        MineSteps.tap(main, "400-800-0000")
        // The user allowed the app to place calls before.
        shadowOf(main.application).grantPermissions(Manifest.permission.CALL_PHONE)
        MineSteps.tap(main, "呼叫 400-800-0000")
        val call = MineSteps.started()
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:400-800-0000", call.dataString)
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
        assertEquals(MsgLoginActivity::class.java.name, MineSteps.started().component!!.className)
        // Settings opens without log-in, offers no log-out, and its account rows ask to log in.
        MineSteps.tap(main, "设置")
        val settings = MineSteps.opened<SettingActivity>()
        MineSteps.tap(settings, "账号与安全")
        assertEquals(MsgLoginActivity::class.java.name, MineSteps.started().component!!.className)
        assertFalse("退出登录" in MineSteps.all(settings))
    }
}
