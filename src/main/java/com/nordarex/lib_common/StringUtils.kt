package com.nordarex.lib_common

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils

class StringUtils {
    companion object {
        /**
         * Encrypts with RSA, PKCS#1 padding and a 512-bit key size, returning a hex string; the
         * size must match the embedded key.
         */
        fun dwEncryptRSA(string: String): String {
            return EncryptUtils.encryptRSA2HexString(
                ConvertUtils.string2Bytes(string),
                EncodeUtils.base64Decode("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMQY3f3lq5HICHtmOD/gJqFXXGJHJOzmpGyKtjsLlFr1QokCyI6dRHftq8YX3h5l4NLEGSfXZFcRWJO7hgvOWcUCAwEAAQ=="),
                512,
                "RSA/NONE/PKCS1Padding"
            )
        }

        /**
         * 秒 转 分钟:秒
         *
         * @param sum 秒数
         * @return "mm:ss"，sum <= 0 时为 "00:00"
         */
        fun sumSecondToTime(sum: Int): String {
            var time = "00:00"
            if (sum <= 0) {
                return time
            }
            val min: Int
            // Minutes are not capped at 59: 125 gives "02:05", 3600 gives "60:00".
            min = sum / 60
            val sec: Int = sum - min * 60
            time = String.format("%02d", min) + ":" + String.format("%02d", sec)
            return time
        }
    }

}
