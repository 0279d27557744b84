/*
 * Holds the server's base address and the relative paths of its JSON endpoints. A full address is
 * baseUrl followed by one of these paths; BitmapLoader.toUrl builds image addresses the same way,
 * adding a "/" when a path lacks one.
 */
package com.belratro.net;

/**
 * 服务器地址。baseUrl 末尾没有 "/"，各接口的路径接在它后面。
 * The address is a setting: the system property "belratro.server", by default this machine.
 */
public class ApiUrls {

	/**
	 * Not final, so it can be replaced at run time. BitmapLoader.toUrl reads it on every call, so
	 * only addresses built afterwards use the new value.
	 */
	public static String baseUrl = System.getProperty("belratro.server", "http://127.0.0.1:8360");

	// 用户
	public static final String register = "/taijiao/ws/user/register.json";
	public static final String weekTips = "/taijiao/ws/user/week_tips.json";
	// 音乐
	public static final String categoryList = "/taijiao/ws/music/category_list.json";
	public static final String favoriteList = "/taijiao/ws/music/favorite_list.json";
	public static final String favoriteAdd = "/taijiao/ws/music/favorite_add.json";
	public static final String favoriteRemove = "/taijiao/ws/music/favorite_remove.json";
	// 小贴士
	public static final String tipsList = "/taijiao/ws/tips/tips_list.json";
	// 日记
	public static final String diarySave = "/taijiao/ws/diary/save.json";
	public static final String diaryDelete = "/taijiao/ws/diary/delete.json";
	// 版本
	public static final String versionCheck = "/taijiao/ws/version/check.json";
	public static final String versionDownload = "/taijiao/ws/version/download.json";
}
