/*
 * Stand-in for the Tencent WeChat SDK's API (com.tencent.mm.sdk.openapi.IWXAPI), reduced to the
 * calls the app makes. There is no WeChat and no network. Whether WeChat counts as installed and which API level it reports are the settings
 * installed and supportedApi (a test may change them). A request that is sent is taken as delivered:
 * WeChat's answer (error code 0) comes back as WeChat's does, by starting the app's entry activity
 * <package>.wxapi.WXEntryActivity with the answer in its intent; the activity hands that intent to
 * handleIntent, which passes the answer to its handler. An intent that carries only a command type
 * is passed on as a request from WeChat of that type.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IWXAPI {

	/**
	 * Setting: whether WeChat counts as installed.
	 */
	public static boolean installed = true;

	/**
	 * Setting: the API level WeChat reports; 0x21020001 and up can post to the timeline.
	 */
	public static int supportedApi = 0x21020001;

	/**
	 * Intent extras of an answer or request from WeChat.
	 */
	public static final String EXTRA_COMMAND_TYPE = "wx_command_type";
	public static final String EXTRA_ERR_CODE = "wx_err_code";
	public static final String EXTRA_TRANSACTION = "wx_transaction";

	/**
	 * Command type of a send-message request, carried by its answer.
	 */
	static final int COMMAND_SEND_MESSAGE = 2;

	final Context context;
	String appId;

	IWXAPI(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	/**
	 * Registers the app with WeChat.
	 */
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	/**
	 * Passes the answer or request that an intent from WeChat carries to the handler. Returns false
	 * for any other intent.
	 */
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || handler == null) {
			return false;
		}
		if (intent.hasExtra(EXTRA_ERR_CODE)) {
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
			handler.onResp(resp);
			return true;
		}
		if (intent.hasExtra(EXTRA_COMMAND_TYPE)) {
			handler.onReq(new BaseReq(intent.getIntExtra(EXTRA_COMMAND_TYPE, 0)));
			return true;
		}
		return false;
	}

	/**
	 * Whether WeChat is installed.
	 */
	public boolean isWXAppInstalled() {
		return installed;
	}

	/**
	 * WeChat's API level, 0 when it is not installed.
	 */
	public int getWXAppSupportAPI() {
		return installed ? supportedApi : 0;
	}

	/**
	 * Sends a request. Refused (false) when WeChat is not installed; otherwise it is delivered and
	 * WeChat's answer starts the app's entry activity.
	 */
	public boolean sendReq(BaseReq req) {
		if (!installed || req == null) {
			return false;
		}
		String packageName = context.getPackageName();
		Intent answer = new Intent();
		answer.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
		answer.putExtra(EXTRA_COMMAND_TYPE, COMMAND_SEND_MESSAGE);
		answer.putExtra(EXTRA_ERR_CODE, 0);
		answer.putExtra(EXTRA_TRANSACTION, req.transaction);
		if (!(context instanceof Activity)) {
			answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(answer);
		return true;
	}
}
