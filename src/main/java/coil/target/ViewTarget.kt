package coil.target

import android.view.View

/**
 * A [Target] that allows access to the underlying [View].
 */
interface ViewTarget<T : View> : Target {
    /** The underlying [View] for this target. */
    val view: T
}
