package dkshare;

import com.calleza.blekeylib.dk.bean.entity.EvreZa;
import com.calleza.blekeylib.entity.DKError;

import java.util.List;

/** Stand-in for the EvreZa digital-key SDK (vendor library, not served). The answer to EvreZaSdk.getSharedEvreZaList. */
public interface SharedKeyListCallback {
    void onSuccess(List<EvreZa> list);

    void onFailure(DKError error);

    void onUserLossEfficacy();
}
