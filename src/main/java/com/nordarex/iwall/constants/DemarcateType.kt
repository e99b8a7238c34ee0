package com.nordarex.iwall.constants

// demarcate type
object DemarcateType {
    //check ps
    const val DEMARCATE_TYPE_PS = 1
    //check pe
    const val DEMARCATE_TYPE_PE = 2
}
