/*
 * Tests the security password. In the first test, a user without one sets it from the account
 * security screen using the SMS code the stub server holds, and two different entries keep the
 * screen open. In the second, the window control on the truck tab asks for the password, refuses a
 * wrong one and sends control type 5 once it is accepted. The unlock (3) and find (4) commands
 * that follow go out without asking again.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_mine.MineSteps
import com.nordarex.module_mine.ui.SafetyManngerActivity
import com.nordarex.module_mine.ui.SettingActivity
import com.nordarex.module_truck.TruckSteps
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurePwdActivityTest {

    @Test
    fun theSecurePasswordIsSetWithTheSmsCode() {
        // From the safety screen of "mine", for a user without one.
        MineSteps.logIn("13800000002")
        MineSteps.tap(MineSteps.open<SettingActivity>("/module_mine/Setting"), "账号与安全")
        MineSteps.tap(MineSteps.opened<SafetyManngerActivity>(), "设置")
        val codeScreen = MineSteps.opened<SecurePwdActivity>()
        // Only once tvSpwdGetcode is no longer shown is the last code the stub server holds for
        // the number typed in.
        MineSteps.waitFor { !codeScreen.mBinding.tvSpwdGetcode.isShown }
        codeScreen.mBinding.etVerifyCode.setText(StubServer.lastCode("13800000002"))
        // Typing the code alone leads on to SetSecurePwdActivity; nothing is pressed on the code
        // screen.
        val setScreen = MineSteps.opened<SetSecurePwdActivity>()

        setScreen.mBinding.etInput1.setText("4321")
        setScreen.mBinding.etInput2.setText("4320")
        MineSteps.shows(setScreen, "两次密码不一致")
        setScreen.mBinding.tvSpwdBottomBt.performClick()
        // The mismatch keeps the screen open even when the bottom button is pressed.
        assertFalse(setScreen.isFinishing)

        setScreen.mBinding.etInput2.setText("4321")
        setScreen.mBinding.tvSpwdBottomBt.performClick()
        val success = MineSteps.started()
        // The started screen's desc extra carries the success text.
        assertEquals("安防密码设置成功", success.getStringExtra("desc"))
        assertTrue(setScreen.isFinishing)
    }

    @Test
    fun theRemoteControlsAskForTheSecurePasswordAndAWrongOneIsRefused() {
        val main = TruckSteps.truckTab()
        MineSteps.tap(main, "车窗已关")
        // Four nines make a wrong password; del is tapped four times below to clear them before
        // the right digits are typed.
        repeat(4) { MineSteps.tap(main, "9") }
        MineSteps.tap(main, "CONFIRM")
        MineSteps.waitFor { MineSteps.toast() == "安防密码错误" }
        MineSteps.shows(main, "SECURITY PASSWORD")

        repeat(4) { MineSteps.tap(main, "del") }
        for (digit in "1234") MineSteps.tap(main, digit.toString())
        MineSteps.tap(main, "CONFIRM")
        MineSteps.waitFor { controlType() == 5 }
        assertFalse("SECURITY PASSWORD" in MineSteps.all(main))
        MineSteps.shows(main, "车窗已开")

        // Checked a moment ago: the door is unlocked without asking again; the vehicle is sought.
        MineSteps.tap(main, "已闭锁")
        MineSteps.tap(main, "解锁")
        MineSteps.waitFor { controlType() == 3 }
        assertFalse("SECURITY PASSWORD" in MineSteps.all(main))
        MineSteps.tap(main, "寻车")
        MineSteps.waitFor { controlType() == 4 }
    }

    /**
     * Gives null when nothing has been sent or the last command lacks a body or controlType, so
     * the waits keep polling.
     */
    private fun controlType() = StubServer.commands().lastOrNull()?.getAsJsonObject("body")?.get("controlType")?.asInt
}
