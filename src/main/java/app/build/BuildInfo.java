/*
 * Fixed build constants: release build type, debugging off, and the package name.
 */
package app.build;

public final class BuildInfo {
    public static final boolean debug = false;
    public static final String packageName = "com.nordarex.lib_push";
    public static final String buildType = "release";
    public static final String versionStatusKey = "VERSION_STATUS_RELEASE";
}
