/*
 * Picks a vehicle on the charging record form and ticks the charge that vehicle reported. It
 * checks that the charge's times, SOCs, power and place fill the form, and that the saved record
 * is listed with that power.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
import com.nordarex.module_serve.constant.Constans
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordChargingRelatedInfoTest {

    @Test
    fun aChargeTheVehicleReportedFillsTheRecord() {
        ServeTests.startLoggedIn()
        val record = Robolectric.buildActivity(RecordChargingActivity::class.java).setup().get()
        ServeTests.tap(record, "请选择")
        ServeTests.waitForText(record, "京A67890")
        ServeTests.tap(record, "京A12345")
        // The vehicle's reported charge, ticked: its times, SOCs, power and place fill the form
        val row = "2026-12-14 12:10:00-2026-12-14 13:25:00北京市朝阳区东四环充电站（22%-76%）"
        ServeTests.waitForText(record, row)
        ServeTests.tap(record, row)
        ServeTests.waitFor("the filled form") { ServeTests.texts(record).containsAll(listOf("2026-12-14 13:25:00", "22", "76", "152.3")) }
        ServeTests.fill(record, 3, "140")
        ServeTests.fill(record, 4, "90")
        record.window.decorView.clearFocus()
        ServeTests.waitFor("the fee written on leaving the field") { Constans.serviceCharge == "90" }
        ServeTests.tap(record, "提交")
        ServeTests.waitFor("the save (toast: ${ServeTests.lastToast()})") { record.isFinishing }
        val list = Robolectric.buildActivity(ChargingRecordListActivity::class.java).setup().get()
        // 152.3 is the reported power carried through the save, checked on a new list activity.
        ServeTests.waitForText(list, "152.3")
    }
}
