/*
 * Fixed constants for the updater module's build type, package name and debug flag.
 */
package updater.config;

public final class UpdaterConfig {
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.king.app.updater";
  public static final boolean DEBUG = false;
}
