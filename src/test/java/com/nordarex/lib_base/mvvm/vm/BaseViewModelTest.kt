package com.nordarex.lib_base.mvvm.vm

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_common.api.CommonApi
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    @Test
    fun lostSessionReportsTheMessageAndLogsOut() {
        Utils.init(RuntimeEnvironment.getApplication())
        HTTPUrlMannage.urlDomain = StubServer.start()
        RetrofitManager.clearToken()
        var loggedOut: String? = null
        var error: DWException? = null
        // logOut is replaced with a recorder, so only its argument is captured.
        BaseRepository.logOut = { loggedOut = it }

        BaseViewModel().launchNet(
            requst = { RetrofitManager.createApiTSP(CommonApi::class.java).getUserInfo() },
            error = { error = it }
        ) { }

        // Idles the main looper every 20 ms so the result delivered there runs, for up to 30 s
        // before the null check fails.
        val deadline = System.currentTimeMillis() + 30_000
        while (error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(error)
        assertEquals(error!!.message, loggedOut)
    }
}
