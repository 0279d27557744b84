/*
 * Reads a week number and tips text from the "response" object, or from the top level if that key
 * is absent or is not an object.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.WeekTip;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekTipsParser extends BaseParser {
    public WeekTip parseWeekTips(JSONObject jobj) throws JSONException {
        // Always returns a WeekTip; missing keys leave week 0 and tips null, while a non-numeric
        // "week" throws JSONException.
        WeekTip tips = new WeekTip();
        JSONObject resp = jobj;
        Object jo;
        if (resp.has("response")) {
            jo = resp.get("response");
            if (jo instanceof JSONObject) {
                resp = (JSONObject) jo;
            }
        }
        if (resp.has("week")) {
            tips.week = resp.getInt("week");
        }
        if(resp.has("tips")){
            tips.tips = resp.getString("tips");
        }
        return tips;
    }

    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parseWeekTips(str);
    }
}
