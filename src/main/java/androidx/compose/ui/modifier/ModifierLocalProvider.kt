package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A [Modifier.Element] that provides a value for a [ProvidableModifierLocal] to modifiers later
 * in the tree.
 */
@Stable
interface ModifierLocalProvider<T> : Modifier.Element {
    /**
     * The [ProvidableModifierLocal] that this element will be providing the value for.
     */
    val key: ProvidableModifierLocal<T>

    /**
     * The value for [key] provided to children of this modifier.
     */
    val value: T
}
