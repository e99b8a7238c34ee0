package com.nordarex.lib_push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_common.bean.push.PushEntity
import com.nordarex.lib_common.event.MsgPush
import com.nordarex.module_msg.ui.MsgContentActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyJPushReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Any>()

    @Subscribe fun on(e: MsgPush) { events += e }
    @Subscribe fun on(e: PushEntity) { events += e }

    @Test
    fun pushedNotificationIsPostedAndOpensTheScreenItNames() {
        Utils.init(app)
        NotificationUtil.setSoundAndVibrate(soundState = false, vibrateState = true)
        val screen = Intent(app, MsgContentActivity::class.java).setData(Uri.parse("dw://msg?messageId=90001"))
        JPushInterface.deliverNotification(app, NotificationMessage().apply {
            notificationId = 7
            notificationTitle = "车辆低电量提醒"
            notificationContent = "京A12345 当前电量 18%"
            intentUri = screen.toUri(Intent.URI_INTENT_SCHEME)
        })

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("车辆低电量提醒", shadowOf(posted).contentTitle)
        assertEquals(Notification.DEFAULT_VIBRATE, posted.defaults)
        posted.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MsgContentActivity::class.java.name, opened.component!!.className)
        assertEquals("90001", opened.data!!.getQueryParameter(MsgContentActivity.messageId))
    }

    @Test
    fun customMessagesBecomeEventsAndAnAccountPushedOffLogsOut() {
        EventBus.getDefault().register(this)
        var loggedOut: String? = null
        BaseRepository.logOut = { loggedOut = it }
        fun push(type: String, json: String) {
            JPushInterface.deliverMessage(app, CustomMessage().apply { contentType = type; message = json })
            shadowOf(Looper.getMainLooper()).idle()
        }

        push("sdkMessage", """{"commandType":3,"vin":"V1"}""")
        assertEquals(listOf(MsgPush::class, PushEntity::class), events.map { it::class })
        assertEquals("V1", (events[1] as PushEntity).vin)

        events.clear()
        push("carStatus", """{"vin":"V1"}""")
        assertEquals(listOf(PushEntity::class), events.map { it::class })

        events.clear()
        push("exitDevice", """{"mobileModel":"P60"}""")
        assertEquals("""{"mobileModel":"P60"}""", loggedOut)
        EventBus.getDefault().unregister(this)
    }
}
