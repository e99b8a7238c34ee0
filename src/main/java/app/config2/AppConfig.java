/*
 * Fixed build settings for the common library: an application id, a release build type and status,
 * and debug output switched off.
 */
package app.config2;

/**
 * 工程配置
 */
public final class AppConfig {

        public static final String APPLICATION_ID = "com.example.lib_common";

        public static final String BUILD_TYPE = "release";

        public static final String VERSION_STATUS = "VERSION_STATUS_RELEASE";

        public static final boolean DEBUG_ENABLED = false;


}
