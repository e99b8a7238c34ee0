package dkcallback;

import com.calleza.blekeylib.entity.DKError;

/** Stand-in for the EvreZa digital-key SDK (vendor library, not served). The answer to a request that returns no data. */
public interface BooleanCallBack {
    void onSuccess();

    void onFailure(DKError error);

    void onUserLossEfficacy();
}
