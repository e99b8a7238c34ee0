package app.config;

/**
 * 构建常量配置。
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.example.module_serve";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_STATUS = "VERSION_STATUS_RELEASE";
}
