package com.nordarex.lib_common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * description 登录返回的用户
 */
@Parcelize
data class User(
    var userId: String? = null,//用户id
    var token: String? = null,//登录凭证, 放入请求头 Authorization
    var passwordExist: Boolean? = null,//是否已设置登录密码
) : Parcelable
