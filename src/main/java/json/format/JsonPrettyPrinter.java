/*
 * Pretty-prints JSON text for the xlog formatter. Text starting with { or [ is parsed with
 * org.json and written out with four-space indentation. Blank, non-JSON or unparsable text is
 * logged as a warning through LogPrinter and does not throw.
 */
package json.format;

import app.log.LogPrinter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 格式化
 */
public class JsonPrettyPrinter implements JsonPrinter {

    public static final int INDENT_SPACES = 4 ;

    @Override
    public String format(String json) {
        // Null or whitespace-only input returns an empty string, not the original text.
        if (json == null || json.trim().length() == 0){
            LogPrinter.getInstance().printWarning("JSON empty.");
            return "" ;
        }

        String result ;
        try {
            // Only the first non-blank character picks the parser. A parse error in either branch
            // goes to the catch and returns the input unchanged.
            if (json.trim().startsWith("{")){
                JSONObject jsonObject = new JSONObject(json);
                result = jsonObject.toString(INDENT_SPACES);
            }else if (json.trim().startsWith("[")){
                JSONArray jsonArray = new JSONArray(json);
                result = jsonArray.toString(INDENT_SPACES);
            }else {
                LogPrinter.getInstance().printWarning("JSON should start with { or [");
                return json ;
            }
        } catch (Exception e){
            LogPrinter.getInstance().printWarning(e.getMessage());
            return json ;
        }

        return result ;
    }
}
