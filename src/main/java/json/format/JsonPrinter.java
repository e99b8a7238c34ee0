package json.format;

import com.elvishew.xlog.formatter.Formatter;

/**
 * 格式化输出
 */
public interface JsonPrinter extends Formatter<String> {

}
