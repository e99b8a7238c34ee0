/*
 * Robolectric tests of the settings screen. Each test starts logged in through MineSteps.logIn,
 * opens the screen by its route and drives it with MineSteps taps and text checks. The tests cover
 * clearing the cache after a confirm dialog, switching the server domain, the version check's
 * toast and logging out.
 */
package com.nordarex.module_mine.ui

import com.blankj.utilcode.util.Utils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.module_mine.MineSteps
import com.nordarex.stub.server.StubServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Before
    fun setUp() = MineSteps.logIn()

    private fun settings() = MineSteps.open<SettingActivity>("/module_mine/Setting")

    @Test
    fun theCacheIsClearedAfterTheConfirm() {
        // 3 * 1048576 bytes is 3 MiB, the size the next tap expects the cache row to read as "3.0
        // M". The file must exist before the screen opens, since the screen shows the size it
        // finds when it opens.
        File(Utils.getApp().cacheDir, "pictures.bin").writeBytes(ByteArray(3 * 1048576))
        val screen = settings()
        MineSteps.tap(screen, "3.0 M")
        MineSteps.shows(screen, "确定清除缓存?")
        MineSteps.tap(screen, "确定")
        MineSteps.shows(screen, "0.0 M")
        assertFalse(File(Utils.getApp().cacheDir, "pictures.bin").exists())
    }

    @Test
    fun theDomainDialogSwitchesTheServer() {
        val screen = settings()
        MineSteps.tap(screen, "切换环境")
        MineSteps.tap(screen, "测试环境1")
        assertEquals(HTTPUrlMannage.TEST_DOMAIN, HTTPUrlMannage.urlDomain)
        // Puts the shared domain back to StubServer's base URL so that later requests reach the
        // test server again.
        HTTPUrlMannage.urlDomain = StubServer.baseUrl()
    }

    @Test
    fun theVersionCheckSaysTheAppIsUpToDate() {
        MineSteps.tap(settings(), "版本检测")
        // The toast arrives after the check's answer, so the test polls for it instead of reading
        // it once.
        MineSteps.waitFor { MineSteps.toast() == "您已升级到最新版本" }
    }

    @Test
    fun logOutEndsTheSession() {
        val screen = settings()
        MineSteps.tap(screen, "退出登录")
        // Logging out finishes the screen. Only after that are the user info and the login flag
        // expected to be cleared.
        MineSteps.waitFor { screen.isFinishing }
        assertNull(DUserManagerUtils.userInfo)
        assertFalse(DUserManagerUtils.isLogin())
    }
}
