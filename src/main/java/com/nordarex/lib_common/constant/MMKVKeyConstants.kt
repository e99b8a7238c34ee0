/*
 * Key names for values kept in MMKV storage: user data, token, privacy consent, vehicle list and
 * current vehicle.
 */
package com.nordarex.lib_common.constant

object MMKVKeyConstants {
    const val USER_DATA                   = "user_data"
    const val TOKEN                       = "token"
    const val USERINFO_DATA                = "userInfo_data"              // 用户数据
    const val KEY_PRIVACY_AGREEMENT      = "agreement_accepted"  //隐私协议
    const val TRUCK_LIST                 = "truck_list"         //车辆列表
    const val CURRENT_TRUCK_DATA         = "current_truck_data"         //车辆信息
}
