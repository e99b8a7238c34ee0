package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * The modifier object that receives values from [ModifierLocalProvider] modifier elements
 * previous to this node in the modifier chain.
 *
 * Modifier local values are made available to children of the node providing the modifier
 * elements. To make sure that a child gets a {@link ModifierLocalConsumer#onModifierLocalsUpdated}
 * call when a value changes, the child needs to read it. Look into [ModifierLocalModifierNode] for
 * more info on how to use modifier locals.
 */
@Stable
interface ModifierLocalConsumer : Modifier.Element {
    /**
     * This function is called after a layout completes, if the modifier local associated with
     * this consumer has changed. It is also called when the consumer is first attached after it
     * has read a modifier local (i.e. for widgets like Lazy Row and Column, this would happen
     * when the modifier local is first attached).
     *
     * @param scope The [ModifierLocalReadScope] which can be used to read values.
     */
    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
