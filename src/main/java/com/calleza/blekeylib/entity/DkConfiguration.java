/*
 * Gathers setup values: the Android Application, an SSLContext, a logging switch, a user id,
 * shared request headers and a base URL. Values go into a Builder through chained calls. build
 * then copies them into a new instance that offers only getters.
 */
package com.calleza.blekeylib.entity;

import android.app.Application;

import java.util.HashMap;

import javax.net.ssl.SSLContext;

public class DkConfiguration {
    private Application application;   //context
    private SSLContext sslContext;
    private boolean isLog;  //是否需要日志
    private String userId;   //用户id
    /**
     * A raw HashMap with no key or value types; getRequestHeader hands back the same map the
     * builder received, so later edits to it show through.
     */
    private HashMap requestHeader;  //公共的请求头部
    private String baseUrl;   //基础地址

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HashMap getRequestHeader() {
        return requestHeader;
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLog() {
        return isLog;
    }

    /**
     * Fields not set stay null and isLog stays false, because build performs no checks.
     */
    public static final class Builder {
        private Application application;
        private SSLContext sslContext;
        private boolean isLog;
        private String userId;
        private HashMap requestHeader;
        private String baseUrl;

        public static Builder aDkConfiguration() {
            return new Builder();
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder isLog(boolean isLog) {
            this.isLog = isLog;
            return this;
        }

        public Builder requestHeader(HashMap requestHeader) {
            this.requestHeader = requestHeader;
            return this;
        }

        public Builder sslContext(SSLContext sslContext) {
            this.sslContext = sslContext;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Assigns references only: the Application, SSLContext and header map are shared with the
         * builder, not copied.
         */
        public DkConfiguration build() {
            DkConfiguration dkConfiguration = new DkConfiguration();
            dkConfiguration.application = this.application;
            dkConfiguration.sslContext = this.sslContext;
            dkConfiguration.isLog = this.isLog;
            dkConfiguration.userId = this.userId;
            dkConfiguration.requestHeader = this.requestHeader;
            dkConfiguration.baseUrl = this.baseUrl;
            return dkConfiguration;
        }
    }
}
