package com.nordarex.module_serve.entity

/**
 * desc:创建行程
 */
data class CreateJourneyEntity(
    val journeyId: Int
)
