/*
 * Names the two control states, with open as 1 and close as 2.
 */
package com.nordarex.iwall.constants

object ControlOpenState {
    const val OPEN = 1
    const val CLOSE = 2
}
