/*
 * Persists BLE key, certificate, notification and connection settings in one private
 * SharedPreferences file through a process-wide singleton, so other code reads values back under
 * the same string keys they were written with. Callers must get the instance with getInstance and
 * call init with a Context before any setter or getter, because every method goes through prefs
 * and throws NullPointerException while it is still null. Byte arrays are stored as text, some
 * through ByteCodec and some through Base64 without line wraps, and each getter decodes with the
 * codec its setter used. Most setters use apply, which updates memory at once and writes to disk
 * later, while the byte-array and per-VIN authentication setters use commit, which writes before
 * returning.
 */
package app.ble;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.tools.AppLogger;
import app.tools.ByteCodec;

/**
 * 缓存信息，二次开发通过此类获取所需的缓存数据
 */
public class BleSettings {
    /**
     * Log tag used only by setBleMac when it logs the address.
     */
    public String tag = "SPUtil";
    public Context context;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public volatile static BleSettings instance;
    /**
     * Null until init runs; every setter and getter dereferences it.
     */
    public volatile SharedPreferences prefs;
    /**
     * Name of the preferences file that init opens; changing it leaves values saved under the old
     * name unreachable.
     */
    public static final String PREFS_NAME = "nordarex_blekey";

    public static BleSettings getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (BleSettings.class) {
                if (instance == null) {
                    instance = new BleSettings();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app; calling init again replaces both the context
        // and this handle.
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 设置二次开发用户ID
     *
     * @param userId 二次开发用户ID
     */
    public void setUserId(String userId) {
        // Each setter opens its own editor, so values written by separate calls are never saved
        // together as one change.
        Editor editor = prefs.edit();
        editor.putString("userId", userId);
        editor.apply();
    }

    /**
     * 设备唯一ID
     *
     * @param dkId
     */
    public void setDkId(byte[] dkId) {
        Editor editor = prefs.edit();
        // Stored as ByteCodec text, the same codec getDkId uses to turn it back into bytes.
        editor.putString("dkid", ByteCodec.encode(dkId));
        editor.apply();
    }

    /**
     * 设备token
     *
     * @param token
     */
    public void setToken(String token) {
        Editor editor = prefs.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * 蓝牙mac
     */
    public void setBleMac(String bleMac) {
        // Writes the raw address to the debug log under tag before saving it.
        AppLogger.d(tag, bleMac);
        Editor editor = prefs.edit();
        editor.putString("bleMac", bleMac);
        editor.apply();
    }

    /**
     * 控制信息sha
     */
    public void setSha(String sha) {
        Editor editor = prefs.edit();
        editor.putString("sha", sha);
        editor.apply();
    }

    /**
     * 控制信息签名
     */
    public void setSignature(String signature) {
        Editor editor = prefs.edit();
        editor.putString("signature", signature);
        editor.apply();
    }

    /**
     * 控制信息tk
     */
    public void setTk(String tk) {
        Editor editor = prefs.edit();
        editor.putString("tk", tk);
        editor.apply();
    }

    /**
     * 控制信息ssk
     */
    public void setSsk(String ssk) {
        Editor editor = prefs.edit();
        editor.putString("ssk", ssk);
        editor.apply();
    }

    /**
     * 用户设置的金钥k
     *
     * @param userMKey
     */
    public void setUserMkey(String userMKey) {
        Editor editor = prefs.edit();
        editor.putString("userMkey", userMKey);
        editor.apply();
    }

    /**
     * 用户dk
     */
    public void setUserDk(String dk) {
        Editor editor = prefs.edit();
        editor.putString("userdk", dk);
        editor.apply();
    }

    /**
     * 用户dk版本
     */
    public void setDkVersion(String version) {
        Editor editor = prefs.edit();
        editor.putString("dk_version", version);
        editor.apply();
    }

    /**
     * 设置域名
     */
    public void setDomainName(String domainName) {
        Editor editor = prefs.edit();
        editor.putString("domainname", domainName);
        editor.apply();
    }

    /**
     * 用户客户端证书
     */
    public void setClientCer(String client) {
        Editor editor = prefs.edit();
        editor.putString("cerclient", client);
        editor.apply();
    }

    /**
     * 用户客户端证书密码
     */
    public void setClientCerPwd(String clientPwd) {
        Editor editor = prefs.edit();
        editor.putString("cerclientpwd", clientPwd);
        editor.apply();
    }

    /**
     * 用户服务器证书
     */
    public void setTruststore(String truststore) {
        Editor editor = prefs.edit();
        editor.putString("certruststore", truststore);
        editor.apply();
    }


    /**
     * 用户通讯密钥
     */
    public void setCommunicationKey(String communicationKey) {
        Editor editor = prefs.edit();
        editor.putString("communicationkey", communicationKey);
        editor.apply();
    }

    /**
     * 用户身份密钥
     */
    public void setIdentityKey(byte[] identityKey) {
        Editor editor = prefs.edit();
        // Base64 with NO_WRAP keeps the value on one line, and getIdentityKey decodes with the
        // same flag; commit writes to disk before returning, unlike the apply used by the string
        // setters.
        editor.putString("identitykey", Base64.encodeToString(identityKey, Base64.NO_WRAP));
        editor.commit();
    }

    /**
     * 自己生成的SM2秘钥对(私钥)
     */
    public void setSm2PrivateKey(byte[] privateKey) {
        Editor editor = prefs.edit();
        // Same Base64 NO_WRAP and commit pattern as setIdentityKey; read back by getSm2PrivateKey.
        editor.putString("sm2_privatekey", Base64.encodeToString(privateKey, Base64.NO_WRAP));
        editor.commit();
    }

    /**
     * 通知图片
     */
    public void setNotificationPic(int pic) {
        Editor editor = prefs.edit();
        // getNotificationPic returns 0 when nothing was saved.
        editor.putInt("NotificationPic", pic);
        editor.apply();
    }

    /**
     * 通知标题
     */
    public void setNotificationTitle(String title) {
        Editor editor = prefs.edit();
        editor.putString("NotificationTitle", title);
        editor.apply();
    }

    /**
     * 通知内容
     */
    public void setNotificationContext(String title) {
        Editor editor = prefs.edit();
        editor.putString("NotificationContext", title);
        editor.apply();
    }

    /**
     * RSSI距离
     */
    public void setRssiDistance(float distance) {
        Editor editor = prefs.edit();
        // getRssiDistance falls back to 0 when unset.
        editor.putFloat("rssidistance", distance);
        editor.apply();
    }

    /**
     * 信标过滤UUID
     */
    public void setBeaconFilter(String uuid) {
        Editor editor = prefs.edit();
        editor.putString("beaconfilter", uuid);
        editor.apply();
    }

    /**
     * 存储读特征值
     *
     * @param readUUID
     */
    public void setReadUuid(String readUUID) {
        Editor editor = prefs.edit();
        editor.putString("readuuid", readUUID);
        editor.apply();
    }

    /**
     * 存储写特征值
     */
    public void setWriteUuid(String writeUUID) {
        Editor editor = prefs.edit();
        editor.putString("writeuuid", writeUUID);
        editor.apply();
    }

    /**
     * 存储服务特征值
     */
    public void setServiceUuid(String serviceUUID) {
        Editor editor = prefs.edit();
        editor.putString("serviceuuid", serviceUUID);
        editor.apply();
    }

    /**
     * 是否第一次扫描
     */
    public void setFirstScan(boolean fistScan) {
        Editor editor = prefs.edit();
        // The key spelling "frist_scan" must stay identical to the one isFirstScan reads.
        editor.putBoolean("frist_scan", fistScan);
        editor.apply();
    }

    /**
     * 存储mtu
     *
     * @param validMTULength
     */
    public void setValidMtuLength(int validMTULength) {
        Editor editor = prefs.edit();
        // The key's casing differs from "maxmtulength"; getValidMtuLength reads "ValidMTULength"
        // exactly, so both sides must keep it.
        editor.putInt("ValidMTULength", validMTULength);
        editor.apply();
    }

    /**
     * 存储最大mtu
     *
     * @param maxMTULength
     */
    public void setMaxMtuLength(int maxMTULength) {
        Editor editor = prefs.edit();
        editor.putInt("maxmtulength", maxMTULength);
        editor.apply();
    }

    /**
     * 设置vin码
     *
     * @param vin
     */
    public void setVin(String vin) {
        Editor editor = prefs.edit();
        editor.putString("vin", vin);
        editor.apply();
    }

    /**
     * 设置MAC地址
     */
    public void setMacAddress(String macAddress) {
        Editor editor = prefs.edit();
        editor.putString("macAddress", macAddress);
        editor.apply();
    }

    /**
     * 标定CRC
     *
     * @param demarcateCRC
     */
    public void setDemarcateCrc(byte[] demarcateCRC) {
        Editor editor = prefs.edit();
        // Base64 NO_WRAP with commit, matched by getDemarcateCrc.
        editor.putString("demarcate_crc", Base64.encodeToString(demarcateCRC, Base64.NO_WRAP));
        editor.commit();
    }

    /**
     * 网络请求随机数
     *
     * @param rand
     */
    public void setNetRequestRand(byte[] rand) {
        Editor editor = prefs.edit();
        // Base64 NO_WRAP with commit, matched by getNetRequestRand.
        editor.putString("net_request_rand", Base64.encodeToString(rand, Base64.NO_WRAP));
        editor.commit();
    }

    /**
     * 设置认证flag
     */
    public void setAuthProcess(boolean is) {
        Editor editor = prefs.edit();
        editor.putBoolean("AuthProcess", is);
        editor.apply();
    }

    /**
     * 设置控制flag
     */
    public void setControlProcess(boolean is) {
        Editor editor = prefs.edit();
        editor.putBoolean("ControlProcess", is);
        editor.apply();
    }

    /**
     * 存储用户认证认证密钥
     *
     * @param key
     */
    public void setAuthKey(String vin, byte[] key) {

        // Only a 16-byte key is kept; null or any other length removes whatever is stored under
        // this VIN, so for example a 15-byte array deletes the entry instead of saving it.
        if (key == null || key.length != 16) {
            remove(vin);
        } else {
            // Logs the VIN at error level on every save.
            Log.e("===", "蓝牙 spvin put vin" + vin);

            Editor editor = prefs.edit();
            // The VIN string itself is the preference key, the same key setAuthState and
            // getAuthState use, so saving a key replaces a stored state for that VIN and the
            // reverse.
            editor.putString(vin, ByteCodec.encode(key));
            editor.commit();
        }


    }

    public void remove(String key) {
        // Removal is applied asynchronously, unlike the commit used when setAuthKey stores a key.
        prefs.edit().remove(key).apply();
    }

    /**
     * 存储认证状态
     */
    public void setAuthState(String vin, String authState) {
        Editor editor = prefs.edit();
        // Shares the VIN key with setAuthKey; whichever write comes later wins.
        editor.putString(vin, authState);
        editor.commit();
    }

    /**
     * 设置认证验证成功flag
     *
     * @param is
     */
    public void setAuthVerifySuccess(boolean is) {
        Editor editor = prefs.edit();
        editor.putBoolean("AuthVerifySuccess", is);
        editor.apply();
    }

    /**
     * 清除认证信息
     */
    public void clearAuth() {
        // Removes these fixed keys in one apply; entries that setAuthKey or setAuthState saved
        // under a VIN string are keyed by that VIN and are not touched here.
        Editor editor = prefs.edit();
        editor.remove("vin");
        editor.remove("userdk");
        editor.remove("auth_key");
        editor.remove("AuthVerifySuccess");
        editor.remove("communicationkey");
        editor.remove("identitykey");
        editor.apply();
    }

    /**
     * 认证flag
     *
     * @return
     */
    public boolean isAuthProcess() {
        // false until setAuthProcess stores a value.
        return prefs.getBoolean("AuthProcess", false);
    }

    /**
     * 控制flag
     *
     * @return
     */
    public boolean isControlProcess() {
        return prefs.getBoolean("ControlProcess", false);
    }

    public String getAuthState(String vin) {
        // Returns "0" when nothing is stored under the VIN; if setAuthKey wrote there, the
        // ByteCodec text of the key comes back instead.
        return prefs.getString(vin, "0");
    }

    public byte[] getAuthKey(String vin) {

        // Logs the VIN at error level on every read.
        Log.e("===", "蓝牙 spvin get vin" + vin);

        // A missing entry yields the empty default, which is still passed to ByteCodec.decode.
        String string = prefs.getString(vin, "");
        return ByteCodec.decode(string);
    }

    /**
     * 是否已完成认证
     */
    public boolean isAuthVerifySuccess() {
        return prefs.getBoolean("AuthVerifySuccess", false);
    }

    /**
     * 是否第一次扫描
     */
    public boolean isFirstScan() {
        // Reads the same misspelled key setFirstScan writes; false when unset.
        return prefs.getBoolean("frist_scan", false);
    }

    /**
     * 获取valid MTU
     */
    public int getValidMtuLength() {
        return prefs.getInt("ValidMTULength", 0);
    }

    /**
     * 获取max MTU
     */
    public int getMaxMtuLength() {
        return prefs.getInt("maxmtulength", 0);
    }


    /**
     * 从缓存中获取VIN
     *
     * @return
     */
    public String getVin() {

        return prefs.getString("vin", "");
    }

    /*
   从缓存中获取mac
    */
    public String getMacAddress() {

        // Defaults to "-1" rather than an empty string, so callers test for that value when no MAC
        // is cached.
        return prefs.getString("macAddress", "-1");
    }

    public byte[] getDemarcateCrc() {
        // When nothing was stored, the empty default goes straight into Base64.decode; stored
        // values round-trip from setDemarcateCrc.
        return Base64.decode(prefs.getString("demarcate_crc", ""), Base64.NO_WRAP);
    }

    public byte[] getNetRequestRand() {
        return Base64.decode(prefs.getString("net_request_rand", ""), Base64.NO_WRAP);
    }

    public String getBeaconFilter() {
        return prefs.getString("beaconfilter", "");
    }

    public String getBleMac() {
        return prefs.getString("bleMac", "");
    }

    public String getDomainName() {
        return prefs.getString("domainname", "");
    }

    public String getReadUuid() {
        return prefs.getString("readuuid", "");
    }

    public String getServiceUuid() {
        return prefs.getString("serviceuuid", "");
    }

    public String getWriteUuid() {
        return prefs.getString("writeuuid", "");
    }

    public String getCerClient() {
        return prefs.getString("cerclient", "");
    }

    public String getTruststore() {
        return prefs.getString("certruststore", "");
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getDkVersion() {
        // Defaults to "-1" when no version was saved.
        return prefs.getString("dk_version", "-1");
    }

    public String getSha() {
        return prefs.getString("sha", "");
    }

    public String getSignature() {
        return prefs.getString("signature", "");
    }

    public String getTk() {
        return prefs.getString("tk", "");
    }

    public String getSsk() {
        return prefs.getString("ssk", "");
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public String getUserDk() {
        return prefs.getString("userdk", "");
    }

    public String getUserMkey() {
        return prefs.getString("userMkey", "");
    }

    /**
     * 通知图片
     *
     * @return
     */
    public int getNotificationPic() {
        return prefs.getInt("NotificationPic", 0);
    }

    /**
     * 通知标题
     *
     * @return
     */
    public String getNotificationTitle() {
        return prefs.getString("NotificationTitle", "");
    }

    /**
     * 通知内容
     *
     * @return
     */
    public String getNotificationContext() {
        return prefs.getString("NotificationContext", "");
    }

    /**
     * 获取RSSI距离
     *
     * @return
     */
    public float getRssiDistance() {
        return prefs.getFloat("rssidistance", 0);
    }

    public byte[] getDkId() {
        // Decodes with ByteCodec to match the encoding used by setDkId.
        return ByteCodec.decode(prefs.getString("dkid", ""));
    }

    /**
     * @return 返回用户dk中偏移45处的2字节数据
     */
    public byte[] getUserDkSegment() {
        // Returns null when no user dk is stored or it is empty.
        String userDk = getUserDk();
        if (!TextUtils.isEmpty(userDk)) {
            byte[] userDksGB = ByteCodec.decode(userDk);
            byte[] userDksZMT = new byte[2];
            // Copies the bytes at offsets 45 and 46; a decoded dk shorter than 47 bytes makes
            // System.arraycopy throw IndexOutOfBoundsException.
            System.arraycopy(userDksGB, 45, userDksZMT, 0, 2);
            return userDksZMT;
        }
        return null;
    }

    public byte[] getSm2PrivateKey() {
        return Base64.decode(prefs.getString("sm2_privatekey", ""), Base64.NO_WRAP);
    }

    public byte[] getIdentityKey() {
        return Base64.decode(prefs.getString("identitykey", ""), Base64.NO_WRAP);
    }

    public byte[] getCommunicationKey() {
        // setCommunicationKey stores the caller's string unchanged while this getter decodes it
        // with ByteCodec, so that string must already be in the text form ByteCodec.decode
        // expects.
        return ByteCodec.decode(prefs.getString("communicationkey", ""));
    }

    public void setWakeup(byte[] istruct) {
        Editor editor = prefs.edit();
        // Stored under the key "wakepu", which getWakeup reads; Base64 NO_WRAP with commit like
        // the other byte arrays.
        editor.putString("wakepu", Base64.encodeToString(istruct, Base64.NO_WRAP));
        editor.commit();
    }

    public byte[] getWakeup() {
        return Base64.decode(prefs.getString("wakepu", ""), Base64.NO_WRAP);
    }
}
