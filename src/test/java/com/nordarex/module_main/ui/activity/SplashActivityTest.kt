/*
 * Checks the splash screen's first-start consent dialog. Each test restarts the app state,
 * advances the clock and resets PrivacyAuthDialog.lastTime. It then builds the splash screen and
 * idles the main looper so the dialog and any navigation have run. Agreeing stores isAgree and
 * starts MainActivity, a stored agreement skips the dialog, and refusing exits the app, which a
 * security manager catches and records.
 */
package com.nordarex.module_main.ui.activity

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nordarex.dw.AppTestSupport
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.module_main.R
import com.nordarex.module_main.dialog.PrivacyAuthDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() {
        AppTestSupport.restart()
        // The dialog's double-tap guard reads the uptime, which a phone has plenty of.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        // It is read through the class, not a dialog instance, so without this a tap time from an
        // earlier test would reach the guard.
        PrivacyAuthDialog.lastTime = 0
    }

    private fun start(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs what the start posted to the main thread before the test looks at fragments or
        // started activities.
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    /**
     * Null when no consent dialog was added, which is how the skip case is detected.
     */
    private fun privacyDialog(splash: SplashActivity) =
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyAuthDialog>().firstOrNull()

    @Test
    fun firstStartAsksConsentThenOpensTheMainScreen() {
        val splash = start()
        val dialog = privacyDialog(splash)!!
        assertTrue(dialog.dialog!!.isShowing)

        dialog.requireView().findViewById<TextView>(R.id.succsebtn)!!.performClick()
        // Idled again so the click's follow-up work has run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, MMKVUtils.getBoolean("isAgree", false))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterStartsSkipTheConsent() {
        MMKVUtils.putBoolean("isAgree", true)
        val splash = start()
        assertNull(privacyDialog(splash))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingLeavesTheApp() {
        val splash = start()
        val exits = mutableListOf<Int>()
        // exitApp finishes every activity, then ends the process: the test keeps its JVM.
        System.setSecurityManager(object : SecurityManager() {
            // Each exit is recorded and then refused by throwing; the exception escapes the click,
            // and runCatching swallows it.
            override fun checkExit(status: Int) { exits += status; throw SecurityException("exit") }
            // All other permission checks pass, so only exits are blocked.
            override fun checkPermission(perm: java.security.Permission) {}
        })
        try {
            runCatching { privacyDialog(splash)!!.requireView().findViewById<TextView>(R.id.caclebtn)!!.performClick() }
        } finally {
            // Removed in finally, so later tests run without it even if the click throws something
            // else.
            System.setSecurityManager(null)
        }
        // Exactly one exit, with status 0.
        assertEquals(listOf(0), exits)
        assertTrue(splash.isFinishing)
        // Compared with true, so both a false and an absent value pass.
        assertFalse(MMKVUtils.getBoolean("isAgree", false) == true)
    }
}
