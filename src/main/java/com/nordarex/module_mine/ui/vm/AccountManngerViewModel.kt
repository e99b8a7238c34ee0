/*
 * Uploads a picture as the user's avatar in two chained network calls, passing the upload's url on
 * to the user update.
 */
package com.nordarex.module_mine.ui.vm

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_mine.api.MineRepository
import com.nordarex.module_mine.entity.HeadPicEntity
import java.io.File

class AccountManngerViewModel:BaseViewModel() {

    val api by lazy {
        MineRepository()
    }

    fun upLoadHeadPic(file: File,block:()->Unit){

        launchNet(true,
            requst = { api.upLoadHeadPic("avatar",file) },
            result = { it: HeadPicEntity ->
               // Save the uploaded picture's url as the user's avatar, then refresh the cached user info
               launchNet(true,
                   requst={
                       api.updataUser("",it.url)
                   },
                   result = {
                       ToastHelper.show("头像上传成功")
                       DUserManagerUtils.updateUserInfo{
                           // Reached only through the refresh callback, which starts inside the
                           // update's result handler, which itself starts inside the upload's
                           // result handler.
                           block.invoke()
                       }
                   }
               )
            }
        )
    }
}
