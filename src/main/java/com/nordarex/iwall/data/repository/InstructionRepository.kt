/*
 * Exposes the data source's two listener streams unchanged: vehicle responses to TBox
 * instructions, and results of the SDK's data analysis.
 */
package com.nordarex.iwall.data.repository

import com.nordarex.iwall.bean.InstructionBlePICResult
import com.nordarex.iwall.bean.InstructionVehicleResponse
import com.nordarex.iwall.data.source.InstructionDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class InstructionRepository @Inject constructor(
    private val instructionDataSource: InstructionDataSource
) {

    /**
     * TBox指令发送和响应监听
     */
    fun addVehicleResponseListener(): Flow<InstructionVehicleResponse> {
        // The Flow comes straight from the data source. Nothing here filters or maps its events.
        return instructionDataSource.addVehicleResponseListener()
    }

    /**
     * SDK数据解析方法
     */
    fun addDataAnalysisListener(): Flow<InstructionBlePICResult> {
        // Also returned as is, with no mapping or buffering.
        return instructionDataSource.addDataAnalysisListener()
    }

}
