package com.nordarex.module_main.ui.vm

import com.nordarex.lib_base.mvvm.vm.BaseViewModel

/**
 * 欢迎页: the splash screen asks nothing of the back end.
 */
class SplashViewModel : BaseViewModel()
