/*
 * Holds two two-character hex code strings.
 */
package app.protocol;

/**
 * 协议常量。
 */
public class FrameConstants {

    public static final String CODE_TYPE_A = "22";

    public static final String CODE_TYPE_B = "11";
}
