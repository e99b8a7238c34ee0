/*
 * Opens a seeded charging record from the list and checks its detail. It edits the end SOC and the
 * fees so that the server computes the power again, then deletes the record and checks that a
 * fresh list no longer shows its VIN.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
import com.nordarex.module_serve.constant.Constans
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordChargingDetialActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun aRecordIsShownEditedAndDeleted() {
        // The controller is kept so that the list can be paused and resumed after the edit to
        // reload it.
        val list = Robolectric.buildActivity(ChargingRecordListActivity::class.java).setup()
        ServeTests.waitForText(list.get(), "LNXHT1A28N0000001")
        ServeTests.tap(list.get(), "LNXHT1A28N0000001")
        val detail = ServeTests.next(list.get(), RecordChargingDetialActivity::class.java)
        ServeTests.waitForText(detail, "北京市朝阳区东四环充电站")
        ServeTests.waitForText(detail, "169.2")
        ServeTests.waitForText(detail, "1小时10分钟")
        // Edit: the end SOC becomes 90, the server computes the power again and the fees are asked anew
        ServeTests.tap(detail, "编辑")
        val form = ServeTests.next(detail, RecordChargingActivity::class.java)
        ServeTests.waitForText(form, "京A12345")
        // Field 1 is the end SOC, field 3 the electricity fee and field 4 the service fee; the
        // service fee is copied into Constans when focus leaves it.
        ServeTests.fill(form, 1, "90")
        ServeTests.fill(form, 3, "150")
        ServeTests.fill(form, 4, "40")
        form.window.decorView.clearFocus()
        ServeTests.waitFor("the fee written on leaving the field") { Constans.serviceCharge == "40" }
        ServeTests.tap(form, "提交")
        ServeTests.waitFor("the save (toast: ${ServeTests.lastToast()})") { form.isFinishing }
        list.pause().resume()
        val edited = ServeTests.next(list.get(), ChargingRecordListActivity::class.java)
        // For the 282 kWh battery given for 京A12345, 169.2 and 197.4 are 60 and 70 percent of it,
        // so raising the end SOC to 90 adds ten points.
        ServeTests.waitForText(edited, "197.4")
        // Delete it from its detail, after the dialog
        ServeTests.tap(edited, "LNXHT1A28N0000001")
        val again = ServeTests.next(edited, RecordChargingDetialActivity::class.java)
        ServeTests.tap(again, "删除")
        ServeTests.waitForText(again, "确定要删除该充电记录吗？")
        ServeTests.tap(again, "确定")
        ServeTests.waitFor("the delete") { ServeTests.lastToast() == "充电记录删除成功" && again.isFinishing }
        // A new list activity, not the old one, so the absence check reads a fresh fetch made
        // after the delete.
        val reloaded = Robolectric.buildActivity(ChargingRecordListActivity::class.java).setup().get()
        ServeTests.waitForText(reloaded, "LNXHT1A28N0000002")
        assertFalse(ServeTests.texts(reloaded).any { it.contains("LNXHT1A28N0000001") })
    }
}
