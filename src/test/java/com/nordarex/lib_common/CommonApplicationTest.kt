package com.nordarex.lib_common

import android.app.Activity
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_common.api.CommonApi
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.web.CommonWebViewActivity
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.module_login.LoginSteps
import com.nordarex.module_login.ui.view.MsgLoginActivity
import com.nordarex.stub.server.StubServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** lib_common's part of the app's start (CommonApplication, run by the start's module loader). */
@RunWith(RobolectricTestRunner::class)
class CommonApplicationTest {

    @Test
    fun aSessionTheServerEndedLogsOutAndOpensTheLogIn() {
        LoginSteps.logIn()
        LoginSteps.open<CommonWebViewActivity>("/lib_webview/CommonWebViewActivity") { withString("url", H5Url.AboutUs) }
        // The account logs out elsewhere: the server ends this session.
        OkHttpClient().newCall(Request.Builder().url(StubServer.baseUrl() + "/idaasweb/user/login/logout")
            .header("Authorization", DUserManagerUtils.userToken!!).post("{}".toByteArray().toRequestBody()).build())
            .execute().close()
        BaseViewModel().launchNet(requst = { RetrofitManager.createApiTSP(CommonApi::class.java).getUserInfo() }) { }
        LoginSteps.waitFor { DUserManagerUtils.user == null }
        // With no one-key log-in on this phone, the log-in by SMS code opens.
        assertEquals(MsgLoginActivity::class.java, LoginSteps.opened<Activity>().javaClass)
    }
}
