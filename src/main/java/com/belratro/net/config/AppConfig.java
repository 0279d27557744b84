package com.belratro.net.config;

/**
 * 应用配置
 */
public class AppConfig {

	/**
	 * 当前版本号，随版本检查发给服务器；关于页面显示到倒数第二段，如 "1.0.0" 显示为 "V1.0"。
	 */
	public static String versionName = "1.0.0";
}
