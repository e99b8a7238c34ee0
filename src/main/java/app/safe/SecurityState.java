/*
 * Process-wide singleton. Its volatile verbose flag controls detailed protocol output across
 * threads, and getBaseUrl reads the key service's domain from BleSettings.
 */
package app.safe;

import app.ble.BleSettings;

/**
 * 安全会话状态：verbose 控制协议数据是否详细输出。
 */
public class SecurityState {
    private static final SecurityState INSTANCE = new SecurityState();

    public volatile boolean verbose;

    public static SecurityState getInstance() {
        return INSTANCE;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** 钥匙服务的地址：BleSettings 里存的域名（"domainname"）。 */
    public String getBaseUrl() {
        return BleSettings.getInstance().getDomainName();
    }
}
