package com.nordarex.iwall.bean

import com.calleza.blekeylib.dk.bean.entity.TeldaRaList

/*
授权门锁信息列表
 */
data class DKAuthorizationResult(
    val list: List<TeldaRaList>,
    val code: Int,val msg:String
)
