/*
 * Carries an error as an int code and a description String. The only constructor needs both. The
 * fields are public, so they can be read or replaced directly as well as through the accessors.
 */
package com.calleza.blekeylib.entity;

public class DKError {
    public int errorCode;  //error code
    public String errorDescribe; //error string

    public DKError(int errorCode, String errorDescribe) {
        this.errorCode = errorCode;
        this.errorDescribe = errorDescribe;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescribe() {
        return errorDescribe;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescribe(String errorDescribe) {
        this.errorDescribe = errorDescribe;
    }
}
