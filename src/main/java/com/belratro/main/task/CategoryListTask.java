/*
 * Fetches the category list from ApiManager in the background, caches it as JSON in a file under
 * FileUtils.contentDir, and reports success to a Handler as message 201. loadCategoryList reads
 * that same file back and parses it with CategoryParser, so the keys written by saveCategoryList
 * must match what that parser reads. create() cancels any earlier instance before making a new
 * one.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.CategoryList;
import com.belratro.net.objects.Music;
import com.belratro.net.parser.CategoryParser;
import com.belratro.util.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryListTask extends AsyncTask<Object, Void, Boolean> {


	static CategoryListTask instance;
	
	Handler handler;
	
	protected static CategoryListTask create (Handler handler) {
		if (instance != null) {
			instance.cancel(true);
		}
		instance = new CategoryListTask(handler);
		return instance;
	}
	
	public CategoryListTask() {
		
	}
	
	public CategoryListTask(Handler handler) {
		this.handler = handler;
	}

    /**
     * Reads only the cached file and does no network work; it returns null when the file is
     * missing, when the text is not valid JSON, or when parsing throws, since every exception is
     * swallowed.
     */
    public CategoryList loadCategoryList() {

		CategoryList cl = null;
		
		try {
			String path = FileUtils.buildFilePath(
					FileUtils.contentDir,
					"categorylist", 
					".pem");
			String json = FileUtils.readTextFile(path);
			if (null != json) {
				CategoryParser p = new CategoryParser();
				JSONObject jo = new JSONObject(json);
				cl = p.parseCategories(jo);
			}
			
		} catch (Exception e) {
			
		}
		
		return cl;
	}
	
	/**
	 * Returns true only when the API result is a CategoryList and the file write succeeds; any
	 * other result gives false without touching the file.
	 */
	protected Boolean fetchCategories (Object ...params) {
		
		ApiManager api = ApiManager.getInstance();

		boolean success = false;
		
		ResultModel result = api.getCategoryList();
		
		if (result instanceof CategoryList) {
			success = saveCategoryList((CategoryList)result);
		}
		
		return success;
		
	}
	
	@Override
	protected Boolean doInBackground(Object ... params) {
		return this.fetchCategories(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		this.notifyResult(result);
	}
	
	protected void notifyResult(Boolean result) {
		Message msg = this.handler.obtainMessage(201, result);
		msg.sendToTarget();
	}
	
	/**
	 * Builds an object with a "category_list" array holding one entry per category; id and week
	 * are always written, while name and both image URLs are left out when null.
	 */
	boolean saveCategoryList(CategoryList cl) {
		boolean res = false;
		
		try {
			String path = FileUtils.buildFilePath(
					FileUtils.contentDir,
					"categorylist", 
					".pem");
			JSONObject jo = new JSONObject();
			JSONArray ja = new JSONArray();
			jo.put("category_list", ja);
			// categories
			if (null != cl.categories) {
				for (Category category : (Iterable<Category>) cl.categories) {
					JSONObject tmp = new JSONObject();
					tmp.put("id", category.id);
					if (null != category.name) {
						tmp.put("name", category.name);
					}
					if (null != category.imageUrl) {
						tmp.put("image_url", category.imageUrl);
					}
					if (null != category.musicImageUrl) {
						tmp.put("music_image_url", category.musicImageUrl);
					}
					tmp.put("week", category.week);
					
					// paginator and musics
					if (null != category.musics) {
						if (null != category.musics.paginator) {
							// The paginator object is attached before it is filled; JSONObject
							// keeps the reference, so the later puts still show in the output.
							JSONObject pj = new JSONObject();
							tmp.put("paginator", pj);
							pj.put("page", category.musics.paginator.page);
							pj.put("page_size", category.musics.paginator.pageSize);
							pj.put("total_result", category.musics.paginator.totalResult);
							pj.put("total_page", category.musics.paginator.totalPage);
						}
						// musics
						if (null != category.musics.musics) {
							JSONArray arr = new JSONArray();
							tmp.put("musics", arr);
							
							for (Music m : (Iterable<Music>) category.musics.musics) {
								JSONObject mjo = new JSONObject();
								// Same pattern as the paginator: the entry is added first, then
								// its fields are filled in.
								arr.put(mjo);
								mjo.put("music_id", m.musicId);
								mjo.put("duration", m.duration);
								mjo.put("file_size", m.fileSize);
								mjo.put("mp3_url", m.mp3Url);
								mjo.put("name", m.name);
								mjo.put("artist", m.artist);
								mjo.put("free", m.free);
								mjo.put("collection", m.collection);
								mjo.put("music_tips", m.musicTips);
							}
							
						}
					}
					
					ja.put(tmp);
				}
			}
			
	        res = FileUtils.writeTextFile(path, jo.toString());
		} catch (Exception e) {
			// Any exception while building or writing gives false, including a null cl, which
			// throws at cl.categories inside the try.
			res = false;
		}
		
		return res;
	}
}
