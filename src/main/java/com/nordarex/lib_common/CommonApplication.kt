package com.nordarex.lib_common

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.app.ApplicationLifecycle
import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_common.interfaces.DUserManagerUtils

/**
 * mCommonApplication is set in onAttachBaseContext, so reading it earlier throws
 * UninitializedPropertyAccessException.
 */
class CommonApplication :ApplicationLifecycle{
    companion object {
        lateinit var mCommonApplication: CommonApplication
    }

    override fun onAttachBaseContext(context: Context) {
        mCommonApplication = this
    }

    override fun onCreate(application: Application) {
        // A result code of a lost session (or a push that the account logged in elsewhere) ends
        // the local session and opens the login page.
        BaseRepository.logOut = {
            DUserManagerUtils.logout(true) {
                (ActivityUtils.getTopActivity() as? FragmentActivity)?.let {
                    DUserManagerUtils.jumpQuickLoginPage(it)
                }
            }
        }
    }

    override fun onTerminate(application: Application) {

    }

    /**
     * Returns an empty list, so this module adds no front-desk init steps.
     */
    override fun initByFrontDesk(): List<() -> String> {
        return mutableListOf()
    }

    override fun initByBackstage() {

    }

}
