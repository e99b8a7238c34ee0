/*
 * Holds the setup for a keep-alive service and its notification: the Application, a keepAlive
 * switch, notification text, an int icon and a title. A Builder collects the values through
 * chained calls. build copies them into a new instance, which exposes getters only.
 */
package com.calleza.blekeylib.entity;

import android.app.Application;

public class KeepAliveServiceConfigure {

    private Application application;  //全局ApplicationContext
    private boolean keepAlive; //是否开启service进行保活
    /**
     * Despite its name this is a String of text, not an Android Context; the application field
     * holds the context object.
     */
    private String context;  //通知栏内容
    private int icon; //图标
    private String title; //标题

    public Application getApplication() {
        return application;
    }

    public String getContext() {
        return context;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public static final class Builder {
        private Application application;
        private boolean keepAlive;
        private String context;
        private int icon;
        private String title;

        public static Builder aKeepAliveServiceConfigure() {
            return new Builder();
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder context(String context) {
            this.context = context;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder keepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Unset values pass through unchecked: keepAlive false, icon 0, and null for the
         * Application, text and title; each call returns a new instance.
         */
        public KeepAliveServiceConfigure build() {
            KeepAliveServiceConfigure keepAliveServiceConfigure = new KeepAliveServiceConfigure();
            keepAliveServiceConfigure.application = this.application;
            keepAliveServiceConfigure.context = this.context;
            keepAliveServiceConfigure.keepAlive = this.keepAlive;
            keepAliveServiceConfigure.icon = this.icon;
            keepAliveServiceConfigure.title = this.title;
            return keepAliveServiceConfigure;
        }
    }
}
