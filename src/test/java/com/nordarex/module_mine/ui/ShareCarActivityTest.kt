package com.nordarex.module_mine.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.blankj.utilcode.util.TimeUtils
import com.calleza.blekeylib.dk.bean.entity.EvreZa
import com.calleza.blekeylib.entity.DKError
import com.nordarex.iwall.keyActivated
import com.nordarex.iwall.truckPage
import com.nordarex.lib_common.StringUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.api.LoginRepository
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_mine.ui.dialog.TimePickerDialog
import dkshare.SharedKeyListCallback
import evreza.sdk.EvreZaSdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareCarActivityTest {

    @Before
    fun setUp() = MineSteps.logIn()

    /** The owner's share list of the first vehicle, opened from its share count in my trucks. */
    private fun shareList(count: String = "未分享"): SharedTruckListActivity {
        val trucks = MineSteps.open<MyTruckListActivity>("/module_mine/MyTruckListActivity") { withInt("currentRole", 1) }
        MineSteps.tap(trucks, count)
        return MineSteps.opened()
    }

    private fun shareForm(): ShareCarActivity {
        val list = shareList()
        // The button opens the form only once the list's answer (the shares left) is in.
        MineSteps.waitFor { list.mViewModel.sharedList.value != null }
        MineSteps.tap(list, "添加分享")
        return MineSteps.opened()
    }

    private fun enter(screen: ShareCarActivity, name: String, phone: String) {
        MineSteps.tap(screen, "对方姓名")
        MineSteps.type(screen, "", name)
        MineSteps.tap(screen, "确定")
        MineSteps.tap(screen, "对方手机")
        MineSteps.type(screen, "", phone)
        MineSteps.tapBeside(screen, "输入手机号，转增车辆", below = true)
    }

    /** Picks a time on the row's picker dialog and submits it. */
    private fun pick(screen: ShareCarActivity, row: String, millis: Long) {
        MineSteps.tap(screen, row)
        MineSteps.waitFor { screen.supportFragmentManager.fragments.any { it is TimePickerDialog } }
        screen.supportFragmentManager.fragments.filterIsInstance<TimePickerDialog>().first().dataPicker!!.select(millis)
        MineSteps.tap(screen, "提交")
    }

    @Test
    fun aTruckIsSharedThenTheShareCancelled() {
        val screen = shareForm()
        enter(screen, "赵 六", "13800000002")
        MineSteps.shows(screen, "赵六")
        MineSteps.shows(screen, "13800000002")
        val now = System.currentTimeMillis()
        pick(screen, "选择开启日期", now + 3_600_000)
        pick(screen, "选择结束日期", now + 3 * 86_400_000)
        MineSteps.tap(screen, "分享")
        MineSteps.shows(screen, "添加共享车辆成功")

        val list = shareList("已分享 1 人")
        MineSteps.shows(list, "赵六")
        MineSteps.shows(list, "已分享1 人")
        revoke(list)
        MineSteps.waitFor { "赵六" !in MineSteps.all(list) }
    }

    @Test
    fun theDriverWhoseShareIsRevokedNoLongerHasTheTruck() {
        val page = truckPage()
        MineSteps.shows(page, "一号车")
        share(System.currentTimeMillis() - 60_000)
        revoke()

        // The driver signs in on this phone, whose last vehicle was 一号车: the truck page shows the driver's own.
        signIn("13800000002")
        MineSteps.shows(page, "李师傅的车")
        assertFalse("一号车" in MineSteps.all(page))
    }

    /** A form opened from the share list and filled in, then left: the screen is destroyed. */
    private fun leaveAFilledForm() {
        val list = shareList()
        MineSteps.waitFor { list.mViewModel.sharedList.value != null }
        MineSteps.tap(list, "添加分享")
        val form = Robolectric.buildActivity(ShareCarActivity::class.java, MineSteps.started()).setup()
        enter(form.get(), "赵六", "13800000002")
        pick(form.get(), "选择开启日期", System.currentTimeMillis() + 3_600_000)
        form.pause().stop().destroy()
    }

    @Test
    fun theNextFormStartsEmpty() {
        leaveAFilledForm()
        val screen = shareForm()
        MineSteps.shows(screen, "请输入对方姓名")
        MineSteps.shows(screen, "请输入对方手机")
    }

    @Test
    fun aDateSubmittedAsShownIsTaken() {
        leaveAFilledForm()
        val screen = shareForm()
        MineSteps.tap(screen, "选择结束日期")
        MineSteps.waitFor { screen.supportFragmentManager.fragments.any { it is TimePickerDialog } }
        MineSteps.tap(screen, "提交")
        val today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
        MineSteps.waitFor({ "for $today on ${MineSteps.all(screen)}" }) { MineSteps.all(screen).any { it.startsWith(today) } }
    }

    @Test
    fun theReceiverIsChecked() {
        val screen = shareForm()
        MineSteps.tap(screen, "对方姓名")
        MineSteps.type(screen, "", "欧阳一二三四五六七八九")
        MineSteps.tap(screen, "确定")
        MineSteps.waitFor { MineSteps.toast() == "姓名不能超过10个字" }
        MineSteps.shows(screen, "温馨提示")
        screen.onBackPressedDispatcher.onBackPressed()
        MineSteps.tap(screen, "对方手机")
        MineSteps.type(screen, "", "13800000001")
        MineSteps.tapBeside(screen, "输入手机号，转增车辆", below = true)
        MineSteps.waitFor { MineSteps.toast() == "不能分享给自己" }
        MineSteps.shows(screen, "转增车辆手机号")
    }

    /** Shares 一号车 with 13800000002 from [start] until three days on, with the key permission or not. */
    private fun share(start: Long, withKey: Boolean = false): ShareCarActivity {
        val screen = shareForm()
        enter(screen, "赵六", "13800000002")
        if (withKey) MineSteps.tapBeside(screen, "蓝牙支付")
        pick(screen, "选择开启日期", start)
        pick(screen, "选择结束日期", System.currentTimeMillis() + 3 * 86_400_000)
        MineSteps.tap(screen, "分享")
        MineSteps.shows(screen, "添加共享车辆成功")
        return screen
    }

    /** Where the node of [screen] that [shows] (its text or description) lies. */
    private fun place(screen: Activity, shows: (SemanticsNode) -> Boolean): Rect {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        fun roots(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(screen.window.decorView).first(shows).boundsInRoot
    }

    @Test
    fun theResultPageShowsItsIconAndTextsOneBelowTheOther() {
        val screen = share(System.currentTimeMillis() + 3_600_000)
        val icon = place(screen) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        val title = place(screen) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "添加共享车辆成功" } == true }
        val desc = place(screen) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith("共享车辆添加成功") } == true }
        assertTrue("icon $icon, title $title", icon.bottom <= title.top)
        assertTrue("title $title, text $desc", title.bottom <= desc.top)
    }

    /** Withdraws the one share on the list, as the owner confirms it. */
    private fun revoke(list: SharedTruckListActivity = shareList("已分享 1 人")) {
        MineSteps.tap(list, "收回分享")
        MineSteps.tap(list, "确定")
        MineSteps.waitFor { MineSteps.toast() == "撤回成功" }
    }

    @Test
    fun withoutADownloadedKeyTheShareStandsAndTheKeyCanBeRetried() {
        val screen = share(System.currentTimeMillis() + 3_600_000, withKey = true)
        // The retry asks the key layer again; it still has no key to share, and the page offers to close.
        MineSteps.tap(screen, "重试")
        MineSteps.shows(screen, "确定")
    }

    /** Signs [phone] in as the log-in screens do; the main screen hears of it (LoginEvent). */
    private fun signIn(phone: String) {
        var done = false
        val user = runBlocking { LoginRepository().loginPwd(phone, StringUtils.dwEncryptRSA("Test1234")) }.data!!
        DUserManagerUtils.getUserNext(user) { done = it }
        MineSteps.waitFor { done }
    }

    /** The holders of the keys of [vin] shared with [phone], as the key SDK lists them once that user signs in. */
    private fun keysSharedWith(phone: String, vin: String): List<String> {
        signIn(phone)
        var keys: List<EvreZa>? = null
        EvreZaSdk.getInstance().getSharedEvreZaList(vin, 0, 20, 1, object : SharedKeyListCallback {
            override fun onSuccess(list: List<EvreZa>) { keys = list }
            override fun onFailure(error: DKError) = error(error.errorDescribe)
            override fun onUserLossEfficacy() = error("signed out")
        })
        MineSteps.waitFor { keys != null }
        return keys!!.map { it.phone }
    }

    @Test
    fun theActivatedKeyIsSharedWithTheTruckAndWithdrawnWithTheShare() {
        // The owner activates the key on the truck tab, the vehicle in reach; the main screen has started the key SDK.
        keyActivated()
        val screen = share(System.currentTimeMillis() + 3_600_000, withKey = true)
        assertFalse("重试" in MineSteps.all(screen))
        assertEquals(listOf("13800000002"), keysSharedWith("13800000002", "LNXHT1A28N0000001"))

        signIn(MineSteps.OWNER)
        revoke()
        assertEquals(emptyList<String>(), keysSharedWith("13800000002", "LNXHT1A28N0000001"))
    }
}
