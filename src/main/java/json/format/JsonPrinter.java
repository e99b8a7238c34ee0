package json.format;

import formatter.ArrayValue;

/**
 * 格式化输出
 */
public interface JsonPrinter extends ArrayValue<String> {

}
