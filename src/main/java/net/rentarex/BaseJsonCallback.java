/*
 * Wraps each HTTP exchange in the app's JSON envelope. On start, device and user fields and the
 * request's own URL parameters are merged into one map and sent as a single encoded "data"
 * parameter. The reply is decoded in parseBody, then onResponse reads code, msg and data and
 * routes to onSuccess when code is 0 or to onFailure otherwise. Subclasses supply only those two
 * handlers.
 */
package net.rentarex;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.serializer.SerializerFeature;

import app.locale.LanguageUtil;

import request.Request;

import callback.HttpCallback;

import converter.StringConverter;

import http.HttpResponse;
import model.RequestParams;

import device.DeviceInfo;

import app.core.UserProfile;

import network.RawBody;

import com.android.base.CheckUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public abstract class BaseJsonCallback extends HttpCallback<String> {

    private StringConverter converter = new StringConverter();

    /**
     * Builds the device description as a JSON object string, which is later nested under
     * "devicemsg" as a plain string value and so arrives escaped. The "" + prefix turns counts and
     * flags into strings, and abi holds the text of a JSON array.
     */
    private String buildDeviceInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("androidid", DeviceInfo.getDeviceId());
        map.put("name", DeviceInfo.getBluetoothName());
        map.put("brand", DeviceInfo.getBrand());
        map.put("model", DeviceInfo.getModel());
        map.put("packagename", "" + DeviceInfo.getPackageName());
        map.put("versioncode", "" + DeviceInfo.getSdkInt());
        map.put("versionname", DeviceInfo.getOsRelease());
        map.put("deviceid", DeviceInfo.getAndroidId());
        map.put("mac", DeviceInfo.getMacAddress());
        map.put("abi", JSON.toJSONString(DeviceInfo.getSupportedAbis()));
        map.put("language", DeviceInfo.getLanguage());
        map.put("applanguage", DeviceInfo.getChannel());
        map.put("ble", "" + DeviceInfo.hasBluetoothLe());
        map.put("screen", DeviceInfo.getScreenResolution());
        map.put("serialnumber", DeviceInfo.getBuildId());
        map.put("appversioncode", "" + DeviceInfo.getAppVersionCode());
        map.put("appversionname", DeviceInfo.getAppVersionName());
        map.put("remarks", DeviceInfo.getBuildFingerprint());
        return JSON.toJSONString(map);
    }

    @Override
    public void onResponse(HttpResponse<String> response) {
        try {
            String json = response.getBody();
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 when "code" is missing or not numeric, so such a body takes the
            // success path; for example, {"code":401,"msg":"denied"} goes to onFailure with msg
            // "denied" and data "".
            int code = jsonObject.optInt("code");
            String msg = "" + jsonObject.optString("msg");
            // A nested object or array under "data" is kept as its JSON text.
            String data = "" + jsonObject.optString("data");
            response.setCode(code);
            response.setMessage(msg);
            response.setData(data);
            if (code == 0)
                onSuccess(response);
            else
                onFailure(response);
        } catch (Exception e) {
            e.printStackTrace();
            // A body that is no JSON, or a callback that threw, still ends as a failure.
            onError(response);
        }
    }

    public abstract void onSuccess(HttpResponse<String> response);


    @Override
    public void onError(HttpResponse<String> response) {
        super.onError(response);
        // Exceptions from the subclass handler are printed and swallowed, so error delivery does
        // not throw back to the caller.
        try {
            onFailure(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onFailure(HttpResponse<String> response);

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // The fixed fields go in first, so a URL parameter with the same key replaces them.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("language", LanguageUtil.getEnglishFlag());
        paramsMap.put("devicemsg", buildDeviceInfo());
        paramsMap.put("packagename", DeviceInfo.getPackageName());
        paramsMap.put("deviceid", DeviceInfo.getAndroidId());
        paramsMap.put("userinformation_id", UserProfile.getUserInformationId());
        paramsMap.put("account", UserProfile.getAccount());
        RequestParams requestParams = request.getParams();
        LinkedHashMap<String, List<String>> urlParams = requestParams.urlParamsMap;
        Iterator<Entry<String, List<String>>> iterator = urlParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, List<String>> entry = iterator.next();
            String key = entry.getKey();
            // Only the first value of each key is kept, and each list must hold at least one
            // element; a null value is sent as "".
            String value = urlParams.get(key).get(0);
            paramsMap.put(key, value == null ? "" : value);
        }

        // All parameters are replaced by a single encoded "data" parameter
        requestParams.clear();
        // WriteMapNullValue keeps keys whose value is null, such as a missing account, in the
        // encoded text.
        requestParams.put("data", CheckUtil.encode(JSON.toJSONString(paramsMap, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue)));
    }

    @Override
    public String parseBody(RawBody body) {
        // The raw body is converted to text and decoded before it is returned, so the envelope
        // parsing works on plain JSON.
        String json = CheckUtil.decode(converter.convert(body));
        body.close();
        return json;
    }
}
