/*
 * Reads page, page_size, total_page and total_result from a paginator object into a new Paginator.
 * Absent keys keep the constructor's values, and a non-numeric value throws JSONException.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.Paginator;

import org.json.JSONException;
import org.json.JSONObject;

public class PaginatorParser extends BaseParser {

    public Paginator parsePaginator(JSONObject jobj) throws JSONException {
        // Expects the paginator object itself, with no "response" unwrapping, and returns a
        // Paginator even when no key matched.
        Paginator paginator = new Paginator();
        if (jobj.has("page")) {
            paginator.page = jobj.getInt("page");
        }
        if (jobj.has("page_size")) {
            paginator.pageSize = jobj.getInt("page_size");
        }
        if (jobj.has("total_page")) {
            paginator.totalPage = jobj.getInt("total_page");
        }
        if (jobj.has("total_result")) {
            paginator.totalResult = jobj.getInt("total_result");
        }
        return paginator;
    }

    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parsePaginator(str);
    }
}
