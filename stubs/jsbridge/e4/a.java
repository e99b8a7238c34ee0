// Stand-in for the JS-bridge library (not served here), under the relocated name its callers use:
// a handler (BridgeHandler), with a(..) for handler(..).
package e4;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public interface a extends BridgeHandler {
    void a(String data, d_2 function);

    @Override
    default void handler(String data, CallBackFunction function) {
        a(data, function instanceof d_2 ? (d_2) function : function::onCallBack);
    }
}
