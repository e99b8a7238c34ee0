/*
 * The repository sends login, verification-code, password, account and device-binding requests
 * through the LoginApi that initApi creates. Most methods start from getParamsMap(), add their own
 * keys, and turn the map into a body with getRequestBody before calling the matching api method.
 * There are two result styles. Some methods return the BaseResult straight to the caller. The
 * others wrap the call in getData and return a Flow, calling the caller's error lambda from
 * onError. bindDevice builds its JSON array by hand and does not use the params map.
 */
package com.nordarex.module_login.api

import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.bean.UserInfo
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class LoginRepository : BaseRepository<LoginApi>() {

    /**
     * 用户手机号密码登录接口
     */
    suspend fun loginPwd(loginUser: String, password: String): BaseResult<User> {
        // Only loginUser and password are added to the params map, so any other fields in the body
        // come from getParamsMap().
        val map = getParamsMap()
        map["loginUser"] = loginUser
        map["password"] = password
        return api.loginPwd(getRequestBody(map))
    }

    /**
     * 用户手机号验证码登录接口
     */
    suspend fun loginVerifyCode(loginUser: String, verifyCode: String): BaseResult<User> {
        val map = getParamsMap()
        map["loginUser"] = loginUser
        map["verifyCode"] = verifyCode
        return api.loginVerifyCode(getRequestBody(map))
    }

    /**
     * 用户级光一键登录
     */
    suspend fun loginJiGuang(authCode: String): BaseResult<User> {
        val map = getParamsMap()
        map["authCode"] = authCode
        // These two values are fixed on every call; only authCode comes from the caller.
        map["loginBy3rdType"] = "2003"
        map["uniqueId"] = "fastLogin"
        return api.loginJiGuang(getRequestBody(map))
    }

    /**
     * 发送短信验证码
     */
    suspend fun sendVerifyCode(
        phone: String,
        scene: String,
        error: () -> Unit
    ): Flow<Any?> {
        // The request is built inside the getData block, so map creation and the api call run
        // together there. The error lambda takes no arguments, so the caller learns only that the
        // request failed, not why.
        return getData({
            val map = getParamsMap()
            map["loginUser"] = phone
            map["scene"] = scene
            api.sendVerifyCode(getRequestBody(map))
        }, onError = {
            error()
        })
    }

    /**
     * 已登录状态下发送验证码
     */
    suspend fun sendVerifyCodeWithAuth(
        scene: String,
        error: () -> Unit
    ): Flow<Any?> {
        return getData({
            val map = getParamsMap()
            map["scene"] = scene
            api.sendVerifyCodeWithAuth(getRequestBody(map))
        }, onError = {
            error()
        })
    }

    /**
     * 登录用户重置密码
     */
    suspend fun verifyAlreadyLoginCodeAndConfirmSetedPwd(
        verifyCode: String,
        password: String? = null,
        error: () -> Unit
    ): Flow<Any?> {
        return getData({
            val map = getParamsMap()
            map["verifyCode"] = verifyCode
            // When password is null, newPwd is left out and the body carries only verifyCode, so
            // the same call works without a new password.
            password?.let {
                map["newPwd"] = it
            }
            api.verifyAlreadyLoginCodeAndConfirmSetedPwd(getRequestBody(map))
        }, onError = {
            error()
        })
    }

    /**
     * 未登录-找回密码-输入验证码步骤
     */
    suspend fun verifyUnLoginFindPwdCodeAndConfirmSetedPwd(
        loginUser: String,
        verifyCode: String,
        password: String? = null,
        error: () -> Unit
    ): Flow<Any?> {
        return getData({
            val map = getParamsMap()
            map["loginUser"] = loginUser
            map["verifyCode"] = verifyCode
            // Same rule as the logged-in variant: newPwd is sent only when password is non-null.
            password?.let {
                map["newPwd"] = it
            }
            api.retrievePwd(getRequestBody(map))
        }, onError = {
            error()
        })
    }

    //用户设置登录密码
    suspend fun setPwd(password: String, error: () -> Unit): Flow<Any?> {
        return getData({
            val map = getParamsMap()
            map["password"] = password
            api.setPassword(getRequestBody(map))
        }, onError = {
            error()
        })
    }

    /**
     * 发送验证码（TSP）
     */
    suspend fun sendVerifyCodeTSP(
        scene: String,
    ): BaseResult<Any> {
        // Unlike sendVerifyCode, the result comes back directly as a BaseResult rather than a
        // Flow, so failures reach the caller through that result.
        val map = getParamsMap()
        map["scene"] = scene
        return api.sendVerifyCodeTSP(getRequestBody(map))
    }

    /**
     * 用户注销
     */
    suspend fun logout(): BaseResult<Any> {
        // No params map is sent.
        return api.logout()
    }

    suspend fun pullUserInfo(): BaseResult<UserInfo> {
        return api.getUserInfo()
    }

    suspend fun rollbackUnregister(error: () -> Unit): Flow<Any?> {
        return getData({
            api.rollbackUnregister()
        }, onError = {
            error()
        })
    }

    suspend fun verifyUnregisterCode(
        verifyCode: String,
        error: () -> Unit
    ): Flow<Any?> {
        return getData({
            val map = getParamsMap()
            map["verifyCode"] = verifyCode
            // Unlike the other methods that take a scene, this one fixes it, so callers cannot
            // pick another scene.
            map["scene"] = "3" //scene 场景类型：3=注销
            api.verifyUnregisterCode(getRequestBody(map))
        }, onError = {
            error()
        })
    }

    /**
     * 绑定设备
     * operateType 操作类型
     */
    suspend fun bindDevice(deviceId: String, userId: String, operateType: String): BaseResult<Any> {
        // Two entries go into the array for the same user and operateType. For deviceId "abc",
        // index 0 carries msgDeviceId "abc_dlp" with channel PUSH_DLP_DW, and index 1 carries
        // "abc" with channel J_DW.
        val jsonArray = JSONArray()
        val jsonDLP = JSONObject().apply {
            put("msgDeviceId", "${deviceId}_dlp")
            put("userId", userId)
            put("operateType", operateType)
            put("channel", "PUSH_DLP_DW")
        }
        jsonArray.put(0, jsonDLP)
        val jsonJ = JSONObject().apply {
            put("msgDeviceId", deviceId)
            put("userId", userId)
            put("operateType", operateType)
            put("channel", "J_DW")
        }
        jsonArray.put(1, jsonJ)
        // The array is sent as a raw application/json string rather than through getRequestBody.
        return api.bindDevice(jsonArray.toString().toRequestBody("application/json".toMediaTypeOrNull()))
    }


    /**
     * Every method reaches the server through the api built here by RetrofitManager.createApiIOV.
     */
    override fun initApi(): LoginApi =
        RetrofitManager.createApiIOV(LoginApi::class.java)
}
