package app.network;

import tools.LogUtils;

import java.util.Map;

/**
 * Handles all logging for network interactions.
 */
public class NetworkLogger {
    private static final String TAG = "network";

    public static void logRequest(String method, String url, String body, Map<String, String> headers) {
        LogUtils.logTagged(TAG, "=====================网络请求开始========================");
        LogUtils.logTagged(TAG, "type: " + method);
        LogUtils.logTagged(TAG, "url: " + url);
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                LogUtils.logTagged(TAG, "请求头: " + key + " " + headers.get(key));
            }
        }
        LogUtils.logTagged(TAG, "请求参数: " + body);
    }

    public static void logResponse(int originalResultCode, String originalResultMessage, int httpCode) {
        try {
            LogUtils.logTagged(TAG, "resultCode: " + originalResultCode);
            LogUtils.logTagged(TAG, "resultMsg: " + originalResultMessage);
            LogUtils.logTagged(TAG, "response Code: " + httpCode);
            LogUtils.logTagged(TAG, "====================网络返回结束==========================");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logResponseBody(String responseBody) {
        LogUtils.logTagged(TAG, "response: " + responseBody);
    }
}
