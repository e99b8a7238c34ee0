/*
 * Measures and places the constraint layout's children through one shared Measurer. The measure
 * step resolves sizes from the incoming constraints, the layout direction and the constraint set,
 * then reports that size. Child placement is then handed to the same measurer inside the placement
 * block.
 */
package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * 行程视图测量策略类，负责测量行程视图内容的大小。
 *
 * @param contentTracker 内容跟踪器
 * @param measurer 测量器
 * @param constraintSet 约束集
 * @param optimizationLevel 优化级别
 * @param remeasureRequesterState 重新测量请求状态
 */
internal class TravelViewMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    /**
     * 测量方法，根据约束条件测量布局大小。
     *
     * @param measurables 可测量项列表
     * @param constraints 布局约束
     * @return 测量结果
     */
    @Suppress("UNUSED_EXPRESSION", "RedundantSuppression")
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A bare read, with no value used, registers this measure pass as a reader of the state. A
        // later change therefore triggers a new measure, and the UNUSED_EXPRESSION suppression is
        // there for this read.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection,
            constraintSet, measurables,
            optimizationLevel
        )
        // Reading the remeasure state lets a request force a new pass even when the constraints
        // and children are unchanged.
        remeasureRequesterState.value
        return layout(
            width = layoutSize.width,
            height = layoutSize.height
        ) {
            // performLayout places the children using the results of performMeasure, so it must
            // run after that call, inside the placement block.
            with(measurer) { performLayout(measurables) }
        }
    }
}
