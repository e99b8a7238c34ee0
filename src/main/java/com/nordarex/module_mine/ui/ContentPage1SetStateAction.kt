package com.nordarex.module_mine.ui

// Click action of ContentPage1: calls setstate on the view model
internal fun contentPage1SetStateAction(activity: OTAUpdataActivity): () -> Unit = {
    activity.mViewModel.setstate()
}
