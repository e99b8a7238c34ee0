package dkcallback;

import com.calleza.blekeylib.entity.DKError;

/** Stand-in for the EvreZa digital-key SDK (vendor library, not served). The answer to a request that returns data. */
public interface CallBack<T> {
    void onSuccess(T t);

    void onFailure(DKError error);

    void onUserLossEfficacy();
}
