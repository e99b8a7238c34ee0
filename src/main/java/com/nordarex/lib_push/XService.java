/*
 * Registers a JPush common service subclass with no overrides, inheriting all its behavior from
 * JCommonService.
 */
package com.nordarex.lib_push;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
