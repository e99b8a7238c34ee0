package com.nordarex.module_truck.ui

import com.nordarex.module_mine.MineSteps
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
        // As the safety screen of "mine" opens it for a user without one.
        MineSteps.logIn("13800000002")
        val codeScreen = MineSteps.open<SecurePwdActivity>("/module_truck/SecurePwd") { withString("scene", "1") }
        MineSteps.waitFor { !codeScreen.mBinding.tvSpwdGetcode.isShown }
        codeScreen.mBinding.etVerifyCode.setText(StubServer.lastCode("13800000002"))
        val setScreen = MineSteps.opened<SetSecurePwdActivity>()

        setScreen.mBinding.etInput1.setText("4321")
        setScreen.mBinding.etInput2.setText("4320")
        assertTrue(setScreen.mBinding.tvSpwdDescError.isShown)
        setScreen.mBinding.tvSpwdBottomBt.performClick()
        assertFalse(setScreen.isFinishing)

        setScreen.mBinding.etInput2.setText("4321")
        setScreen.mBinding.tvSpwdBottomBt.performClick()
        val success = MineSteps.started()
        assertEquals("安防密码设置成功", success.getStringExtra("desc"))
        assertTrue(setScreen.isFinishing)
    }

    @Test
    fun aRemoteControlAsksForTheSecurePasswordAndRefusesAWrongOne() {
        val main = TruckSteps.truckTab()
        MineSteps.tap(main, "车窗已关")
        repeat(4) { MineSteps.tap(main, "9") }
        MineSteps.tap(main, "CONFIRM")
        MineSteps.waitFor { MineSteps.toast() == "安防密码错误" }
        MineSteps.shows(main, "SECURITY PASSWORD")

        repeat(4) { MineSteps.tap(main, "del") }
        for (digit in "1234") MineSteps.tap(main, digit.toString())
        MineSteps.tap(main, "CONFIRM")
        MineSteps.waitFor { StubServer.commands().lastOrNull()?.getAsJsonObject("body")?.get("controlType")?.asInt == 5 }
        assertFalse("SECURITY PASSWORD" in MineSteps.all(main))
    }
}
