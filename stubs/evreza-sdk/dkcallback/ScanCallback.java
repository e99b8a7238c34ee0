package dkcallback;

import com.calleza.blekeylib.entity.DKError;

/** Stand-in for the EvreZa digital-key SDK (vendor library, not served). The outcome of connecting to and authenticating with the vehicle. */
public interface ScanCallback {
    void onSuccess();

    void onFailure(DKError error);
}
