// Stand-in for the one-key sign-in SDK's result listener (the SDK is not served here).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
