/*
 * A response envelope that counts as successful only when code equals "00000".
 */
package com.nordarex.lib_https.model

data class BaseResult<T>(
    var code: String,
    var message: String,
    var data: T
) {
    companion object {
        const val STATE_SUCCESS = "00000"
    }

    val isSuccess: Boolean
        get() = code == STATE_SUCCESS
}
