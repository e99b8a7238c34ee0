/*
 * Function object mapping a byte to hex text, usable as joinToString transform.
 */
package com.nordarex.iwall.helper

object ByteToHex7 : (Byte)->CharSequence{
    override fun invoke(p1: Byte): CharSequence {
        return p1.toHexString()
    }
}
