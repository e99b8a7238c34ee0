package com.nordarex.iwall

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.ui.ActivatBleActivity
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.lib_base.R
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInVehicle

/** The app's base URL pointed at the stand-in server, with the session of this seed user. */
fun serverAs(phone: String = "13800000001") {
    Utils.init(RuntimeEnvironment.getApplication())
    HTTPUrlMannage.urlDomain = StubServer.start()
    RetrofitManager.addToken(StubServer.token(phone))
}

/** Runs the main looper (and lets the IO threads work) until done() or 20 s have passed. */
fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}

fun lastToast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString()

/** Logs in and opens the app's main screen; its first tab, the truck page, shows the user's vehicle. */
fun truckPage(phone: String = MineSteps.OWNER): MainActivity {
    MineSteps.logIn(phone)
    // The page's first-start tips were closed for good before.
    SPUtils.getInstance().put(Constans.SCAN_SHOW_DIALOG, false)
    SPUtils.getInstance().put(Constans.PREFS_SHOW_DIALOG + DUserManagerUtils.userId, false)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The virtual truck, with the same controls, shows until the user's vehicle is in.
    MineSteps.waitFor { MineSteps.all(main).let { "寻车" in it && "京A 123456" !in it } }
    return main
}

/** Bluetooth and location on, and the app allowed to use them, as the app asks the user. */
fun bluetoothOn() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
}

/** The owner's truck page with the key activated from its key screen, the vehicle in reach, and the key screen. */
fun keyActivated(): Pair<MainActivity, ActivatBleActivity> {
    bluetoothOn()
    StandInVehicle.putInReach("C0:11:22:33:44:01")
    val page = truckPage()
    MineSteps.waitFor { BleKeyHelper.status == 1 }
    MineSteps.tap(page, "蓝牙钥匙")
    val key = MineSteps.opened<ActivatBleActivity>()
    MineSteps.tapBeside(key, "点按图标连接")
    MineSteps.shows(key, "蓝牙钥匙激活成功")
    return page to key
}

/** The owner's truck page with the key connected over BLE to the paired vehicle in reach, and the key screen. */
fun keyConnected(): Pair<MainActivity, ActivatBleActivity> {
    val adapter = BluetoothAdapter.getDefaultAdapter()
    // The phone paired with the vehicle before (the system keeps the bond).
    shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("C0:11:22:33:44:01")))
    val (page, key) = keyActivated()
    MineSteps.tap(key, "知道了")
    MineSteps.tapBeside(key, "点按图标连接")
    MineSteps.shows(key, "蓝牙钥匙连接成功")
    MineSteps.tap(key, "知道了")
    return page to key
}
