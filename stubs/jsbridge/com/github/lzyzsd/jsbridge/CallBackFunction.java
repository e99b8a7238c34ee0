// Stand-in for the JS-bridge library (not served here): where a handler's answer goes.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
