package evreza.sdk;

import android.os.Handler;
import android.os.Looper;

import com.calleza.blekeylib.dk.bean.entity.EvreZa;
import com.calleza.blekeylib.dk.bean.entity.Permission;
import com.calleza.blekeylib.entity.BleConfiguration;
import com.calleza.blekeylib.entity.DKError;
import com.calleza.blekeylib.entity.DkConfiguration;
import com.calleza.blekeylib.entity.KeepAliveServiceConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dkcallback.BooleanCallBack;
import dkcallback.CallBack;
import dkcallback.InitCallback;
import dkcallback.ScanCallback;
import dklistener.ResponseCallback;
import dkshare.SharedKeyListCallback;
import standin.StandInVehicle;

/**
 * Stand-in for the EvreZa digital-key SDK (vendor library, not served). It keeps the keys of the
 * signed-in user in memory, per VIN: the owner's key is authorized, activated, then downloaded
 * with the authorization code the back end gave; downloaded keys can be shared with a phone and the share
 * repealed. BLE goes to the stand-in vehicle ({@link StandInVehicle}): with the vehicle in reach,
 * choosing a downloaded key (setEvreZa, initKeepAlive) connects and authenticates and commands are
 * answered; out of reach the connect fails after the BLE scan time-out and commands time out.
 * Bluetooth state codes: 1 connected, 2 not connected, 3 unavailable.
 */
public class EvreZaSdk {

    /** Receives the Bluetooth state code. */
    public interface BleStateListener {
        void onState(int status);
    }

    public static final int OWNER_NORMAL = 1;
    public static final int OWNER_NOT_ACTIVATED = 4;
    public static final int OWNER_NOT_DOWNLOADED = 5;

    private static final EvreZaSdk INSTANCE = new EvreZaSdk();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** VIN -> owner key state (authorized keys are kept with their dkId). */
    private final Map<String, Integer> ownerState = new HashMap<>();
    private final Map<String, Boolean> authorized = new HashMap<>();
    private final Map<String, List<EvreZa>> shared = new HashMap<>();
    private DkConfiguration configuration;
    private BleConfiguration bleConfiguration;
    private ScanCallback bleCallback;
    private final List<ResponseCallback> responseCallbacks = new ArrayList<>();
    private BleStateListener stateListener;
    private BleStateListener keepAliveListener;
    private int bleState = 2;

    public static EvreZaSdk getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "stand-in 1.0";
    }

    public static String getSdkInfo() {
        return "EvreZaSdk stand-in " + getVersion();
    }

    public void init(DkConfiguration configuration, InitCallback callback) {
        if (configuration.getUserId() == null || configuration.getUserId().isEmpty()) {
            handler.post(() -> callback.onInitFailure(new DKError(10001, "no user")));
            return;
        }
        this.configuration = configuration;
        handler.post(callback::onInitSuccess);
    }

    private boolean signedIn(Object callback) {
        if (configuration != null) return true;
        DKError error = new DKError(10002, "SDK not initialized");
        handler.post(() -> {
            if (callback instanceof BooleanCallBack) ((BooleanCallBack) callback).onFailure(error);
            if (callback instanceof CallBack) ((CallBack<?>) callback).onFailure(error);
            if (callback instanceof SharedKeyListCallback) ((SharedKeyListCallback) callback).onFailure(error);
        });
        return false;
    }

    private static String dkIdOf(String vin) {
        return "DK" + Integer.toHexString(vin.hashCode()).toUpperCase();
    }

    public void loadPermissionConfig(String vin, int type, CallBack<List<Permission>> callback) {
        if (!signedIn(callback)) return;
        Permission permission = new Permission();
        permission.setPermissionType(1);
        permission.setPermissionMask("0211");
        permission.setPermissionDescription("BLE control");
        handler.post(() -> callback.onSuccess(Collections.singletonList(permission)));
    }

    public void authorize(String vin, String permissionCode, BooleanCallBack callback) {
        if (!signedIn(callback)) return;
        authorized.put(vin, true);
        ownerState.putIfAbsent(vin, OWNER_NOT_ACTIVATED);
        handler.post(callback::onSuccess);
    }

    public void activate(String vin, String dkId, BooleanCallBack callback) {
        if (!signedIn(callback)) return;
        if (!Boolean.TRUE.equals(authorized.get(vin))) {
            handler.post(() -> callback.onFailure(new DKError(20001, "key not authorized")));
            return;
        }
        if (ownerState.get(vin) == OWNER_NOT_ACTIVATED) ownerState.put(vin, OWNER_NOT_DOWNLOADED);
        handler.post(callback::onSuccess);
    }

    public void downloadEvreZa(String vin, String dkId, String code, CallBack<EvreZa> callback) {
        if (!signedIn(callback)) return;
        Integer state = ownerState.get(vin);
        if (state == null || state == OWNER_NOT_ACTIVATED) {
            handler.post(() -> callback.onFailure(new DKError(20002, "key not activated")));
        } else if (code == null || code.isEmpty()) {
            handler.post(() -> callback.onFailure(new DKError(20003, "no authorization code")));
        } else {
            ownerState.put(vin, OWNER_NORMAL);
            EvreZa key = new EvreZa(dkIdOf(vin), vin, StandInVehicle.getMac(), "", "", "");
            handler.post(() -> callback.onSuccess(key));
        }
    }

    /** The owner's key state: 1 normal, 4 not activated, 5 not downloaded; no key yet answers 4. */
    public void getOwnerEvreZaStatus(String vin, CallBack<Integer> callback) {
        if (!signedIn(callback)) return;
        Integer state = ownerState.get(vin);
        handler.post(() -> callback.onSuccess(state == null ? OWNER_NOT_ACTIVATED : state));
    }

    public void shareEvreZa(String vin, String permissionCode, String startTime, String endTime, String phone,
                            BooleanCallBack callback) {
        if (!signedIn(callback)) return;
        Integer state = ownerState.get(vin);
        if (state == null || state != OWNER_NORMAL) {
            handler.post(() -> callback.onFailure(new DKError(30001, "no downloaded key to share")));
        } else if (phone == null || !phone.matches("1\\d{10}")) {
            handler.post(() -> callback.onFailure(new DKError(30002, "invalid phone")));
        } else {
            List<EvreZa> keys = shared.computeIfAbsent(vin, v -> new ArrayList<>());
            keys.add(new EvreZa(dkIdOf(vin) + "-" + phone, vin, StandInVehicle.getMac(), phone, startTime, endTime));
            handler.post(callback::onSuccess);
        }
    }

    public void repealShareEvreZa(String vin, String dkId, BooleanCallBack callback) {
        if (!signedIn(callback)) return;
        List<EvreZa> keys = shared.get(vin);
        boolean removed = keys != null && keys.removeIf(key -> key.getDkId().equals(dkId));
        handler.post(() -> {
            if (removed) callback.onSuccess();
            else callback.onFailure(new DKError(30003, "no such shared key"));
        });
    }

    public void getSharedEvreZaList(String vin, int type, int pageSize, int page, SharedKeyListCallback callback) {
        if (!signedIn(callback)) return;
        List<EvreZa> keys = new ArrayList<>(shared.getOrDefault(vin, Collections.emptyList()));
        handler.post(() -> callback.onSuccess(keys));
    }

    public void handlePushMessage(String message) {
        // A push tells that a key changed on the server; the in-memory keys are the server here.
    }

    public void configureBle(BleConfiguration configuration) {
        bleConfiguration = configuration;
    }

    public void registerBleCallback(ScanCallback callback) {
        bleCallback = callback;
    }

    public void addCallback(ResponseCallback callback) {
        if (!responseCallbacks.contains(callback)) responseCallbacks.add(callback);
    }

    /** Sets the listener (null keeps it) and returns the current state code. */
    public int listenBluetoothState(BleStateListener listener) {
        if (listener != null) stateListener = listener;
        return bleState;
    }

    /** Chooses the key to use; with BLE configured the SDK connects to its vehicle. */
    public void setEvreZa(String dkId) {
        connect();
    }

    public void initKeepAlive(KeepAliveServiceConfigure configure, BleStateListener listener) {
        keepAliveListener = listener;
        connect();
    }

    private void connect() {
        boolean hasKey = ownerState.containsValue(OWNER_NORMAL) || shared.values().stream().anyMatch(keys -> !keys.isEmpty());
        if (bleConfiguration == null || !hasKey) return;
        if (StandInVehicle.isInReach()) {
            handler.post(() -> changeState(1, null));
        } else {
            handler.postDelayed(() -> changeState(2, new DKError(40001, "vehicle out of reach")),
                    bleConfiguration.getScanTimeOut());
        }
    }

    private void changeState(int state, DKError error) {
        bleState = state;
        if (bleCallback != null) {
            if (error == null) bleCallback.onSuccess();
            else bleCallback.onFailure(error);
        }
        if (stateListener != null) stateListener.onState(state);
        if (keepAliveListener != null) keepAliveListener.onState(state);
    }

    /** Sends a command to the vehicle; its answer (or the time-out) goes to the response callbacks. */
    public void sendCommand(byte[] instruction, String permissionMask, int type) {
        if (bleState == 1 && StandInVehicle.isInReach()) {
            byte[] answer = StandInVehicle.receive(instruction);
            handler.post(() -> {
                for (ResponseCallback callback : responseCallbacks) callback.ResponseData(type, answer);
            });
        } else {
            long timeOut = bleConfiguration == null ? 0 : bleConfiguration.getSendTimeOut();
            handler.postDelayed(() -> {
                for (ResponseCallback callback : responseCallbacks) callback.ResponseTimeOut();
            }, timeOut);
        }
    }

    public void stopKeepAlive(android.content.Context context) {
        keepAliveListener = null;
    }

    /** Pairing code the phone enters when Android pairs it with the vehicle: six digits of the VIN. */
    public int generatePin(String vin) {
        return Math.floorMod(vin == null ? 0 : vin.hashCode(), 1000000);
    }
}
