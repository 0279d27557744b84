/*
 * Builds a Link from the "response" object, or from the top level when that key is missing or is
 * not an object.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.Link;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkParser extends BaseParser {

    public Link parseLink(JSONObject jobj) throws JSONException {
        JSONObject resp = jobj;
        Object jo = null;
        if (resp.has("response")) {
            jo = resp.get("response");
            if (jo instanceof JSONObject) {
                resp = (JSONObject) jo;
            }
        }
        // The "id" key decides whether a Link exists at all. Without it the result is null and any
        // "url" is ignored, since url is only read into an existing link.
        Link link = null;
        if (resp.has("id")) {
            link = new Link();
            link.id = resp.getInt("id");
        }
        if (resp.has("url") && link != null) {
            link.url = resp.getString("url");
        }
        return link;
    }

    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parseLink(str);
    }
}
