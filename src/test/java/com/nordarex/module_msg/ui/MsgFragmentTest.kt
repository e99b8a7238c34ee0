/*
 * Robolectric tests of the messages tab inside MainActivity. openTab builds the main screen, waits
 * for the tab label and taps it. The first test checks category rows, unread badges and the main
 * view model's unread count, before and after a MsgPush event on EventBus, then the list the
 * category opens. The second test turns notifications off and removes the network, then restores
 * it and follows the refresh and the permission prompt.
 */
package com.nordarex.module_msg.ui

import android.app.NotificationManager
import android.net.ConnectivityManager
import android.widget.TextView
import com.nordarex.dw.ScreenText
import com.nordarex.lib_common.event.MsgPush
import com.nordarex.lib_common.ui.dialog.CustomPermissionDialog
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_login.LoginSteps.logIn
import com.nordarex.module_msg.MsgTestSteps.tap
import com.nordarex.module_msg.MsgTestSteps.until
import com.nordarex.module_msg.MsgTestSteps.waitFor
import com.nordarex.module_msg.api.MsgRepository
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MsgFragmentTest {

    /** The main screen with its messages tab open. */
    private fun openTab(): MainActivity {
        // MainActivity is built with no intent; the tab label only appears once its content is
        // composed.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(main, "消息")
        tap(main, "消息")
        return main
    }

    @Test
    fun categoriesShowUnreadCountsAndLatestMessagesAndOpenTheirList() {
        logIn()
        val host = openTab()
        waitFor(host, "车辆消息")
        assertTrue(ScreenText.of(host).containsAll(listOf("京A12345 当前电量 18%，请及时充电。", "服务消息", "应用将于本周六凌晨进行维护。")))
        // Two categories each show an unread count of "1", so the badge text is counted rather
        // than looked up by row.
        assertEquals(2, ScreenText.of(host).count { it == "1" })
        // The count behind the main screen's red point on its messages tab.
        assertTrue(until { host.mViewModel.unreadCount.value == 2 })

        // A message read elsewhere and then pushed: the tab and the badge count it no more.
        runBlocking { MsgRepository().getMsgDetail(90001) }
        // The push makes the tab reload. It then counts one unread category less, and the view
        // model's total drops from 2 to 1.
        EventBus.getDefault().post(MsgPush())
        assertTrue(until { ScreenText.of(host).count { it == "1" } == 1 })
        assertTrue(until { host.mViewModel.unreadCount.value == 1 })

        tap(host, "车辆消息")
        val list = shadowOf(host).nextStartedActivity
        // The category row starts MsgTypeActivity, passing its type "1" and its title as String
        // extras.
        assertEquals("1" to "车辆消息", list.getStringExtra(MsgTypeActivity.MSG_TYPE) to list.getStringExtra(MsgTypeActivity.MSG_TITLE))
    }

    @Test
    fun notificationsOffShowTheSettingsPromptAndAFailedLoadOffersRefresh() {
        logIn("13800000002")
        val app = RuntimeEnvironment.getApplication()
        // With notifications disabled, the tab shows the "去开启" prompt.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = shadowOf(connectivity)
        val online = connectivity.activeNetworkInfo
        network.setActiveNetworkInfo(null)
        val host = openTab()
        waitFor(host, "去开启")
        waitFor(host, "网络请求失败")

        network.setActiveNetworkInfo(online)
        // The other tabs, off screen, are offline too: the shown one's button.
        ScreenText.tap(host, "刷新")
        waitFor(host, "车辆消息")

        // The prompt asks for the notification permission, its reason first.
        tap(host, "去开启")
        // The tap opens a CustomPermissionDialog. Its description view must begin with "通知权限"
        // before the system request is made.
        assertTrue(until { (ShadowDialog.getLatestDialog() as? CustomPermissionDialog)
            ?.findViewById<TextView>(com.nordarex.lib_common.R.id.tv_describe)?.text?.startsWith("通知权限") == true })
    }
}
