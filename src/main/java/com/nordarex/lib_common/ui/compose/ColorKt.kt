/*
 * Defines shared Compose colours that UI code refers to by name. Each literal is read as
 * 0xAARRGGBB, so the top byte is alpha, and a literal starting 0xFF is fully opaque. Literals up
 * to 0x7FFFFFFF resolve to the Int constructor and larger ones to the Long constructor, and both
 * read the same ARGB layout.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * Black at alpha 0x29, which is 41/255 or about 16% opacity; the next two use 0x66 (40%) and 0x99
 * (60%). These nine are var, so assigning one changes it for every reader. As plain properties
 * rather than Compose state, a new value is not picked up by UI that has already been composed
 * until it recomposes for some other reason.
 */
var cl_29000000 = Color(0x29000000)
var cl_66000000 = Color(0x66000000)
var cl_99000000 = Color(0x99000000)
var cl_F3D4A8 = Color(0xFFF3D4A8)
var cl_F60F00 = Color(0xFFF60F00)
var cl_ff000000 = Color(0xFF000000)
var cl_45000000 = Color(0x45000000)
var cl_333333 = Color(0xFF333333)
var cl_7B7B7B = Color(0xFF7B7B7B)
/**
 * 0x1A is 26/255, about 10% opacity, as in the other colours starting 0x1A.
 */
val cl_1AFF2F2F = Color(0x1AFF2F2F)
val cl_1A000000 = Color(0x1A000000)
val cl_001926 = Color(0xFF001926)
val cl_66041825 = Color(0x66041825)
val cl_36B748 = Color(0xFF36B748)
val cl_0A59F7 = Color(0xFF0A59F7)
val cl_1A34C759 = Color(0x1A34C759)
val cl_1AFF0000 = Color(0x1AFF0000)
val cl_1A0066FF = Color(0x1A0066FF)
val cl_FCE8D6 = Color(0xFFFCE8D6)
val cl_222222 = Color(0xFF222222)
val cl_0958F6 = Color(0xFF0958F6)
val cl_575757 = Color(0xFF575757)
val cl_FEFEFE = Color(0xFFFEFEFE)
val cl_E1F1E7 = Color(0xFFE1F1E7)
val cl_DCE7F8 = Color(0xFFDCE7F8)
val cl_FE9500 = Color(0xFFFE9500)
val cl_FF352C = Color(0xFFFF352C)
val cl_ff041826 = Color(0xFF041826)
val cl_ECECEC = Color(0xFFECECEC)
val cl_F41502 = Color(0xFFF41502)
val cl_0763F7 = Color(0xFF0763F7)
val cl_FF9300 = Color(0xFFFF9300)
val cl_CECFD0 = Color(0xFFCECFD0)
val cl_D6D6D6 = Color(0xFFD6D6D6)
val cl_cc2F2F2F = Color(0xCC2F2F2F)
val cl_FEFFFF = Color(0xFFFEFFFF)
val cl_FEFFFE = Color(0xFFFEFFFE)
val cl_031826 = Color(0xFF031826)
val cl_818392 = Color(0xFF818392)
val cl_F4D9D9 = Color(0xFFF4D9D9)
val cl_FFFFFF = Color(0xFFFFFFFF)
val cl_041825 = Color(0xFF041825)
val cl_14000000 = Color(0x14000000)
val cl_FF2F2F = Color(0xFFFF2F2F)
val cl_626263 = Color(0xFF626263)
val cl_979797 = Color(0XFF979797)
val cl_939494 = Color(0xFF939494)
val cl_31424E = Color(0xFF31424E)
val cl_31424F = Color(0xFF31424F)
val cl_EBECEF = Color(0xFFEBECEF)
val cl_F5F7F8 = Color(0xFFF5F7F8)
val cl_E1E1E5 = Color(0xFFE1E1E5)
val cl_D5D4D4 = Color(0xFFD5D4D4)
val cl_EFF1F2 = Color(0xFFEFF1F2)
val cl_0066FF = Color(0xFF0066FF)
val cl_DEDEDE = Color(0xFFDEDEDE)
val cl_c4c4c4 = Color(0xFFC4C4C4)
/**
 * Holds the same value as cl_0958F6, in the same way that cl_eff1f2, cl_0a59f7 and cl_ffffff match
 * cl_EFF1F2, cl_0A59F7 and cl_FFFFFF. Changing one does not change its twin.
 */
val cl_0958f6 = Color(0xFF0958F6)
val cl_041826 = Color(0xFF041826)
val cl_4a4a4a = Color(0xFF4A4A4A)
val cl_eff1f2 = Color(0xFFEFF1F2)
val cl_0a59f7 = Color(0xFF0A59F7)
val cl_D8D8D8 = Color(0xFFD8D8D8)
val cl_1A0A59F7 = Color(0x1A0A59F7)
val cl_99041826 = Color(0x99041826)
val cl_664A4A4A = Color(0x664A4A4A)
val cl_CBCBCB = Color(0xFFCBCBCB)
val cl_E7E8EA = Color(0xFFE7E8EA)
val cl_8E8E8E = Color(0xFF8E8E8E)
val cl_007EFF = Color(0xFF007EFF)
val cl_0084ff = Color(0xFF0084FF)
val cl_0089f2 = Color(0xFF0089F2)
val cl_014EFE = Color(0xFF014EFE)
val cl_0281E3 = Color(0xFF0281E3)
val cl_0d0d0d = Color(0xFF0D0D0D)
val cl_1378D2 = Color(0xFF1378D2)
val cl_1C2027 = Color(0xFF1C2027)
val cl_1E90FF = Color(0xFF1E90FF)
val cl_58CE86 = Color(0xFF58CE86)
val cl_62626B = Color(0xFF62626B)
val cl_999999 = Color(0xFF999999)
val cl_9AA3AB = Color(0xFF9AA3AB)
val cl_CFD2D6 = Color(0xFFCFD2D6)
val cl_CFD8DB = Color(0xFFCFD8DB)
val cl_DF4A4A = Color(0xFFDF4A4A)
val cl_F2FAF5 = Color(0xFFF2FAF5)
val cl_FDF0F0 = Color(0xFFFDF0F0)
val cl_f0f3f3 = Color(0xFFF0F3F3)
val cl_ffffff = Color(0xFFFFFFFF)
val cl_a6_a6_a6 = Color(0xFFA6A6A6)
val cl_I_F1F2F3 = Color(0xFFF1F2F3)
/**
 * cl_041826 at 8% opacity (0x14 is 20/255).
 */
val cl_0041826_8 = Color(0x14041826)
/**
 * Text of a secondary action, such as a dialog's cancel.
 */
val clEngineColor = Color(0xFF939494)
/**
 * Badge border and text of a vehicle type: 76 orange, 77 green, 78 purple, any other blue.
 */
val xyelfc = Color(0xFFFF7A00)
val xyelf = Color(0xFF36B748)
val xye1a1 = Color(0xFF7B4DFF)
val xyczq = Color(0xFF0084FF)
/**
 * These three repeat the values of xyelfc, xyelf and xye1a1, in that order.
 */
val ytblgczctext = Color(0xFFFF7A00)
val ctxylfcxctext = Color(0xFF36B748)
val yexztext = Color(0xFF7B4DFF)

/**
 * Named colours of the page parts.
 */
object AppColors {
    // Same ARGB value as the top-level cl_041826.
    val TextBody = Color(0xFF041826)
}
