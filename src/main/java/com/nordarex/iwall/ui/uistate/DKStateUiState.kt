/*
 * Closed set of DK states: idle, an error, and activated or downloaded paired with their
 * negatives.
 */
package com.nordarex.iwall.ui.uistate

/**
 * Unlike the other Error states, this Error has no default, so callers must pass a message.
 */
sealed class DKStateUiState {

    /**
     * 空闲
     */
    object Idle : DKStateUiState()

    /**
     * 错误
     */
    data class Error(val code: Int, val message: String) : DKStateUiState()

    /**
     * 未激活
     */
    object NonActivated : DKStateUiState()

    /**
     * 已激活
     */
    object Activated : DKStateUiState()

    /**
     * 未下载
     */
    object NonDownloaded : DKStateUiState()

    /**
     * 已下载
     */
    object Downloaded : DKStateUiState()
}
