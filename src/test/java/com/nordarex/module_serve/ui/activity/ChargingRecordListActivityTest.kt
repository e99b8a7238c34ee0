/*
 * Covers the charging record list, the new-record form's checks and the plate search. Each submit
 * on the form toasts the first missing field, so the test fills the vehicle and then the start
 * time, checking the toast after each. The search test types part of a plate and expects its match
 * to open the record detail.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChargingRecordListActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun recordsAreListedAndANewOneAsksForWhatIsMissing() {
        val list = Robolectric.buildActivity(ChargingRecordListActivity::class.java).setup().get()
        ServeTests.waitForText(list, "LNXHT1A28N0000002")
        ServeTests.tap(list, "LNXHT1A28N0000001")
        ServeTests.next(list, RecordChargingDetialActivity::class.java)

        // The form is built directly, separate from the list above, so the first submit has
        // nothing filled in.
        val record = Robolectric.buildActivity(RecordChargingActivity::class.java).setup().get()
        ServeTests.tap(record, "提交")
        // lastToast is read right after the tap, so the check runs without a wait.
        assertEquals("请选择车牌号/VIN", ServeTests.lastToast())
        // The vehicle from the fleet's vehicles
        ServeTests.tap(record, "请选择")
        ServeTests.waitForText(record, "京A67890")
        // The picker loads the fleet's vehicles first, which is why the wait is on the other plate
        // before tapping.
        ServeTests.tap(record, "京A12345")
        ServeTests.waitForText(record, "京A12345")
        ServeTests.tap(record, "提交")
        assertEquals("请选择充电开始时间", ServeTests.lastToast())
        // The start time from the time wheels, as they stand (now)
        ServeTests.tap(record, "请选择")
        ServeTests.tap(record, "确定")
        // The wait ends once no text equals 充电开始时间 exactly, taken as the chosen time being shown.
        ServeTests.waitFor("the start time") { ServeTests.texts(record).none { it == "充电开始时间" } }
        ServeTests.tap(record, "提交")
        assertEquals("请选择充电结束时间", ServeTests.lastToast())
    }

    @Test
    fun aRecordIsFoundByItsPlate() {
        val search = Robolectric.buildActivity(ChargingRecordSearchActivity::class.java).setup().get()
        ServeTests.type(search, "A678")
        ServeTests.waitForText(search, "京A67890   （LNXHT1A28N0000002）")
        ServeTests.tap(search, "京A67890   （LNXHT1A28N0000002）")
        ServeTests.next(search, RecordChargingDetialActivity::class.java)
    }
}
