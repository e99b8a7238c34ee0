/*
 * Holds the state of the current BLE and network session in memory through a process-wide
 * singleton, as public fields that callers read or assign directly or through the setters and
 * getters. Nothing here is persisted and no access is synchronized, so writers on different
 * threads must coordinate among themselves. reset clears the sequence counters, keys, random
 * values, commands, certificate inputs, request header and verify flags, but leaves majorSecond,
 * minorSecond, domainName and sslContext as they were. Setters store the reference they are given
 * and getters return it, so changing a returned array changes the session's value.
 */
package app.ble;

import java.io.InputStream;
import java.util.HashMap;

import javax.net.ssl.SSLContext;

public class SessionData {

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built object.
     */
    public volatile static SessionData instance;
    public byte[] majorSecond = null;
    public byte[] minorSecond = null;
    /**
     * Both counters start at 0 and go back to 0 on reset; how they advance is up to callers
     * through setNSeq and setBleNseq.
     */
    public int nSeq = 0;
    public int bleNseq = 0;
    public byte[] sessionAndMacKey = null;

    public byte[] rand1 = null;
    public byte[] rand2 = null;
    public byte[] mk1 = null;
    public byte[] vk2 = null;
    public byte[] cmd = null;
    public byte[] returnCmd = null;

    /**
     * The streams are kept as handed in; reset drops the references without closing them.
     */
    public InputStream serverCer = null;
    public String serverCerPwd = null;
    public InputStream clientCer = null;
    public String clientCerPwd = null;
    public String domainName = null;
    /**
     * Both verify flags default to false and reset returns them to false.
     */
    public boolean verifyServerCer = false;
    public boolean verifyDomainName = false;

    public HashMap requestHeader = null;
    /**
     * Not cleared by reset, so a context built for one session stays available to the next until
     * setSslContext replaces it.
     */
    public SSLContext sslContext = null;

    public static SessionData getInstance() {
        if (instance == null) {
            synchronized (SessionData.class) {
                if (instance == null) {
                    instance = new SessionData();
                }
            }
        }
        return instance;
    }

    /**
     * Fields are cleared one by one, so a field added to the class survives reset unless it is
     * also listed here.
     */
    public void reset() {
        nSeq = 0;
        bleNseq = 0;
        sessionAndMacKey = null;
        rand1 = null;
        rand2 = null;
        mk1 = null;
        vk2 = null;
        cmd = null;
        returnCmd = null;
        serverCer = null;
        serverCerPwd = null;
        clientCer = null;
        clientCerPwd = null;
        requestHeader = null;
        verifyServerCer = false;
        verifyDomainName = false;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setMajorSecond(byte[] majorSecond) {
        this.majorSecond = majorSecond;
    }

    public void setMinorSecond(byte[] minorSecond) {
        this.minorSecond = minorSecond;
    }

    public void setMk1(byte[] mk1) {
        this.mk1 = mk1;
    }

    public void setRand1(byte[] rand1) {
        this.rand1 = rand1;
    }

    public void setRand2(byte[] rand2) {
        this.rand2 = rand2;
    }

    public void setRequestHeader(HashMap requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setReturnCmd(byte[] returnCmd) {
        this.returnCmd = returnCmd;
    }

    public void setServerCer(InputStream serverCer) {
        this.serverCer = serverCer;
    }

    public void setServerCerPwd(String serverCerPwd) {
        this.serverCerPwd = serverCerPwd;
    }

    public void setSessionAndMacKey(byte[] sessionAndMacKey) {
        this.sessionAndMacKey = sessionAndMacKey;
    }

    public void setSslContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    public void setVk2(byte[] vk2) {
        this.vk2 = vk2;
    }

    public void setVerifyDomainName(boolean verifyDomainName) {
        this.verifyDomainName = verifyDomainName;
    }

    public void setVerifyServerCer(boolean verifyServerCer) {
        this.verifyServerCer = verifyServerCer;
    }

    public void setNSeq(int nSeq) {
        this.nSeq = nSeq;
    }

    public int getBleNseq() {
        return bleNseq;
    }

    public InputStream getClientCer() {
        return clientCer;
    }

    public String getClientCerPwd() {
        return clientCerPwd;
    }

    public byte[] getCmd() {
        return cmd;
    }

    public String getDomainName() {
        return domainName;
    }

    public byte[] getMajorSecond() {
        return majorSecond;
    }

    public byte[] getMinorSecond() {
        return minorSecond;
    }

    public byte[] getMk1() {
        return mk1;
    }

    public byte[] getRand1() {
        return rand1;
    }

    public byte[] getRand2() {
        return rand2;
    }

    public HashMap getRequestHeader() {
        return requestHeader;
    }

    public byte[] getReturnCmd() {
        return returnCmd;
    }

    public InputStream getServerCer() {
        return serverCer;
    }

    public String getServerCerPwd() {
        return serverCerPwd;
    }

    public byte[] getSessionAndMacKey() {
        return sessionAndMacKey;
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public byte[] getVk2() {
        return vk2;
    }

    public int getNSeq() {
        return nSeq;
    }

    public boolean isVerifyDomainName() {
        return verifyDomainName;
    }

    public boolean isVerifyServerCer() {
        return verifyServerCer;
    }

    public void setBleNseq(int bleNseq) {
        this.bleNseq = bleNseq;
    }

    public void setClientCer(InputStream clientCer) {
        this.clientCer = clientCer;
    }

    public void setClientCerPwd(String clientCerPwd) {
        this.clientCerPwd = clientCerPwd;
    }

    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }
}
