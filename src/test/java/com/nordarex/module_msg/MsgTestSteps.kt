package com.nordarex.module_msg

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.nordarex.dw.ScreenText
import com.nordarex.lib_common.StringUtils
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.module_login.api.LoginRepository
import com.nordarex.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Steps of the message screens' tests: the stand-in back end, the log-in, waiting on a screen, a tap. */
object MsgTestSteps {

    fun logIn(phone: String) {
        Utils.init(RuntimeEnvironment.getApplication())
        HTTPUrlMannage.urlDomain = StubServer.start()
        val user = runBlocking { LoginRepository().loginPwd(phone, StringUtils.dwEncryptRSA("Test1234")) }.data
        RetrofitManager.addToken(user.token ?: "")
    }

    /** Runs the main looper (and the frames) until done, for at most ten seconds. */
    fun until(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return done()
    }

    fun waitFor(activity: Activity, text: String) =
        assertTrue("$text not in ${ScreenText.of(activity)}", until { text in ScreenText.of(activity) })

    /** The text of the last toast. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { ScreenText.texts(it).firstOrNull() }

    /** Taps what shows text (on the screen or a dialog on it): the clickable node that holds it. */
    fun tap(activity: Activity, text: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        val windows = listOf(activity.window.decorView) + (activity as FragmentActivity).supportFragmentManager.fragments
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
        val node = windows.flatMap(::roots).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
