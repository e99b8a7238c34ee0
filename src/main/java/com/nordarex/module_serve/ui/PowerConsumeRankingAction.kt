/*
 * A top-level no-argument action with an empty body, so calling it does nothing.
 */
package com.nordarex.module_serve.ui

val PowerConsumeRankingAction: () -> Unit = {
}
