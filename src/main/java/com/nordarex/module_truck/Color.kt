/*
 * Declares top-level Compose colors for the truck module. Each is named after its hex value and
 * built from a 0xAARRGGBB literal, whose top byte is alpha.
 */
package com.nordarex.module_truck

import androidx.compose.ui.graphics.Color

val cl_041825 = Color(0xFF041825)
/**
 * Alpha 0x14 is 20 of 255, or about 8% opaque black. Every other color here has alpha 0xFF and is
 * fully opaque.
 */
val cl_14000000 = Color(0x14000000)
val cl_FF2F2F = Color(0xFFFF2F2F)
val cl_626263 = Color(0xFF626263)
val cl_979797 = Color(0xFF979797)
val cl_939494 = Color(0xFF939494)
val cl_31424E = Color(0xFF31424E)
val cl_EBECEF = Color(0xFFEBECEF)
val cl_F5F7F8 = Color(0xFFF5F7F8)
val cl_E1E1E5 = Color(0xFFE1E1E5)
val cl_D5D4D4 = Color(0xFFD5D4D4)
val cl_EFF1F2 = Color(0xFFEFF1F2)
val cl_0066FF = Color(0xFF0066FF)
val cl_DEDEDE = Color(0xFFDEDEDE)
val cl_c4c4c4 = Color(0xFFc4c4c4)
val cl_0958f6 = Color(0xFF0958f6)
val cl_E7E8EA = Color(0xFFE7E8EA)
val cl_FE9500 = Color(0xFFFE9500)
/**
 * Unlike its neighbours, this name keeps the ff alpha prefix; the color is opaque 041826, one step
 * from cl_041825.
 */
val cl_ff041826 = Color(0xFF041826)
val cl_ECECEC = Color(0xFFECECEC)
val cl_F41502 = Color(0xFFF41502)
val cl_1A1A1A = Color(0xFF1A1A1A)
