/*
 * Exercises the push handling that JPushInterface.deliverNotification and deliverMessage drive, on
 * an app that AppTestSupport restarts before each test. The first test follows a notification from
 * delivery through NotificationManager to the activity its content intent starts. The second
 * registers this test object on the default EventBus, so its two @Subscribe methods collect, in
 * order of arrival, the MsgPush and PushEntity events that custom messages produce. The third
 * builds SplashActivity and waits for the registration ID to reach CommonConstants and SPUtils.
 */
package com.nordarex.lib_push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.nordarex.dw.AppTestSupport
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.blankj.utilcode.util.SPUtils
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.bean.push.PushEntity
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_common.event.MsgPush
import com.nordarex.module_login.LoginSteps.logIn
import com.nordarex.module_login.LoginSteps.waitFor
import com.nordarex.module_main.ui.activity.SplashActivity
import com.nordarex.module_msg.ui.MsgContentActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyJPushReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled only while this object is registered on the bus; assertions compare the event classes
     * in the order they arrived.
     */
    private val events = mutableListOf<Any>()

    @Subscribe fun on(e: MsgPush) { events += e }
    @Subscribe fun on(e: PushEntity) { events += e }

    @Before
    fun setUp() = AppTestSupport.restart()

    @Test
    fun pushedNotificationIsPostedAndOpensTheScreenItNames() {
        // With sound off and vibrate on, the posted notification's defaults must equal
        // DEFAULT_VIBRATE alone.
        NotificationUtil.setSoundAndVibrate(soundState = false, vibrateState = true)
        // The message ID travels as a query parameter of the data URI. toUri with
        // URI_INTENT_SCHEME serializes the whole intent into intentUri, and the assertions read
        // that parameter back from the started activity.
        val screen = Intent(app, MsgContentActivity::class.java).setData(Uri.parse("dw://msg?messageId=90001"))
        JPushInterface.deliverNotification(app, NotificationMessage().apply {
            notificationId = 7
            notificationTitle = "车辆低电量提醒"
            notificationContent = "京A12345 当前电量 18%"
            intentUri = screen.toUri(Intent.URI_INTENT_SCHEME)
        })

        // single() fails if no notification was posted or if more than one was.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("车辆低电量提醒", shadowOf(posted).contentTitle)
        assertEquals(Notification.DEFAULT_VIBRATE, posted.defaults)
        // Sending the content intent only queues the start; idling the main looper lets it happen
        // before nextStartedActivity is read.
        posted.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MsgContentActivity::class.java.name, opened.component!!.className)
        assertEquals("90001", opened.data!!.getQueryParameter(MsgContentActivity.messageId))
    }

    @Test
    fun customMessagesBecomeEventsAndAnAccountPushedOffIsLoggedOut() {
        logIn()
        // Registration follows logIn so that only events from the pushes below are collected. The
        // default bus is shared, which is why the test unregisters at its end.
        EventBus.getDefault().register(this)
        fun push(type: String, json: String) {
            JPushInterface.deliverMessage(app, CustomMessage().apply { contentType = type; message = json })
            shadowOf(Looper.getMainLooper()).idle()
        }

        // An sdkMessage must yield two events, MsgPush first and then PushEntity carrying the vin
        // from the JSON.
        push("sdkMessage", """{"commandType":3,"vin":"V1"}""")
        assertEquals(listOf(MsgPush::class, PushEntity::class), events.map { it::class })
        assertEquals("V1", (events[1] as PushEntity).vin)

        events.clear()
        // A carStatus message yields only a PushEntity.
        push("carStatus", """{"vin":"V1"}""")
        assertEquals(listOf(PushEntity::class), events.map { it::class })

        push("exitDevice", """{"mobileModel":"P60"}""")
        // The log-out after exitDevice completes asynchronously, so the test polls instead of
        // asserting once.
        waitFor { !DUserManagerUtils.isLogin() }
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun theStartReadsTheRegistrationId() {
        JPushInterface.setRegistrationID("1a0018970a")
        // isAgree is stored before the activity is built, so the value is already in place when
        // the start-up runs.
        MMKVUtils.putBoolean("isAgree", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor { CommonConstants.registrationID == "1a0018970a" }
        // The message device ID is the registration ID with "_dlp" appended: "1a0018970a" becomes
        // "1a0018970a_dlp".
        assertEquals("1a0018970a_dlp", CommonConstants.msgDeviceId)
        assertEquals("1a0018970a", SPUtils.getInstance().getString("registrationID"))
    }
}
