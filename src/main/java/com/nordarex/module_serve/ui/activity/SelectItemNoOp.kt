/*
 * Function object whose invocation does nothing, for use as an empty callback.
 */
package com.nordarex.module_serve.ui.activity

internal object SelectItemNoOp : () -> Unit {


    override fun invoke() {}
}
