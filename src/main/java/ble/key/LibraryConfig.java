/*
 * Holds fixed build constants: library package name, debug disabled, release build type.
 */
package ble.key;

public final class LibraryConfig {

    public static final String PACKAGE_NAME = "com.nordarex.blekeylib";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

}
