package lib.json.core;

import com.alibaba.fastjson.JSON;

/**
 * Stands in for the JSON helper beside lib.http.core (not served by any registry), on fastjson.
 */
public class JsonConverter {
    public static String toJsonString(Object object, boolean pretty) {
        return JSON.toJSONString(object, pretty);
    }
}
