package com.nordarex.iwall.bean

import com.calleza.blekeylib.dk.bean.entity.TeldaRaList

/**
 * 全局状态数据
 */
data class DKDriverStateResult(val list: List<TeldaRaList>, val code: Int, val msg: String)
