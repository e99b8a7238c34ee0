/*
 * Robolectric tests of a message list of one type. contactOwner has the first seed user send
 * requests through the server, which adds messages for the second user. The list is then opened by
 * its type and title extras. The tests check paging by scrolling, opening a message, pull to
 * refresh, the empty state and a logged-out screen.
 */
package com.nordarex.module_msg.ui

import android.content.Intent
import com.nordarex.dw.ScreenText
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.LoginSteps.logIn
import com.nordarex.module_msg.MsgTestSteps.pull
import com.nordarex.module_msg.MsgTestSteps.scrollTo
import com.nordarex.module_msg.MsgTestSteps.tap
import com.nordarex.module_msg.MsgTestSteps.until
import com.nordarex.module_msg.MsgTestSteps.waitFor
import com.nordarex.stub.server.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MsgTypeActivityTest {

    /** The first seed user asks the second, the owner of 冀B24680, to use it (type 2) or log in to its screen (1). */
    private fun contactOwner(type: Int) {
        // The call uses its own OkHttpClient with the first user's token. execute() blocks until
        // the server has stored the message, and close() releases the response.
        val call = Request.Builder().url(StubServer.start() + "/nordarex-app/index/v1/contactOwner")
            .header("Authorization", StubServer.token("13800000001"))
            .post("""{"vin":"LNXHT1A28N0000003","type":$type}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(call).execute().close()
    }

    /**
     * setup() resumes the list, so its first page is requested at once.
     */
    private fun open(type: String, title: String) = Robolectric.buildActivity(MsgTypeActivity::class.java,
        Intent().putExtra(MsgTypeActivity.MSG_TYPE, type).putExtra(MsgTypeActivity.MSG_TITLE, title)).setup().get()

    @Test
    fun typeListPagesRefreshesAndOpensAMessage() {
        logIn("13800000002")
        // The eleven requests push the seeded messages down, so the seeded "车辆离线提醒" becomes the
        // twelfth item.
        repeat(11) { contactOwner(2) }
        val activity = open("1", "车辆消息")
        waitFor(activity, "用户 13800000001 请求使用 冀B24680")

        // The twelfth message is on the second page.
        assertTrue(until { scrollTo(activity, 11); "车辆离线提醒" in ScreenText.of(activity) })
        tap(activity, "车辆离线提醒")
        val opened = shadowOf(activity).nextStartedActivity
        // The list passes the tapped message's id 90004 as the messageId Int extra.
        assertEquals(90004, opened.getIntExtra(MsgContentActivity.messageId, 0))

        // A login request is added after the list has loaded. It appears only after the pull to
        // refresh.
        contactOwner(1)
        scrollTo(activity, 0)
        pull(activity)
        // The list keeps its place by key, so the new first message is above it.
        assertTrue(until { scrollTo(activity, 0); "用户 13800000001 请求登录 冀B24680 的中控屏" in ScreenText.of(activity) })
    }

    @Test
    fun emptyTypeShowsNoMessagesAndNobodyLoggedInSeesNothing() {
        logIn("13800000002")
        val empty = open("3", "系统消息")
        val start = System.currentTimeMillis()
        // The return value is ignored: until is used to wait one second. Type "3" then shows just
        // the title and "暂无消息".
        until { System.currentTimeMillis() - start > 1000 }
        assertEquals(listOf("系统消息", "暂无消息"), ScreenText.of(empty))

        var out = false
        // logout(true) reports through its callback, which is awaited before the next screen
        // opens.
        DUserManagerUtils.logout(true) { out = it }
        assertTrue(until { out })
        val closed = open("1", "车辆消息")
        // The second wait runs to two seconds after start. The logged-out list then shows no text
        // at all, not even its title.
        until { System.currentTimeMillis() - start > 2000 }
        assertEquals(emptyList<String>(), ScreenText.of(closed))
    }
}
