/*
 * Closed set of states an activation flow reports: idle, loading, a token-fetch failure, a coded
 * error, activation success and DK download success.
 */
package com.nordarex.iwall.ui.uistate

/**
 * Only Error and ActivationSuccess carry data, and the dkId in ActivationSuccess may be null.
 */
sealed class ActivationUiState {

    /**
     * 空闲
     */
    object Idle : ActivationUiState()

    /**
     * 加载状态
     */
    object Loading : ActivationUiState()

    /**
     * Fetch Token失败
     */
    object FetchTokenFailure : ActivationUiState()

    /**
     * 失败
     */
    data class Error(val code: Int, val message: String = "") : ActivationUiState()

    /**
     * 激活成功
     */
    data class ActivationSuccess(val dkId: String?) : ActivationUiState()

    /**
     * 下载DK成功
     */
    object DownloadDKSuccess : ActivationUiState()
}
