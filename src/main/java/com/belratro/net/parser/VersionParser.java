/*
 * Reads a "version_info" object, which may sit inside "response", into a VersionInfo.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser extends BaseParser {

    public VersionInfo parseVersion(JSONObject jobj) throws JSONException {
        JSONObject resp = jobj;
        if (resp.has("response")) {
            // Unlike the other parsers, a "response" value that is not an object makes
            // getJSONObject throw JSONException instead of falling back to the top level.
            resp = resp.getJSONObject("response");
        }
        // A VersionInfo is always returned; without a "version_info" object it has id 0, a null
        // prompt and version, and latest false.
        VersionInfo versionInfo = new VersionInfo();
        if (resp.has("version_info")) {
            Object jo = resp.get("version_info");
            if (jo instanceof JSONObject) {
                JSONObject version = (JSONObject) jo;
                if (version.has("id")) {
                    versionInfo.id = version.getInt("id");
                }
                if (version.has("prompt")) {
                    versionInfo.prompt = version.getString("prompt");
                }
                if (version.has("version")) {
                    versionInfo.version = version.getString("version");
                }
                if (version.has("latest")) {
                    // getBoolean throws JSONException when "latest" cannot be read as a boolean.
                    versionInfo.latest = version.getBoolean("latest");
                }
            }
        }
        return versionInfo;
    }

    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parseVersion(str);
    }
}
