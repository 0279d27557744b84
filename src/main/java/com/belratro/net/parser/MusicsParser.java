/*
 * Parses one page of musics. After unwrapping an optional "response" object, it reads a
 * "paginator" object through PaginatorParser and each entry of a "musics" array through
 * MusicParser, collecting them into a CategoryMusics. CategoryParser also calls it on each
 * category entry, where the same keys are read from that entry.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ModelList;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.CategoryMusics;
import com.belratro.net.objects.Music;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicsParser extends BaseParser {

    public CategoryMusics parseMusics(JSONObject jobj) throws JSONException {
        CategoryMusics cmusics = new CategoryMusics();
        JSONObject resp = jobj; //response
        if (resp.has("response")) {
            Object jo = resp.get("response");
            if (jo instanceof JSONObject) {
                resp = (JSONObject) jo;
            }
        }
        //先解析 paginator
        if (resp.has("paginator")) {
            // A paginator value that is not an object is ignored and leaves paginator null.
            Object jo = resp.get("paginator");
            if (jo instanceof JSONObject) {
                PaginatorParser pp = new PaginatorParser();
                cmusics.paginator = pp.parsePaginator((JSONObject) jo);
            }
        }
        //解析musics
        if (resp.has("musics")) {
            Object jo = resp.get("musics");
            if (jo instanceof JSONArray) {
                JSONArray ja = (JSONArray) jo;
                int length = ja.length();
                if (length > 0) {
                    cmusics.musics = new ModelList();
                    for (int i = 0; i < length; i++) {
                        jo = ja.get(i);
                        MusicParser mp = new MusicParser();
                        // Each element is cast to JSONObject, so the array must hold only objects.
                        Music m = mp.parseMusic((JSONObject) jo);
                        if (m != null)
                            cmusics.musics.add(m);
                    }
                }
            }
        }
        // Returns null whenever no music list was built, even if a paginator was parsed; for
        // example {"paginator":{"page":1},"musics":[]} returns null.
        return cmusics.musics == null ? null : cmusics;
    }

    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parseMusics(str);
    }
}
