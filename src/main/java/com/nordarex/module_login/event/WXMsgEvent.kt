/*
 * Carries an errCode and code pair as one immutable event object.
 */
package com.nordarex.module_login.event

class WXMsgEvent(val errCode: Int, val code: String)
