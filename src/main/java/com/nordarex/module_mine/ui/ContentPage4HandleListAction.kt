package com.nordarex.module_mine.ui

// Click action of ContentPage4: reloads the handle list from the view model
internal fun contentPage4HandleListAction(activity: OTAUpdataActivity): () -> Unit = {
    activity.mViewModel.getHandleList()
}
