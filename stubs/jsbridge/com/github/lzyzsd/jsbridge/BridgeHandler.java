// Stand-in for the JS-bridge library (not served here): a handler that takes a call's data and
// answers through the given function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
