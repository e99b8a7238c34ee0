package com.nordarex.module_truck.ui

import android.widget.TextView
import com.nordarex.lib_common.StringUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.api.LoginRepository
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_mine.api.MineRepository
import com.nordarex.module_truck.TruckSteps
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TruckPageShareTest {

    @Test
    fun aShareNotBegunLeavesTheNextAccountOnThePhoneItsOwnVehicle() {
        val main = TruckSteps.truckTab()
        val now = System.currentTimeMillis() / 1000
        runBlocking { MineRepository().shareVehicle("赵六", "13800000002", now + 86_400, now + 3 * 86_400, "LNXHT1A28N0000001", false, true, false, false) }
        // 13800000002 signs in on this phone: the page asks for the 一号车 it showed, which that user may not use yet.
        val user = runBlocking { LoginRepository().loginPwd("13800000002", StringUtils.dwEncryptRSA("Test1234")) }.data!!
        DUserManagerUtils.getUserNext(user) {}
        MineSteps.shows(main, "李师傅的车")
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { it.view?.findViewById<TextView>(com.nordarex.lib_base.R.id.toast_tv)?.text == "您无权使用该车辆" })
    }
}
