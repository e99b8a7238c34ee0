/*
 * Opens the address picker from the charging record form. It gives the picker a fix in Beijing
 * with no known place nearby, searches by name, and checks that the chosen station comes back to
 * the form with its name and address.
 */
package com.nordarex.module_serve.ui.activity

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.nordarex.module_serve.R
import com.nordarex.module_serve.ServeTests
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChooseAddressActivityTest {

    @Test
    fun aPlaceFoundByNameIsHandedBackToTheRecordForm() {
        ServeTests.startLoggedIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val record = Robolectric.buildActivity(RecordChargingActivity::class.java).setup().get()
        ServeTests.tap(record, "地图选择充电位置")
        val address = ServeTests.next(record, ChooseAddressActivity::class.java)
        // The fix is in the city but far from the known places: nothing is found nearby
        LocationClient.setCurrentLocation(BDLocation().apply { latitude = 39.9500; longitude = 116.3000; city = "北京市" })
        // The no-result toast is the sign that the nearby search for this fix has run.
        ServeTests.waitFor("the nearby search") { ShadowToast.getTextOfLatestToast() == "未找到结果" }
        address.findViewById<EditText>(R.id.et_edit)!!.setText("物流园")
        ServeTests.waitForText(address, "通州物流园充电站")
        ServeTests.tap(address, "通州物流园充电站")
        // Tapping a result makes the picker finish itself.
        ServeTests.waitFor("the address screen to close") { address.isFinishing }
        // Robolectric does not deliver the result on its own; the form still shows the place after
        // a canceled result with null data, so it does not read the place from that data.
        shadowOf(record).receiveResult(address.intent, Activity.RESULT_CANCELED, null)
        // Runs the pending main-thread work, so the form handles the result before the text is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        ServeTests.waitForText(record, "通州物流园充电站（北京市通州区物流园三路 6 号）")
    }
}
