/*
 * Wraps a MultiContentMeasurePolicy so it can be used wherever a plain MeasurePolicy is expected.
 * Each of the five overrides runs inside the wrapped policy's scope and calls that policy's method
 * of the same name, passing the given constraints, height or width unchanged.
 */
package androidx.compose.ui.layout

import androidx.compose.ui.node.getChildrenOfVirtualChildren

@PublishedApi
internal fun MultiContentMeasurePolicy.createMeasurePolicy() = object : MeasurePolicy {
    override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
    ): MeasureResult =
        this@createMeasurePolicy.run {
            // The measurables argument is ignored here and in every intrinsic override below; the
            // children passed on come from getChildrenOfVirtualChildren() instead.
            measure(getChildrenOfVirtualChildren(), constraints)
        }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
            measurables: List<IntrinsicMeasurable>,
            height: Int
    ) = this@createMeasurePolicy.run {
        minIntrinsicWidth(getChildrenOfVirtualChildren(), height)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
            measurables: List<IntrinsicMeasurable>,
            height: Int
    ) = this@createMeasurePolicy.run {
        maxIntrinsicWidth(getChildrenOfVirtualChildren(), height)
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
            measurables: List<IntrinsicMeasurable>,
            width: Int
    ) = this@createMeasurePolicy.run {
        minIntrinsicHeight(getChildrenOfVirtualChildren(), width)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
            measurables: List<IntrinsicMeasurable>,
            width: Int
    ) = this@createMeasurePolicy.run {
        maxIntrinsicHeight(getChildrenOfVirtualChildren(), width)
    }
}
