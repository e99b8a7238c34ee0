/*
 * Tests the nickname screen reached through Settings and the account screen. The field is found by
 * its current text and typed into, the save button is tapped, and the result is read from
 * DUserManagerUtils.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_mine.MineSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangeUserNameActivityTest {

    @Before
    fun setUp() = MineSteps.logIn()

    private fun nameScreen(): ChangeUserNameActivity {
        MineSteps.tap(MineSteps.open<SettingActivity>("/module_mine/Setting"), "账号管理")
        MineSteps.tap(MineSteps.opened<AccountManngerActivity>(), "昵称")
        return MineSteps.opened()
    }

    @Test
    fun aNewNameIsSavedAndShown() {
        val screen = nameScreen()
        // The field is found while it shows the current nickname, and the new name contains a
        // space.
        MineSteps.type(screen, "王建国", "王 师傅")
        MineSteps.tap(screen, "保存")
        MineSteps.waitFor { screen.isFinishing }
        // The stored name comes back without the space.
        assertEquals("王师傅", DUserManagerUtils.userInfo!!.nickName)
    }

    @Test
    fun anEmptyNameIsRefused() {
        val screen = nameScreen()
        MineSteps.type(screen, "王建国", "")
        MineSteps.tap(screen, "保存")
        MineSteps.waitFor { MineSteps.toast() != null }
        // This refusal text comes back from the server, so an empty name is still sent. The screen
        // stays open and the old name is kept.
        assertEquals("缺少参数 nickName", MineSteps.toast())
        assertFalse(screen.isFinishing)
        assertEquals("王建国", DUserManagerUtils.userInfo!!.nickName)
    }
}
