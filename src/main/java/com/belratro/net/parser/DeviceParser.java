/*
 * Reads an imei from the "response" object, or from the top level when that key is absent or is
 * not an object.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.Device;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceParser extends BaseParser {

    public Device parseDevice(JSONObject jobj) throws JSONException {
        JSONObject resp = jobj;
        Object jo = null;
        if (resp.has("response")) {
            jo = resp.get("response");
            if (jo instanceof JSONObject) {
                resp = (JSONObject) jo;
            }
        }
        // Stays null unless the "imei" key exists; getString turns a numeric imei into text.
        Device device = null;
        if (resp.has("imei")) {
            device = new Device();
            device.imei = resp.getString("imei");
        }
        return device;
    }

    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parseDevice(str);
    }
}
