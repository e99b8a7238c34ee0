/*
 * No-op search callback whose empty body leaves all state unchanged.
 */
package com.nordarex.module_serve.ui.view

private object CarGroupSearchViewSearch : () -> Unit {
    override fun invoke() {}
}
