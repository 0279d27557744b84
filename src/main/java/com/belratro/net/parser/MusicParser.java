/*
 * Copies the known keys of one music entry into a new Music. Absent keys leave each field as
 * Music's constructor set it. This parser does no "response" unwrapping, so it expects the entry
 * itself.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.Music;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicParser extends BaseParser {
    public Music parseMusic(JSONObject jobj) throws JSONException {
        // Never returns null; a JSONException from getInt, for example with "duration": "abc",
        // propagates to the caller instead of skipping the field.
        Music m = new Music();
        if (jobj.has("music_id")) {
            m.musicId = jobj.getInt("music_id");
        }
        if (jobj.has("duration")) {
            m.duration = jobj.getInt("duration");
        }
        if (jobj.has("file_size")) {
            m.fileSize = jobj.getInt("file_size");
        }
        if (jobj.has("mp3_url")) {
            m.mp3Url = jobj.getString("mp3_url");
        }
        if (jobj.has("name")) {
            m.name = jobj.getString("name");
        }
        if (jobj.has("artist")) {
            m.artist = jobj.getString("artist");
        }
        if (jobj.has("free")) {
            m.free = jobj.getInt("free");
        }
        if (jobj.has("collection")) {
            m.collection = jobj.getInt("collection");
        }
        if (jobj.has("music_tips")) {
            m.musicTips = jobj.getString("music_tips");
        }
        return m;
    }

    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parseMusic(str);
    }
}
