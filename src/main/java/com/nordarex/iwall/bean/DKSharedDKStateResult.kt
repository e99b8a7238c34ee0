package com.nordarex.iwall.bean

import com.calleza.blekeylib.dk.bean.entity.SharedDkStates

/**
 * 获取共享钥匙列表
 */
data class DKSharedDKStateResult(val list: List<SharedDkStates>?, val code: Int, val msg: String)
