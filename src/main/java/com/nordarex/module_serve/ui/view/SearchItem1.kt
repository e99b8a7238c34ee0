/*
 * A stateless () -> Unit singleton; invoking it has no effect.
 */
package com.nordarex.module_serve.ui.view

object SearchItem1 : () -> Unit {
    override fun invoke() {

    }
}
