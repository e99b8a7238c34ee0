/*
 * Holds the fields of a request signature and builds the string that gets signed. signJoinStr
 * reads the runtime class's declared fields by reflection, leaves out signValue, orders the rest
 * by field name, and joins their values with null treated as empty; the getters and setters fill
 * and read the same fields.
 */
package com.nordarex.iwall.entity;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class SignData {
    private String appKey;
    private String authType;
    private String nonce;
    private String signAlg;
    private String signValue;
    private String timestamp;
    private String version;

    public String signJoinStr() {
        try {
            Field[] fields = this.getClass().getDeclaredFields();
            // A TreeMap keyed by field name fixes the order alphabetically (appKey, authType,
            // nonce, signAlg, timestamp, version), whatever order getDeclaredFields returns them
            // in.
            Map<String, String> fieldValueMap = new TreeMap<>();
            for (Field field : fields) {
                // signValue is left out because it is the result of signing this string, not an
                // input to it.
                if (!"signValue".equals(field.getName())) {
                    fieldValueMap.put(field.getName(), Objects.toString(field.get(this), ""));
                }
            }
            // Values are joined with no separator, so appKey "a", nonce "n" and all other fields
            // null give "an".
            return fieldValueMap.values().stream().collect(Collectors.joining());
        } catch (IllegalAccessException e) {
            // The original IllegalAccessException is not attached as the cause.
            throw new RuntimeException("SignData signStr error");
        }
    }
    public String getAppKey() {
        return appKey;
    }

    public String getAuthType() {
        return authType;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSignAlg() {
        return signAlg;
    }

    public String getSignValue() {
        return signValue;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSignAlg(String signAlg) {
        this.signAlg = signAlg;
    }

    public void setSignValue(String signValue) {
        this.signValue = signValue;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
