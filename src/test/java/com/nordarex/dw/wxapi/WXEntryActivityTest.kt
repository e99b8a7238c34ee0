/*
 * Checks how the app's WeChat entry activity handles responses sent back to it. answer packs a
 * response into a bundle as WeChat's SDK sends it, takes the intent that this started, opens that
 * activity and reports whether it finished. The test registers itself on EventBus before the
 * answers, so each WXMsgEvent posted while the activity opens lands in events, and it unregisters
 * at the end.
 */
package com.nordarex.dw.wxapi

import android.os.Bundle
import com.nordarex.dw.AppTestSupport
import com.nordarex.module_login.event.WXMsgEvent
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    private val events = mutableListOf<WXMsgEvent>()

    /**
     * EventBus calls this for each WXMsgEvent posted while the test is registered. Without
     * registration the list stays empty.
     */
    @Subscribe fun on(e: WXMsgEvent) { events += e }

    /** Sends resp back to the app's entry activity as WeChat does, opens it, and returns whether it closed. */
    private fun answer(resp: BaseResp): Boolean {
        val app = RuntimeEnvironment.getApplication()
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also {
                resp.toBundle(it)
                it.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            }
        })
        // Sending starts an activity instead of delivering the response directly, so the intent
        // comes from Robolectric's record of started activities.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)
        // setup runs create through resume, so isFinishing shows whether the activity called
        // finish while handling the response.
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get().isFinishing
    }

    @Before
    fun setUp() = AppTestSupport.restart()

    @Test
    fun authResponseIsHandedOnAndTheEntryCloses() {
        EventBus.getDefault().register(this)
        assertTrue(answer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" }))
        // ERR_OK is 0, so a successful auth gives exactly one event that pairs 0 with the code.
        assertEquals(listOf(0 to "wx-code-1"), events.map { it.errCode to it.code })

        // A refused authorisation carries no code; a share's response is not a log-in.
        events.clear()
        assertTrue(answer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED; code = "ignored" }))
        assertTrue(answer(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK }))
        // Two answers give one event: the denied auth with an empty code, and nothing for the
        // share response.
        assertEquals(listOf(BaseResp.ErrCode.ERR_AUTH_DENIED to ""), events.map { it.errCode to it.code })
        EventBus.getDefault().unregister(this)
    }
}
