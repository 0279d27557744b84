/*
 * Extracts status, sequence id and command from a "response_header" object, falling back to the
 * top-level object when that key is missing or is not an object. Each value is read as a string
 * and converted only when NumberFormatUtil.isNumeric accepts it.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.ResponseHeader;
import com.belratro.util.NumberFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHeaderParser extends BaseParser {

    public ResponseHeader parseResponseHeader(JSONObject jobj) throws JSONException {
        JSONObject resp = jobj;
        Object jo = null;
        if (resp.has("response_header")) {
            jo = resp.get("response_header");
            if (jo instanceof JSONObject) {
                resp = (JSONObject) jo;
            }
        }
        // Always returns a header; fields that are not read keep status -1000 and sequenceId and
        // command 0.
        ResponseHeader rheader = new ResponseHeader();
        if (resp.has("status")) {
            // getString also accepts a JSON number, so "status": 0 and "status": "0" both give 0;
            // text that isNumeric rejects leaves status at -1000.
            String temp = resp.getString("status");
            if (NumberFormatUtil.isNumeric(temp)) {
                rheader.status = Integer.parseInt(temp);
            }
        }
        if (resp.has("sequence_id")) {
            String temp = resp.getString("sequence_id");
            if (NumberFormatUtil.isNumeric(temp)) {
                rheader.sequenceId = Integer.parseInt(temp);
            }
        }
        if (resp.has("command")) {
            String temp = resp.getString("command");
            if (NumberFormatUtil.isNumeric(temp)) {
                rheader.command = Integer.parseInt(temp);
            }
        }
        return rheader;
    }

    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parseResponseHeader(str);
    }
}
