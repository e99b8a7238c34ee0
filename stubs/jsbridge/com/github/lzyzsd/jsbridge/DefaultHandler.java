// Stand-in for the JS-bridge library's default handler (not served here), for calls to a name the
// app registered nothing under. It has no answer to give, so it gives none.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
