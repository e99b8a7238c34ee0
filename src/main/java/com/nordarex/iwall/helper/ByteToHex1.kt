/*
 * Function object giving the hex text of one byte, e.g. for joinToString.
 */
package com.nordarex.iwall.helper

object ByteToHex1 : (Byte) -> CharSequence {
    override fun invoke(p1: Byte): CharSequence {
        return p1.toHexString()
    }
}
