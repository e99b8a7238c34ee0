package ui.statusbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StatusBarUtil 用的系统类型和 MIUI / Flyme 大版本，由 utilcode 的 RomUtils 读出。
 */
public class RomUtils {

    /**
     * 1 MIUI, 2 Flyme, 3 any other system.
     */
    public static int getRomType() {
        if (com.blankj.utilcode.util.RomUtils.isXiaomi()) return 1;
        if (com.blankj.utilcode.util.RomUtils.isMeizu()) return 2;
        return 3;
    }

    public static int getMiuiVersion() {
        return majorVersion();
    }

    public static int getFlymeVersion() {
        return majorVersion();
    }

    /**
     * The first number in the system's version text ("V12.0.3.0" gives 12, "Flyme 8.1" gives 8),
     * or 0 without one.
     */
    private static int majorVersion() {
        String version = com.blankj.utilcode.util.RomUtils.getRomInfo().getVersion();
        Matcher matcher = Pattern.compile("\\d+").matcher(version == null ? "" : version);
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }
}
