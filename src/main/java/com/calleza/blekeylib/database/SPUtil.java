/*
 * Persists BLE key settings, connection parameters, keys and session flags in one private
 * SharedPreferences file through a process-wide singleton. Callers take the instance from
 * getInstance and must call init with a Context before any other method, because every accessor
 * dereferences mPrefs, which stays null until then. Byte arrays are stored as text, either as hex
 * through HexCodec or as Base64 without line wrapping, and each getter decodes with the same
 * scheme its setter used. Most writers use apply, which updates memory at once and writes to disk
 * in the background; the key, nonce and state writers use commit, which blocks until the disk
 * write finishes.
 */
package com.calleza.blekeylib.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import codec.HexCodec;

public class SPUtil {
    private Context mContext;
    /**
     * Volatile so that a reference assigned by init on one thread is seen by getters running on
     * other threads.
     */
    private volatile SharedPreferences mPrefs;
    /**
     * Name of the backing preferences file; changing it leaves every value stored under the old
     * name unreachable.
     */
    private static final String FILE_NAME = "gl_safe_sdk";

    private static volatile SPUtil instance;


    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, the
     * inner test stops two threads that both passed the outer test from building two instances,
     * and the volatile field publishes the fully constructed object.
     */
    public static SPUtil getInstance() {
        if (instance == null) {
            synchronized (SPUtil.class) {
                if (instance == null) {
                    instance = new SPUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 构造函数私有化，用以单例化
     */
    private SPUtil() {
    }

    /**
     * Calling init again reloads the preferences for the same file name, so earlier stored values
     * remain visible.
     */
    public void init(Context context) {
        this.mContext = context;
        mPrefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 删除键值数据
     */
    public void remove(String key) {
        // Removing a key that was never stored leaves the file unchanged.
        mPrefs.edit().remove(key).apply();
    }

    /**
     * Only these six keys are removed, in one edit; the UUIDs, certificates, token, user id, MTU
     * values and entries written under VIN-valued keys by setAuthKey and setAuthState all survive.
     */
    public void clear() {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.remove("vin");
        editor.remove("userdk");
        editor.remove("auth_key");
        editor.remove("AuthVerifySuccess");
        editor.remove("communicationkey");
        editor.remove("identitykey");
        editor.apply();
    }


    public void setBleServiceUUID(String vin) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("serviceuuid", vin);
        editor.apply();
    }

    /**
     * The UUID, filter and certificate getters return an empty string when nothing has been
     * stored.
     */
    public String getBleServiceUUID() {
        return mPrefs.getString("serviceuuid", "");
    }

    public void setBleReadUUID(String vin) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("readuuid", vin);
        editor.apply();
    }

    public String getBleReadUUID() {
        return mPrefs.getString("readuuid", "");
    }

    public void setBleWriteUUID(String vin) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("writeuuid", vin);
        editor.apply();
    }

    public String getBleWriteUUID() {
        return mPrefs.getString("writeuuid", "");
    }

    public void setBleBeaconFilter(String vin) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("beaconfilter", vin);
        editor.apply();
    }

    public String getBleBeaconFilter() {
        return mPrefs.getString("beaconfilter", "");
    }

    public void setRSSIDistance(float rssiDistance) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putFloat("rssidistance", rssiDistance);
        editor.apply();
    }

    /**
     * Returns 0f when no distance has been stored.
     */
    public float getRSSIDistance() {
        return mPrefs.getFloat("rssidistance", 0f);
    }


    public void setCerTruststore(String vin) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("certruststore", vin);
        editor.apply();
    }

    public String getCerTruststore() {
        return mPrefs.getString("certruststore", "");
    }

    public void setCerClient(String vin) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("cerclient", vin);
        editor.apply();
    }

    public String getCerClient() {
        return mPrefs.getString("cerclient", "");
    }

    public void setCerClientPwd(String vin) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("cerclientpwd", vin);
        editor.apply();
    }

    /**
     * The string is stored unchanged, but getCommunicaationKey parses it as hex, so only hex text
     * reads back as the intended bytes.
     */
    public void setCommunicationKey(String key) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("communicationkey", key);
        editor.apply();
    }

    //获取设备通信key
    public byte[] getCommunicaationKey() {
        return HexCodec.toBytes(mPrefs.getString("communicationkey", ""));
    }

    public void setIdentityKey(byte[] idenityKey) {
        SharedPreferences.Editor editor = mPrefs.edit();
        // NO_WRAP keeps the Base64 text on one line, and getIdentityKey decodes with the same
        // flag; commit makes the write reach disk before the method returns.
        editor.putString("identitykey", Base64.encodeToString(idenityKey,Base64.NO_WRAP));
        editor.commit();
    }

    public byte[] getIdentityKey() {
        return  Base64.decode(mPrefs.getString("identitykey", ""),Base64.NO_WRAP);
    }

    /**
     * 存储认证秘钥
     *
     * @param vin     车辆VIN
     * @param authKey 认证秘钥
     */
    public void setAuthKey(String vin, byte[] authKey) {
        // Only a non-null 16-byte key is kept; null or any other length, for example a 32-byte
        // array, removes whatever is stored under this VIN.
        if (authKey != null && authKey.length == 16) {
            Log.e("===", "蓝牙 spvin put vin" + vin);
            SharedPreferences.Editor editor = mPrefs.edit();
            // The VIN string itself is the preference key, so each vehicle gets its own entry.
            editor.putString(vin, HexCodec.toHex(authKey));
            editor.commit();
        } else {
            remove(vin);
        }
    }

    /**
     * 获取认证秘钥
     *
     * @param vin 车辆VIN
     * @return authKey
     */
    public byte[] getAuthKey(String vin) {
        Log.e("===", "蓝牙 spvin get vin" + vin);
        // A missing entry yields an empty string, which is then passed to HexCodec as is.
        String aut = mPrefs.getString(vin, "");
        return HexCodec.toBytes(aut);
    }


    /**
     * 存储数字钥匙secondsDK
     *
     * @param dk
     */
    public void setEvreZa(String dk) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("userdk", dk);
        editor.apply();
    }
    /**
     * 获取数字钥匙secondsDK
     *
     */
    public String getEvreZa(){
        return mPrefs.getString("userdk","");
    }

    /**
     * Stored as hex under "dkid". getEvreZaId reads it back.
     */
    public void setDKId(byte[] dkid) {
        SharedPreferences.Editor editor = mPrefs.edit();
        // Written as hex so that getEvreZaId can restore the bytes with HexCodec.
        editor.putString("dkid", HexCodec.toHex(dkid));
        editor.apply();
    }

    public byte[] getEvreZaId(){
        return HexCodec.toBytes(mPrefs.getString("dkid", ""));
    }

    //取数字钥匙第45、46字节作为随机数T0
    public byte[] getEvreZaRandomT0() {
        // This reads the same "userdk" entry that setEvreZa writes, so that string must be
        // hex.
        String dkString = mPrefs.getString("userdk", "");
        // An empty or missing entry returns null instead of attempting to decode.
        if (!TextUtils.isEmpty(dkString)) {
            byte[] dk = HexCodec.toBytes(dkString);
            byte[]  randomt0=new byte[2];
            // Copies the bytes at indices 45 and 46; the decoded key must hold at least 47 bytes,
            // or System.arraycopy throws IndexOutOfBoundsException. For a 48-byte key, the result
            // is dk[45], dk[46].
            System.arraycopy(dk,45,randomt0,0,2);
            return randomt0;
        }else {
            return null;
        }
    }

    /**
     * 存储车辆vin
     *
     * @param vin vin
     */
    public void setVin(String vin) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("vin", vin);
        editor.apply();
    }

    /**
     * 获取车辆vin
     *
     * @return vin
     */
    public String getVin() {
        return mPrefs.getString("vin", "");
    }


    /**
     * 存储车辆认证状态
     *
     * @param authState AUTH_VIN_STATE
     */
    public void setAuthState(String vin, String authState) {
        SharedPreferences.Editor editor = mPrefs.edit();
        // Writes to the same VIN-valued key as setAuthKey, so whichever of the two runs later
        // replaces the other's value.
        editor.putString(vin, authState);
        editor.commit();
    }

    /**
     * 获取车辆认证状态
     *
     * @return AUTH_VIN_STATE
     */
    public String getAuthState(String vin) {
        // Returns "0" when nothing is stored under this VIN; after setAuthKey it returns that
        // key's hex text.
        return mPrefs.getString(vin, "0");
    }

    public void setAuthVerifySuccess(boolean success) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("AuthVerifySuccess", success);
        editor.apply();
    }

    public boolean getAuthVerifySuccess() {
        return mPrefs.getBoolean("AuthVerifySuccess", false);
    }

    public void setUserMKey(String userMKey) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("userMkey", userMKey);
        editor.apply();
    }

    public String getUserMKey() {
        return mPrefs.getString("userMkey", "");
    }


    /**
     * 存取本地sm2私钥
     */

    public void setSM2PrivateKey(byte[] privateKey){
        SharedPreferences.Editor editor = mPrefs.edit();
        // Stored as one-line Base64 and committed synchronously; getSM2PrivateKey decodes with the
        // matching flag.
        editor.putString("sm2_privatekey", Base64.encodeToString(privateKey,Base64.NO_WRAP));
        editor.commit();
    }
    public  byte[] getSM2PrivateKey(){
        return  Base64.decode(mPrefs.getString("sm2_privatekey", ""),Base64.NO_WRAP);
    }

    /**
     * 保存本次网络请求数据中request的rand值
     * @param rand
     */
    public void setNetRequestRand(byte[] rand) {
        SharedPreferences.Editor editor = mPrefs.edit();
        // Committed synchronously so the value is on disk before a later read in another
        // component.
        editor.putString("net_request_rand", Base64.encodeToString(rand,Base64.NO_WRAP));
        editor.commit();
    }

    public byte[] getNetRequestRand(){
        return  Base64.decode(mPrefs.getString("net_request_rand", ""),Base64.NO_WRAP);
    }

    public void setUserId(String userId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("userId", userId);
        editor.apply();
    }

    public String getUserId() {
        return mPrefs.getString("userId", "");
    }

    public void setToken(String token) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("token", token);
        editor.apply();
    }

    public String getToken() {
        return mPrefs.getString("token", "");
    }

    public void setDomainName(String domainname) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("domainname", domainname);
        editor.apply();
    }

    public String getDomainName() {
        return mPrefs.getString("domainname", "");
    }

    public void setWakeUpInstruct(byte[] instruct) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("wakepu", Base64.encodeToString(instruct,Base64.NO_WRAP));
        editor.commit();
    }

    public byte[] getWakeUpInstruct() {
        return  Base64.decode(mPrefs.getString("wakepu", ""),Base64.NO_WRAP);
    }

    public void setAuthProcess(boolean isAuth) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("AuthProcess", isAuth);
        editor.apply();
    }

    public boolean getAuthProcess() {
        return mPrefs.getBoolean("AuthProcess", false);
    }
    public void setControlProcess(boolean isControl) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("ControlProcess", isControl);
        editor.apply();
    }

    public boolean getControlProcess() {
        return mPrefs.getBoolean("ControlProcess", false);
    }

    public void setMaxMTULength(int maxMTULength) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("maxmtulength", maxMTULength);
        editor.apply();
    }
    /**
     * The valid length and the maximum length are stored under two different keys, and both read 0
     * until set.
     */
    public int  getValidMTULength() {
        return mPrefs.getInt("ValidMTULength", 0);
    }

    public void setValidMTULength(int validMTULength) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("ValidMTULength", validMTULength);
        editor.apply();
    }
    public int getMaxMTULength() {
        return mPrefs.getInt("maxmtulength", 0);
    }

    /**
     * 存储标定结果
     */
    public void setDemarcateCRC(byte[] rand) {
        SharedPreferences.Editor editor = mPrefs.edit();
        // Base64 with NO_WRAP, matching the decode in getDemarcateCRC.
        editor.putString("demarcate_crc", Base64.encodeToString(rand,Base64.NO_WRAP));
        editor.commit();
    }

    public byte[] getDemarcateCRC(){
        return  Base64.decode(mPrefs.getString("demarcate_crc", ""),Base64.NO_WRAP);
    }

    public void setNotificationTitle(String title){
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("NotificationTitle", title);
        editor.apply();
    }

    public String getNotificationTitle(){
        return mPrefs.getString("NotificationTitle", "");
    }

    public void setNotificationContext(String title){
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("NotificationContext", title);
        editor.apply();
    }

    public String getNotificationContext(){
        return mPrefs.getString("NotificationContext", "");
    }
    public void setNotificationPic(int title){
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("NotificationPic", title);
        editor.apply();
    }

    public int getNotificationPic(){
        // Returns 0 when no value has been stored.
        return mPrefs.getInt("NotificationPic", 0);
    }
}
