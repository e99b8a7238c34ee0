/*
 * Holds the activation state value that counts as success, which is 0.
 */
package com.nordarex.iwall.constants

object ActivationState {
    const val Success = 0
}
