/*
 * Wraps the DKAuthSDK singleton to read the phone's device id and to turn the owner key status for
 * a vehicle into a yes/no answer with a readable message for the callback.
 */
package com.nordarex.iwall.control

import com.calleza.blekeylib.DKAuthSDK

class DKUtils {

    companion object {
        /**
         * 查询手机设备id
         */
        val mobileId: String
            get() {
                // A getter, so the SDK is asked again on every read rather than caching the id.
                return DKAuthSDK.getInstance().mobileId
            }

        /**
         * 查询钥匙的状态
         */
        fun isCanShareDK(vin: String, callback: (Boolean, String) -> Unit) {
            // Only a zero resultCode with status 1 gives true; any other status, or a nonzero
            // code, gives false, and resultMessage and the detail code are not passed on.
            DKAuthSDK.getInstance().getOwnerDKStatus(vin) { json, resultMessage, resultCode, resultDetailCode ->
                // 根据返回的响应进行处理
                if (resultCode == 0) {
                    // 处理成功响应的情况
                    when (json) {
                        1 -> {
                            //正常状态
                            callback(true, "钥匙状态：正常状态")
                        }
                        2 -> {
                            callback.invoke(false, "钥匙状态：冻结状态")
                        }
                        3 -> {
                            callback.invoke(false, "钥匙状态：吊销状态")
                        }
                        4 -> {
                            callback.invoke(false, "钥匙状态：未激活")
                        }
                        5 -> {
                            callback.invoke(false, "钥匙状态：未下载")
                        }
                        else -> {
                            callback.invoke(false, "钥匙状态：未知状态")
                        }
                    }

                } else {
                    // 处理错误响应的情况
                    callback.invoke(false, "SDK接口请求失败")
                }
            }
        }

    }
}
