package util;

/**
 * 蓝牙辅助对象（BleKeyConnector 持有的字段，暂无成员被调用）。
 */
public class BleHelper {
}
