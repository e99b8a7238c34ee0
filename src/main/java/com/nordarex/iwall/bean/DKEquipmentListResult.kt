package com.nordarex.iwall.bean

import com.calleza.blekeylib.dk.bean.entity.MobileInfo

/**
 * 设备列表
 * @param list: List<MobileInfo>
 */
data class DKEquipmentListResult(val list: List<MobileInfo>, val code: Int, val msg: String)
