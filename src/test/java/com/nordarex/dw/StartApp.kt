package com.nordarex.dw

import android.app.Activity
import android.os.Looper
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.stub.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * The start (README): Robolectric creates the Application that the manifest names and runs its
 * onCreate; this opens the launcher activity as Android would, with the back-end stand-in
 * running and the base URL setting pointing at it, and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        HTTPUrlMannage.urlDomain = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // An activity the screen started in the meantime is what the user now sees.
        val next = (shadowOf(activity) as ShadowActivity).nextStartedActivity
        if (next != null) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("== ${activity.javaClass.simpleName}")
        ScreenText.of(activity).forEach { println(it) }
        ScreenText.dialogs(activity).forEach { dialog ->
            println("== dialog")
            dialog.forEach { println(it) }
        }
    }
}
