package com.nordarex.module_serve.event

/**
 * 第一次进出
 */
class FirstEnterEvent
