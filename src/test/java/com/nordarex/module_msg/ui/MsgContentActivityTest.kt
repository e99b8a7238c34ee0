/*
 * Robolectric tests of a single message screen, opened directly with a message id extra after
 * logging in as the second seeded user. The tests check three things through the message
 * repository and the started intents. Opening a journey message marks it read, and confirming
 * arrival changes the journey's state. A contact message dials the other side. A message of
 * another user shows a toast and no actions.
 */
package com.nordarex.module_msg.ui

import android.Manifest
import android.content.Intent
import com.nordarex.dw.ScreenText
import com.nordarex.module_login.LoginSteps.logIn
import com.nordarex.module_msg.MsgTestSteps.tap
import com.nordarex.module_login.LoginSteps.toast
import com.nordarex.module_msg.MsgTestSteps.until
import com.nordarex.module_msg.MsgTestSteps.waitFor
import com.nordarex.module_msg.api.MsgRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MsgContentActivityTest {

    /**
     * setup() drives the screen to resumed, so its load starts at once.
     */
    private fun open(messageId: Int) =
        Robolectric.buildActivity(MsgContentActivity::class.java, Intent().putExtra(MsgContentActivity.messageId, messageId)).setup().get()

    @Test
    fun journeyMessageIsReadShowsItsJourneyAndConfirmsArrival() {
        logIn("13800000002")
        val activity = open(90005)
        waitFor(activity, "确认到达")
        assertTrue("行程到达确认 (京A67890)" in ScreenText.of(activity))
        val repository = MsgRepository()
        // Opening the message is what marks it read. The first page of ten messages of type "2"
        // must hold id 90005 with read set.
        assertTrue(runBlocking { repository.getMsgListv2(1, 10, "2") }.data.records.single { it.id == 90005 }.read)

        tap(activity, "确认到达")
        waitFor(activity, "已到达")
        // After the confirm tap, the server's journey 80002 is expected in state 3, and the screen
        // shows "已到达".
        assertEquals(3, runBlocking { repository.getDetailByjourneyId(80002) }.data.state)
    }

    @Test
    fun contactMessageCallsThePhone() {
        logIn("13800000002")
        val activity = open(90006)
        waitFor(activity, "联系对方")
        tap(activity, "联系对方")
        // The user allowed the app to place calls before.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        tap(activity, "呼叫 13800000001")
        // The number tap starts an ACTION_CALL intent rather than a dial screen, because the
        // permission is already granted.
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:13800000001", call.action to call.dataString)
    }

    @Test
    fun anotherUsersMessageIsRefusedAndOffersNoAction() {
        logIn("13800000002")
        val activity = open(90001)
        // The refusal comes only as the toast "消息不存在"; the screen stays with none of the action
        // buttons.
        assertTrue(until { toast() == "消息不存在" })
        assertTrue(ScreenText.of(activity).none { it == "联系对方" || it == "确认到达" || it == "已到达" })
    }
}
