package com.nordarex.dw

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.stub.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): Robolectric creates the Application that the manifest names and runs its
 * onCreate; this opens the launcher activity as Android would, with the back-end stand-in
 * running and the base URL setting pointing at it, and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=StartApp [-Dstart.tap=同意,...] 2>/dev/null
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        HTTPUrlMannage.urlDomain = StubServer.start()
        // A phone has been up a while before the app starts (the dialogs' double-tap guards read the uptime).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(launcher, launch).setup().get()
        activity = settle(activity)
        show(activity)
        // -Dstart.tap=同意,... taps those texts in turn, as a user would, and shows each screen.
        System.getProperty("start.tap")?.split(',')?.filter { it.isNotBlank() }?.forEach { text ->
            println("== tap $text" + if (ScreenText.tap(activity, text)) "" else " (not on the screen)")
            activity = settle(activity)
            show(activity)
        }
    }

    /**
     * Runs what is pending; an activity the screen started in the meantime is what the user now
     * sees.
     */
    private fun settle(current: Activity): Activity {
        var activity = current
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return activity
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        ScreenText.of(activity).forEach { println(it) }
        ScreenText.dialogs(activity).forEach { dialog ->
            println("== dialog")
            dialog.forEach { println(it) }
        }
    }
}
