/*
 * Declares Retrofit suspend endpoints for login, verification codes, passwords, logout, user info,
 * device binding and account closing. Callers pass ready-built RequestBody objects, so the field
 * names and encoding are chosen by the caller, not here. The login calls yield User, getUserInfo
 * yields UserInfo, and the rest carry Any.
 */
package com.nordarex.module_login.api

import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.bean.UserInfo
import com.nordarex.lib_https.model.BaseResult

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths without a leading slash resolve against the Retrofit base URL's path. Paths starting with
 * "/" resolve from the host root instead. Every call returns a BaseResult.
 */
interface LoginApi {
    // 第三方登录
    @POST("idaasweb/user/login/3rd")
    suspend fun loginJiGuang(@Body body: RequestBody): BaseResult<User>

    // 验证码登录
    @POST("idaasweb/user/login/verifyCode")
    suspend fun loginVerifyCode(@Body body: RequestBody): BaseResult<User>

    // 获取短信验证码
    @POST("idaasweb/user/login/sendVerifyCode")
    suspend fun sendVerifyCode(@Body body: RequestBody): BaseResult<Any>

    // 获取短信验证码-未登录前-需要认证
    @POST("idaasweb/user/sendVerifyCodeWithAuth")
    suspend fun sendVerifyCodeWithAuth(@Body body: RequestBody): BaseResult<Any>

    // 验证验证码，确认设置密码
    @POST("idaasweb/user/resetPwdByVerifyCode")
    suspend fun verifyAlreadyLoginCodeAndConfirmSetedPwd(@Body body: RequestBody): BaseResult<Any>

    // 修改
    @POST("/idaasweb/user/setPassword")
    suspend fun setPassword(@Body body: RequestBody): BaseResult<Any>

    /**
     * setPassword and resetPassword share the idaasweb prefix with the relative paths above, but
     * by the rule in the interface comment they ignore any path segment in the base URL.
     */
    @POST("/idaasweb/user/resetPassword")
    suspend fun resetPassword(@Body body: RequestBody): BaseResult<Any>

    // 退出登录
    @POST("idaasweb/user/login/logout")
    suspend fun logout(): BaseResult<Any>

    // 密码登录
    @POST("idaasweb/user/login/pwd")
    suspend fun loginPwd(@Body body: RequestBody): BaseResult<User>

    @GET("/nordarex-app/login/user/getOne")
    suspend fun getUserInfo(): BaseResult<UserInfo>

    /**
     * Targets the msg-manager service root, apart from the idaasweb and nordarex-app prefixes used
     * elsewhere.
     */
    @POST("/msg-manager/device/operate/batch")
    suspend fun bindDevice(@Body body: RequestBody): BaseResult<Any>

    @POST("/nordarex-app/sms/sendVerifyCode")
    suspend fun sendVerifyCodeTSP(@Body body: RequestBody): BaseResult<Any>

    @POST("/idaasweb/user/retrievePwd")
    suspend fun retrievePwd(@Body body: RequestBody): BaseResult<Any>

    /**
     * verifyUnregisterCode posts to the closeAccount path, and rollbackUnregister posts to
     * cancelLogout with no body.
     */
    @POST("/nordarex-app/login/v1/closeAccount")
    suspend fun verifyUnregisterCode(@Body body: RequestBody): BaseResult<Any>

    @POST("/nordarex-app/login/v1/cancelLogout")
    suspend fun rollbackUnregister(): BaseResult<Any>
}
