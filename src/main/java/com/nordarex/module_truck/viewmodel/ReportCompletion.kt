package com.nordarex.module_truck.viewmodel

/**
 * card is typed Any, so null cannot be passed.
 */
internal suspend fun reportCompletion(card: Any) {
    // The reported result is not used.
}
