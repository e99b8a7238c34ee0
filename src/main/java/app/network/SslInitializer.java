/*
 * Logs a marker line, then passes the SSL context held by SecurityState to SslSetup.
 */
package app.network;

import app.safe.SecurityState;
import http.SslSetup;
import tools.LogUtils;

/**
 * 工具类，为网络栈载入自定义 SSL 上下文。
 */
public class SslInitializer {

    public static void initSsl() {
        LogUtils.logMessage("====初始化ssl======");
        SslSetup.setSslContext(SecurityState.getInstance().getSslContext());
    }

}
