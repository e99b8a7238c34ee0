/*
 * Exception carrying an optional message and a numeric error code.
 */
package com.nordarex.lib_base.mvvm.vm

class DWException(
    var msg: String? = "",
    var code: Int = 0) : Exception(msg)
