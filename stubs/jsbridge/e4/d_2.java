// Stand-in for the JS-bridge library (not served here), under the relocated name its callers use:
// the answer function (CallBackFunction), with a(..) for onCallBack.
package e4;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public interface d_2 extends CallBackFunction {
    void a(String data);

    @Override
    default void onCallBack(String data) {
        a(data);
    }
}
