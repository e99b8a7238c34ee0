package evreza.sdk;

import android.os.Handler;
import android.os.Looper;

import com.calleza.blekeylib.dk.bean.entity.EvreZa;
import com.calleza.blekeylib.dk.bean.entity.Permission;
import com.calleza.blekeylib.entity.BleConfiguration;
import com.calleza.blekeylib.entity.DKError;
import com.calleza.blekeylib.entity.DkConfiguration;
import com.calleza.blekeylib.entity.KeepAliveServiceConfigure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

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
 * with the authorization code the back end gave. Sharing is the key server's work, asked at the configured
 * base URL with the configured headers (the SDK's own paths v1/dkms/evreza/share, getsharedlist, revokeshared):
 * the owner's key activated there is shared with a phone, whose user then lists it, until it is repealed.
 * BLE goes to the stand-in vehicle ({@link StandInVehicle}): with the vehicle in reach,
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
    /** VIN -> the keys shared with the signed-in user, as last listed. */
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
        fail(callback, new DKError(10002, "SDK not initialized"));
        return false;
    }

    private void fail(Object callback, DKError error) {
        handler.post(() -> {
            if (callback instanceof BooleanCallBack) ((BooleanCallBack) callback).onFailure(error);
            if (callback instanceof CallBack) ((CallBack<?>) callback).onFailure(error);
            if (callback instanceof SharedKeyListCallback) ((SharedKeyListCallback) callback).onFailure(error);
        });
    }

    /** Posts the body to the key server off the main thread; its data goes to onData on the main thread, a refusal to the callback. */
    private void request(String path, JSONObject body, Object callback, Consumer<Object> onData) {
        DkConfiguration config = configuration;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(config.getBaseUrl() + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                for (Object header : config.getRequestHeader().entrySet()) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) header;
                    connection.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                JSONObject answer;
                try (InputStream in = connection.getInputStream()) {
                    answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                if ("00000".equals(answer.optString("code"))) handler.post(() -> onData.accept(answer.opt("data")));
                else fail(callback, new DKError(30000, answer.optString("message")));
            } catch (IOException | JSONException e) {
                fail(callback, new DKError(30000, e.toString()));
            }
        }).start();
    }

    private static JSONObject body(Object... pairs) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) body.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body;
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
        request("v1/dkms/evreza/share", body("vin", vin, "permissionCode", permissionCode, "startTime", startTime,
                "endTime", endTime, "phone", phone), callback, data -> callback.onSuccess());
    }

    public void repealShareEvreZa(String vin, String dkId, BooleanCallBack callback) {
        if (!signedIn(callback)) return;
        request("v1/dkms/evreza/revokeshared", body("vin", vin, "dkId", dkId), callback, data -> callback.onSuccess());
    }

    /** The keys of this VIN shared with the signed-in user; they are the keys this phone may then connect with. */
    public void getSharedEvreZaList(String vin, int type, int pageSize, int page, SharedKeyListCallback callback) {
        if (!signedIn(callback)) return;
        request("v1/dkms/evreza/getsharedlist", body("vin", vin, "type", type, "pageSize", pageSize, "page", page), callback, data -> {
            JSONArray rows = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
            List<EvreZa> keys = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject key = rows.optJSONObject(i);
                keys.add(new EvreZa(key.optString("dkId"), key.optString("vin"), key.optString("address"),
                        key.optString("phone"), key.optString("startTime"), key.optString("endTime")));
            }
            shared.put(vin, keys);
            callback.onSuccess(keys);
        });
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
