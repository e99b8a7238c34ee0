/*
 * Turns a (success, message) callback into a no-argument lambda that reports failure with an empty
 * message.
 */
package com.nordarex.iwall.helper

internal inline fun ((Boolean, String) -> Unit).activateFailure(): () -> Unit = {
     this.invoke(false, "")
}
