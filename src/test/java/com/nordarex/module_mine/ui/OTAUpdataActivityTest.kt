/*
 * Tests the OTA upgrade screen, built directly after a log-in, by moving vehicles between its
 * tabs. tapBeside finds the select-all control next to its label. confirmTime confirms the time
 * dialog, then waits for the toast and for the dialog to close. After each action the test expects
 * the empty message of the tab the vehicle left.
 */
package com.nordarex.module_mine.ui

import com.nordarex.dw.ScreenText
import com.nordarex.module_mine.MineSteps
import java.time.LocalDate
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OTAUpdataActivityTest {

    private lateinit var screen: OTAUpdataActivity

    /** The mine tab opens the screen with ActivityUtils.startActivity once the config shows OTA. */
    @Before
    fun setUp() {
        MineSteps.logIn()
        screen = Robolectric.buildActivity(OTAUpdataActivity::class.java).setup().get()
    }

    /**
     * On timeout the message names the wanted text and the last toast seen.
     */
    private fun toast(text: String) = MineSteps.waitFor({ "for $text, last ${MineSteps.toast()}" }) { MineSteps.toast() == text }

    /**
     * Confirms the time dialog, waits for [answer] and for the dialog to close (it closes 1.2 s
     * later, on the UI dispatcher, which must not outlive the test).
     */
    private fun confirmTime(answer: String) {
        MineSteps.tap(screen, "确认")
        toast(answer)
        MineSteps.waitFor { ScreenText.dialogs(screen).isEmpty() }
    }

    @Test
    fun aPendingUpgradeIsAppointedForTomorrowThenCancelled() {
        MineSteps.shows(screen, "V2.3.0")
        MineSteps.tapBeside(screen, "全选")
        MineSteps.tap(screen, "升级选中")
        confirmTime("车辆 一号车 预约升级成功")
        MineSteps.shows(screen, "暂无待升级的车辆")

        MineSteps.tap(screen, "已预约")
        // The appointment row starts with the next day's date in the device's local calendar.
        val tomorrow = LocalDate.now().plusDays(1).toString()
        MineSteps.waitFor({ "for $tomorrow on ${MineSteps.all(screen)}" }) { MineSteps.all(screen).any { it.startsWith(tomorrow) } }
        MineSteps.tapBeside(screen, "全选")
        MineSteps.tap(screen, "取消")
        toast("车辆 一号车 已取消预约")
        MineSteps.shows(screen, "暂无已预约的车辆")
    }

    @Test
    fun upgradingAndFailedUpgradesShowWithTheirDetailAndAFailedOneIsAppointedAgain() {
        MineSteps.tap(screen, "升级中")
        MineSteps.shows(screen, "45%")
        MineSteps.tap(screen, "待处理")
        MineSteps.shows(screen, "升级时车辆未熄火")
        MineSteps.tap(screen, "升级详情")
        MineSteps.shows(screen, "修复续航显示")
        MineSteps.tap(screen, "知道了")
        // The detail dialog must be gone before the next tap is looked up.
        MineSteps.waitFor { ScreenText.dialogs(screen).isEmpty() }
        MineSteps.tap(screen, "重新预约")
        confirmTime("车辆 二号车 预约升级成功")
        MineSteps.shows(screen, "暂无待处理的车辆")
    }

    @Test
    fun nothingSelectedIsRefused() {
        MineSteps.shows(screen, "V2.3.0")
        MineSteps.tap(screen, "升级选中")
        // With nothing ticked the request still goes out, and the server's missing-parameter
        // message comes back as the toast.
        confirmTime("缺少参数 vehicleNameList")
    }
}
