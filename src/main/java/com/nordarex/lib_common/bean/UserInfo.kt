package com.nordarex.lib_common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * description 用户资料 (/nordarex-app/login/user/getOne)
 */
@Parcelize
data class UserInfo(
    var userId: String? = null,//用户id
    var mobile: String? = null,//手机号
    var nickName: String? = null,//昵称
    var avatar: String? = null,//头像地址
    var passwordExist: Boolean? = null,//是否已设置登录密码
    var isSetSecurePassword: Boolean? = null,//是否已设置车控安全码
    var vehicleCount: Int? = null,//车辆数
    var hasNewVersion: Boolean? = null,//是否有新版本
    var icaLearn: Boolean? = null,//是否已学习
    var cancellationApplying: Boolean? = null,//注销申请中
) : Parcelable
