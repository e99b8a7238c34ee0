/*
 * Compile-time constants for this build: debugging off, a module package name, and release build
 * type and version status strings.
 */
package app.buildinfo;

public final class BuildInfo {
    public static final boolean DEBUG_ENABLED = false;
    public static final String MODULE_PACKAGE = "com.nordarex.module_msg";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_STATUS = "VERSION_STATUS_RELEASE";
}
