package app.picture;

/**
 * 建造信息
 */
public final class PictureBuildInfo  {
    /**
     * 是否启用调试模式
     */
    public static final boolean debug = false;

    /**
     * 编译包名
     */
    public static final String packageName = "com.luck.picture.lib";

    /**
     * 编译类型
     */
    public static final String buildType = "release";
}
