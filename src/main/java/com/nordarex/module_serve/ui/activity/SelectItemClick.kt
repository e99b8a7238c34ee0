/*
 * Wraps a click lambda; invoking the wrapper simply calls that lambda.
 */
package com.nordarex.module_serve.ui.activity

private class SelectItemClick(private val click: (() -> Unit)) : () -> Unit {


	override fun invoke() {
		click()
	}
}
