/*
 * Holds no state or logic beyond what BaseViewModel supplies.
 */
package com.nordarex.module_serve.vm

import com.nordarex.lib_base.mvvm.vm.BaseViewModel

class ChooseAddressViewModel : BaseViewModel() {
}
