/*
 * Adds the int extra "Scene" with value 4 to the verify-code postcard.
 */
package com.nordarex.module_mine.ui

import com.alibaba.android.arouter.facade.Postcard

internal object SceneExtrasBuilder : Function1<Postcard, Unit> {

    override fun invoke(p1: Postcard) {
        p1.withInt("Scene", 4)
    }
}
