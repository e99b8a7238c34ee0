package dkcallback;

import com.calleza.blekeylib.entity.DKError;

/** Stand-in for the EvreZa digital-key SDK (vendor library, not served). The answer to EvreZaSdk.init. */
public interface InitCallback {
    void onInitSuccess();

    void onInitFailure(DKError error);

    void onUserLossEfficacy();
}
