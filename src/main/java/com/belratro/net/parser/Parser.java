/*
 * Contract that every parser implements: turn a JSON object into a ResultModel.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ResultModel;

import org.json.JSONException;
import org.json.JSONObject;

public interface Parser {
    public ResultModel parse(JSONObject object) throws JSONException;
}
