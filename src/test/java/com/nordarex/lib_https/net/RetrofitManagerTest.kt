/*
 * Checks RetrofitManager against StubServer without the app's own Application class. Config
 * substitutes a plain Application, so Utils.init has to be called by hand before any request.
 * Setting urlDomain must make both the iov and h5 URLs equal to the server's base URL, and
 * CommonApi.appUpdate is then asked about versionCode 0 and 1.
 */
package com.nordarex.lib_https.net

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_common.api.CommonApi
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitManagerTest {

    @Test
    fun servicesAnswerFromTheChosenBaseUrl() = runBlocking {
        Utils.init(RuntimeEnvironment.getApplication())
        HTTPUrlMannage.urlDomain = StubServer.start()
        assertEquals(StubServer.baseUrl(), HTTPUrlMannage.getUrl("iov"))
        assertEquals(StubServer.baseUrl(), HTTPUrlMannage.getUrl("h5"))

        val api = RetrofitManager.createApiIOV(CommonApi::class.java)
        // For versionCode 0 the server must answer success with version 1.0.0 in data.
        val newer = api.appUpdate(versionCode = 0)
        assertTrue(newer.isSuccess)
        assertEquals("1.0.0", newer.data?.version)
        // The installed version is the newest: success without an update.
        assertNull(api.appUpdate(versionCode = 1).data)
    }
}
