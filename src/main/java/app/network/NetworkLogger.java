/*
 * Writes request and response details to LogUtils under the "network" tag. logRequest prints a
 * start banner, the method, URL, each header and the body. logResponse prints the result code,
 * message and HTTP code, then an end banner, and logResponseBody prints the raw reply text.
 */
package app.network;

import com.blankj.utilcode.util.LogUtils;

import java.util.Map;

/**
 * Handles all logging for network interactions.
 */
public class NetworkLogger {
    private static final String TAG = "network";

    public static void logRequest(String method, String url, String body, Map<String, String> headers) {
        LogUtils.dTag(TAG, "=====================网络请求开始========================");
        LogUtils.dTag(TAG, "type: " + method);
        LogUtils.dTag(TAG, "url: " + url);
        // A null or empty header map prints no header lines; each header value is logged in full.
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                LogUtils.dTag(TAG, "请求头: " + key + " " + headers.get(key));
            }
        }
        LogUtils.dTag(TAG, "请求参数: " + body);
    }

    public static void logResponse(int originalResultCode, String originalResultMessage, int httpCode) {
        try {
            LogUtils.dTag(TAG, "resultCode: " + originalResultCode);
            LogUtils.dTag(TAG, "resultMsg: " + originalResultMessage);
            LogUtils.dTag(TAG, "response Code: " + httpCode);
            LogUtils.dTag(TAG, "====================网络返回结束==========================");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logResponseBody(String responseBody) {
        LogUtils.dTag(TAG, "response: " + responseBody);
    }
}
