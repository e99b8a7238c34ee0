/*
 * Abstract callback receiving changed text, possibly null, with a result flag.
 */
package com.nordarex.module_login.ui.view

abstract class TextChangeCallback {
    abstract fun afterTextChanged(str: String?, result: Boolean)
}
