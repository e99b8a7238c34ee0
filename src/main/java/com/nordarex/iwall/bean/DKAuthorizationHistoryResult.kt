package com.nordarex.iwall.bean

import com.calleza.blekeylib.dk.bean.entity.TeldaRaList

/*
授权历史记录列表
 */
data class DKAuthorizationHistoryResult(
    val list: List<TeldaRaList>,
    val code: Int,val msg:String
)
