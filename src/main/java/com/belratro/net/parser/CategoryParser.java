/*
 * Turns a category list response into a CategoryList. parseCategories unwraps an optional
 * "response" object, walks the "category_list" array and hands each object entry to parseCategory.
 * parseCategory fills the scalar fields, then lets MusicsParser read the paginator and musics from
 * that same entry. A category that fails to parse is dropped, and the rest of the list is kept.
 */
package com.belratro.net.parser;

import com.belratro.net.download.ModelList;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.CategoryList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryParser extends BaseParser {

    public CategoryList parseCategories(JSONObject response) throws JSONException {
        JSONObject resp = response;
        Object jo = null;
        // If "response" exists but is not an object, the top-level object is searched instead.
        if (resp.has("response")) {
            jo = resp.get("response");
            if (jo instanceof JSONObject) {
                resp = (JSONObject) jo;
            }
        }
        //首先获取 category_list 元素
        if (resp.has("category_list")) {
            jo = resp.get("category_list");
            if (jo instanceof JSONArray) {
                JSONArray ja = (JSONArray) jo;
                int length = ja.length();
                // A missing, non-array or empty category_list yields null, not an empty
                // CategoryList.
                if (length > 0) {
                    CategoryList clist = new CategoryList();
                    clist.categories = new ModelList();
                    //遍历元素
                    for (int i = 0; i < length; i++) {
                        jo = ja.get(i);
                        // Entries that are not objects are skipped without error.
                        if (jo instanceof JSONObject) {
                            JSONObject jobj = (JSONObject) jo;
                            Category category = parseCategory(jobj);
                            if (category != null) {
                                clist.categories.add(category);
                            }
                        }
                    }
                    return clist;
                }
            }
        }
        return null;
    }

    Category parseCategory(JSONObject jobj) {
        Category category = null;
        try {
            category = new Category();
            if (jobj.has("id")) {
                category.id = jobj.getInt("id");
            }
            if (jobj.has("name")) {
                category.name = jobj.getString("name");
            }
            if (jobj.has("image_url")) {
                category.imageUrl = jobj.getString("image_url");
            }
            if (jobj.has("music_image_url")) {
                category.musicImageUrl = jobj.getString("music_image_url");
            }
            if (jobj.has("week")) {
                category.week = jobj.getInt("week");
            }
            // Musics come from this category's own object; the result is null when that object
            // lacks a non-empty "musics" array.
            MusicsParser mp = new MusicsParser();
            category.musics = mp.parseMusics(jobj);
        } catch (Exception e) {
            // Any exception here, such as "id" holding non-numeric text, discards the whole
            // category, so parseCategories leaves it out.
            category = null;
        }
        return category;
    }
    @Override
    public ResultModel parse(JSONObject str) throws JSONException {
        return parseCategories(str);
    }
}
