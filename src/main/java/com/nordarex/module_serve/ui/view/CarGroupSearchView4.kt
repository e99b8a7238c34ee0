/*
 * Declares a private lambda that takes no arguments and does nothing.
 */
package com.nordarex.module_serve.ui.view

private val CarGroupSearchView4: () -> Unit = {
}
