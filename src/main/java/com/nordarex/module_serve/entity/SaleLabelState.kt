/*
 * Mutable label state in which labelState must be passed, while code and result text default to
 * empty.
 */
package com.nordarex.module_serve.entity

data class SaleLabelState(
    var labelCode: String = "",
    var labelState: Int,
    var labelStateResult: String = "",
)
