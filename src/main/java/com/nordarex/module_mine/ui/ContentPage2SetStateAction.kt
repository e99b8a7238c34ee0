package com.nordarex.module_mine.ui

// Click action of ContentPage2: calls setstate on the view model
internal fun contentPage2SetStateAction(activity: OTAUpdataActivity): () -> Unit = {
    activity.mViewModel.setstate()
}
