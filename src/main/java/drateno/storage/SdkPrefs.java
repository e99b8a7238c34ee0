/*
 * Keeps the SDK's persistent state in one private SharedPreferences file, reached through a lazily
 * created process-wide singleton. init must run before any other method, because every accessor
 * uses prefs, which stays null until then. Each setter writes one key and each getter reads it
 * back with a fixed default: empty string for strings, 0 for numbers, false for flags. Byte arrays
 * are stored as text by one of two codecs, ByteCodec or Base64 without line wraps, and a key must
 * be read with the codec that wrote it. Most writes use apply, which returns before the disk
 * write, while some byte writes use commit, which blocks until the file is written.
 */
package drateno.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import app.tools.ByteCodec;

public class SdkPrefs {
    /**
     * Volatile so that a thread passing the unsynchronized first check in getInstance sees a fully
     * constructed object.
     */
    public static volatile SdkPrefs instance = null;
    public Context context;
    /**
     * Null until init runs; volatile so a value set by init on one thread is visible to threads
     * that later call the accessors.
     */
    public volatile SharedPreferences prefs;
    public static final String prefsName = "gl_safe_sdk";


    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static SdkPrefs getInstance() {
        if (instance == null) {
            synchronized (SdkPrefs.class) {
                if (instance == null) {
                    instance = new SdkPrefs();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app; calling init again replaces the context and
        // reopens the same named file.
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }


    /**
     * Stores only arrays of exactly 16 bytes, encoded by ByteCodec and committed synchronously;
     * null or any other length, such as 15 or 32 bytes, removes the key instead, so no earlier
     * value is left behind.
     */
    public void putHexKey(String key, byte[] value) {
        if (value != null && value.length == 16) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, ByteCodec.encode(value));
            editor.commit();
        } else {
            removeKey(key);
        }
    }

    public void setAuthProcess(boolean AuthProcess) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("AuthProcess", AuthProcess);
        editor.apply();
    }

    /**
     * Commits synchronously, so the value is on disk when the call returns; getValue reads it
     * back.
     */
    public void putValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setAuthVerifySuccess(boolean AuthVerifySuccess) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("AuthVerifySuccess", AuthVerifySuccess);
        editor.apply();
    }

    public void setBeaconFilter(String beaconFilter) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("beaconfilter", beaconFilter);
        editor.apply();
    }

    public void setReadUuid(String readUuid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("readuuid", readUuid);
        editor.apply();
    }

    public void setServiceUuid(String serviceUuid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("serviceuuid", serviceUuid);
        editor.apply();
    }

    public void setWriteUuid(String writeUuid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("writeuuid", writeUuid);
        editor.apply();
    }

    public void setCerClient(String certClient) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cerclient", certClient);
        editor.apply();
    }

    public void setCerClientPwd(String cerClientPwd) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cerclientpwd", cerClientPwd);
        editor.apply();
    }

    public void setCerTrustStore(String cerTrustStore) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("certruststore", cerTrustStore);
        editor.apply();
    }

    /**
     * Stores the string unchanged, yet getCommunicationKey decodes it with ByteCodec, so callers
     * must pass ByteCodec-encoded text.
     */
    public void setCommunicationKey(String communicationKey) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("communicationkey", communicationKey);
        editor.apply();
    }

    public void setControlProcess(boolean controlProcess) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ControlProcess", controlProcess);
        editor.apply();
    }

    /**
     * Encoded with ByteCodec to match getDkId; keys written with Base64 below must not be read
     * through this codec.
     */
    public void setDkId(byte[] dkid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dkid", ByteCodec.encode(dkid));
        editor.apply();
    }

    /**
     * Base64 NO_WRAP keeps the text on one line and getDemarcateCrc decodes with the same flag;
     * commit makes the write finish before returning.
     */
    public void setDemarcateCrc(byte[] demarcateCrc) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("demarcate_crc", Base64.encodeToString(demarcateCrc, Base64.NO_WRAP));
        editor.commit();
    }

    /**
     * Stored as given, but getUserDkSlice decodes it with ByteCodec, so it is expected in that
     * encoding.
     */
    public void setUserDk(String userDk) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userdk", userDk);
        editor.apply();
    }

    public void setDomainName(String domainName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("domainname", domainName);
        editor.apply();
    }

    /**
     * Removes six keys in one editor, so they disappear together when the batch applies; token,
     * userId, the UUIDs and the certificate keys are kept. In this class, auth_key can be written
     * only through putValue or putHexKey.
     */
    public void clearAuthData() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("vin");
        editor.remove("userdk");
        editor.remove("auth_key");
        editor.remove("AuthVerifySuccess");
        editor.remove("communicationkey");
        editor.remove("identitykey");
        editor.apply();
    }

    public void setIdentityKey(byte[] identitykey) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("identitykey", Base64.encodeToString(identitykey, Base64.NO_WRAP));
        editor.commit();
    }

    /**
     * Reads a ByteCodec-encoded key; an absent key is passed to ByteCodec.decode as the empty
     * string.
     */
    public byte[] getDecodedValue(String key) {
        return ByteCodec.decode(prefs.getString(key, ""));
    }


    public void setMaxMtuLength(int maxMtuLength) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("maxmtulength", maxMtuLength);
        editor.apply();
    }

    /**
     * Reads false until setAuthProcess(true) has run.
     */
    public boolean isAuthProcess() {
        return prefs.getBoolean("AuthProcess", false);
    }

    public void setNetRequestRand(byte[] net_request_rand) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("net_request_rand", Base64.encodeToString(net_request_rand, Base64.NO_WRAP));
        editor.commit();
    }

    /**
     * Unlike the other string getters, this defaults to "0" rather than empty, so an absent key
     * and a stored "0" read the same. Reading a key that was stored as another type, such as
     * AuthProcess, throws ClassCastException.
     */
    public String getValue(String key) {
        return prefs.getString(key, "0");
    }

    public void setNotificationContext(String NotificationDescription) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("NotificationContext", NotificationDescription);
        editor.apply();
    }

    public boolean isAuthVerifySuccess() {
        return prefs.getBoolean("AuthVerifySuccess", false);
    }

    public void setNotificationPic(int Notificationpic) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("NotificationPic", Notificationpic);
        editor.apply();
    }

    public String getBeaconFilter() {
        return prefs.getString("beaconfilter", "");
    }

    public void setNotificationTitle(String NotificationTitle) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("NotificationTitle", NotificationTitle);
        editor.apply();
    }

    public String getReadUuid() {
        return prefs.getString("readuuid", "");
    }

    public void setRssiDistance(float rssiDistance) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("rssidistance", rssiDistance);
        editor.apply();
    }

    public String getServiceUuid() {
        return prefs.getString("serviceuuid", "");
    }

    public void setSm2PrivateKey(byte[] sm2privatekey) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sm2_privatekey", Base64.encodeToString(sm2privatekey, Base64.NO_WRAP));
        editor.commit();
    }

    public String getWriteUuid() {
        return prefs.getString("writeuuid", "");
    }

    public void setToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token", token);
        editor.apply();
    }

    public String getCerClient() {
        return prefs.getString("cerclient", "");
    }

    public void setUserId(String userId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userId", userId);
        editor.apply();
    }

    public String getCerTrustStore() {
        return prefs.getString("certruststore", "");
    }

    public void setUserMkey(String userMkey) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userMkey", userMkey);
        editor.apply();
    }

    public byte[] getCommunicationKey() {
        return ByteCodec.decode(prefs.getString("communicationkey", ""));
    }

    public void setValidMtuLength(int validMtuLength) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ValidMTULength", validMtuLength);
        editor.apply();
    }

    public boolean isControlProcess() {
        return prefs.getBoolean("ControlProcess", false);
    }

    public void setVin(String vin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("vin", vin);
        editor.apply();
    }

    /**
     * An absent key decodes from the empty string; Base64.decode throws IllegalArgumentException
     * if the stored text is not valid Base64.
     */
    public byte[] getDemarcateCrc() {
        return Base64.decode(prefs.getString("demarcate_crc", ""), Base64.NO_WRAP);
    }

    public void setWakePu(byte[] wakePu) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("wakepu", Base64.encodeToString(wakePu, Base64.NO_WRAP));
        editor.commit();
    }


    public String getUserDk() {
        return prefs.getString("userdk", "");
    }

    public byte[] getDkId() {
        return ByteCodec.decode(prefs.getString("dkid", ""));
    }

    public byte[] getUserDkSlice() {
        String userDk = prefs.getString("userdk", "");
        if (!TextUtils.isEmpty(userDk)) {
            // Decoded with ByteCodec, like getDkId; the copy below needs at least 47 decoded bytes
            // (offsets 45 and 46), or System.arraycopy throws ArrayIndexOutOfBoundsException.
            byte[] bytes = ByteCodec.decode(userDk);
            // two bytes starting at offset 45 of the decoded user DK
            byte[] slice = new byte[2];
            System.arraycopy(bytes, 45, slice, 0, 2);
            return slice;
        } else {
            // Returns null rather than an empty array, which tells callers that no user DK is
            // stored.
            return null;
        }
    }

    public String getDomainName() {
        return prefs.getString("domainname", "");
    }

    /**
     * Returns 0 until setValidMtuLength has stored a value.
     */
    public int getValidMtuLength() {
        return prefs.getInt("ValidMTULength", 0);
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public int getMaxMtuLength() {
        return prefs.getInt("maxmtulength", 0);
    }

    public byte[] getIdentityKey() {
        return Base64.decode(prefs.getString("identitykey", ""), Base64.NO_WRAP);
    }

    /**
     * Reads with the same Base64 NO_WRAP flag that setSm2PrivateKey writes with.
     */
    public byte[] getSm2PrivateKey() {
        return Base64.decode(prefs.getString("sm2_privatekey", ""), Base64.NO_WRAP);
    }

    public byte[] getWakePu() {
        return Base64.decode(prefs.getString("wakepu", ""), Base64.NO_WRAP);
    }

    public float getRssiDistance() {
        return prefs.getFloat("rssidistance", 0);
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public byte[] getNetRequestRand() {
        return Base64.decode(prefs.getString("net_request_rand", ""), Base64.NO_WRAP);
    }

    public String getNotificationTitle() {
        return prefs.getString("NotificationTitle", "");
    }

    public int getNotificationPic() {
        return prefs.getInt("NotificationPic", 0);
    }

    public String getUserMkey() {
        return prefs.getString("userMkey", "");
    }

    public String getNotificationContext() {
        return prefs.getString("NotificationContext", "");
    }

    public String getVin() {
        return prefs.getString("vin", "");
    }

    /**
     * Applied asynchronously, even when putHexKey calls it in place of its committed write; the
     * removal is still seen at once by reads through the in-memory map.
     */
    public void removeKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key).apply();
    }
}
