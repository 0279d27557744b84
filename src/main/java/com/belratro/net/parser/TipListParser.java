/*
 * Turns a tips response into a ModelList of Tip objects. It unwraps an optional "response" object,
 * walks the "tips_list" array and copies id, title, image_url, description and content_url from
 * each object entry. The content url is cleaned before it is stored.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ModelList;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.Tip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipListParser extends BaseParser {

    public ModelList parseTipList(JSONObject response) throws JSONException {
        JSONObject resp = response;
        Object jo = null;
        // When "response" is missing or is not an object, "tips_list" is looked up at the top
        // level.
        if (resp.has("response")) {
            jo = resp.get("response");
            if (jo instanceof JSONObject) {
                resp = (JSONObject) jo;
            }
        }
        //首先获取 tips_list 元素
        if (resp.has("tips_list")) {
            jo = resp.get("tips_list");
            if (jo instanceof JSONArray) {
                JSONArray ja = (JSONArray) jo;
                int length = ja.length();
                // A missing, non-array or empty tips_list returns null instead of an empty list.
                if (length > 0) {
                    ModelList tipslist = new ModelList();
                    //遍历元素
                    for (int i = 0; i < length; i++) {
                        jo = ja.get(i);
                        // Entries that are not objects are skipped without error.
                        if (jo instanceof JSONObject) {
                            JSONObject jobj = (JSONObject) jo;
                            // A Tip is added for every object entry, even one with none of the
                            // keys; a non-numeric "id" throws JSONException and aborts the whole
                            // list.
                            Tip tip = new Tip();
                            if (jobj.has("id")) {
                                tip.id = jobj.getInt("id");
                            }
                            if (jobj.has("title")) {
                                tip.title = jobj.getString("title");
                            }
                            if (jobj.has("image_url")) {
                                tip.imageUrl = jobj.getString("image_url");
                            }
                            if (jobj.has("description")) {
                                tip.description = jobj.getString("description");
                            }
                            if (jobj.has("content_url")) {
                                tip.contentUrl = jobj.getString("content_url");
                                if (tip.contentUrl != null) {
                                    // Strips every "amp;" from the URL, e.g. "a?x=1&amp;y=2"
                                    // becomes "a?x=1&y=2". The text is removed wherever it
                                    // appears, not only after "&".
                                    tip.contentUrl = tip.contentUrl.replace("amp;", "");
                                }
                            }
                            tipslist.add(tip);
                        }
                    }
                    return tipslist;
                }
            }
        }
        return null;
    }

    /**
     * Returns the ModelList directly, since it counts as a ResultModel.
     */
    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parseTipList(str);
    }
}
