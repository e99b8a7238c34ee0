/*
 * Caches the active LogPrinter's line separator once, when this class loads.
 */
package app.log;

public class LineSeparator {
    public static String lineSeparator = LogPrinter.getInstance().getLineSeparator();
}
