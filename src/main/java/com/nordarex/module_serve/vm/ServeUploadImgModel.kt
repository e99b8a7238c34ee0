/*
 * Uploads an image file through ServiceRepository under "DWAppService" with a loading indicator,
 * then passes the caller the result re-serialized to JSON and shows a success toast.
 */
package com.nordarex.module_serve.vm

import com.blankj.utilcode.util.GsonUtils
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.UploadImgResultEntity
import java.io.File

class ServeUploadImgModel :BaseViewModel(){
    private val api by lazy { ServiceRepository() }

    /**
     * The callback gets the whole response object turned back into a JSON string by Gson, and runs
     * before the toast.
     */
    fun upLoadImg(file: File,block: (String) -> Unit) {
        launchNet(showLoading = true,
            requst = { api.upLoadImg("DWAppService", file) },
            result = {
                block.invoke(GsonUtils.toJson(it))
                ToastHelper.show("上传成功")
            }

        )
    }

}
