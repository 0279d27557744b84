/*
 * Holds 141 int constants naming text strings. Their values run without a gap from 2131165184
 * (app_name) to 2131165324 (UMNewReplyHint), but declaration order does not follow them. Names
 * that share a prefix mostly share a contiguous run. The alipay_ names plus the three progress_
 * names take 2131165192 to 2131165206, and share_sina_ with xinlang_ takes 2131165233 to
 * 2131165251. The weixin_ names with btn_weixin take 2131165252 to 2131165267, and the UM names
 * take 2131165296 to 2131165324.
 */
package com.belratro.main;

public final class R$string {
	/**
	 * UMContentTooLong, 2131165297, is one above UMEmptyFbNotAllowed, the lowest UM value at
	 * 2131165296.
	 */
	public static final int UMContentTooLong = 2131165297;

	/** 删除回复对话框 */
	public static final int UMDeleteFeedback = 2131165319;

	public static final int UMDeleteMsg = 2131165321;

	/** 删除反馈List对话框 */
	public static final int UMDeleteThread = 2131165317;

	/** 反馈无时提示 */
	public static final int UMEmptyFbNotAllowed = 2131165296;

	/**
	 * The list-item states take ReSend 2131165298, Sending 2131165299, Resending 2131165300 and
	 * Fail 2131165301. The Atom states follow from Fail at 2131165302 to Resend at 2131165305, in
	 * a different order.
	 */
	public static final int UMFbList_ListItem_State_Fail = 2131165301;

	public static final int UMFbList_ListItem_State_ReSend = 2131165298;

	public static final int UMFbList_ListItem_State_Resending = 2131165300;

	public static final int UMFbList_ListItem_State_Sending = 2131165299;

	public static final int UMFb_Atom_State_Fail = 2131165302;

	public static final int UMFb_Atom_State_Resend = 2131165305;

	public static final int UMFb_Atom_State_Resending = 2131165304;

	public static final int UMFb_Atom_State_Sending = 2131165303;

	/** 我要反馈界面内容hint */
	public static final int UMFeedbackContent = 2131165310;

	/** 我的反馈界面标题 */
	public static final int UMFeedbackConversationTitle = 2131165308;

	/**
	 * UMFeedbackGoBack, 2131165312, follows UMFeedbackSummit (2131165311) and comes before
	 * UMFeedbackGotIt (2131165313).
	 */
	public static final int UMFeedbackGoBack = 2131165312;

	/** 弹出提示框按钮 */
	public static final int UMFeedbackGotIt = 2131165313;

	public static final int UMFeedbackListTitle = 2131165307;

	public static final int UMFeedbackSeeDetail = 2131165314;

	/** 我要反馈界面 */
	public static final int UMFeedbackSummit = 2131165311;

	/** 我要反馈界面title */
	public static final int UMFeedbackTitle = 2131165309;

	public static final int UMFeedbackUmengTitle = 2131165306;

	public static final int UMNewReplyAlertTitle = 2131165316;

	/**
	 * UMNewReplyFlick, 2131165322, sits before UMNewReplyTitle and UMNewReplyHint, which take the
	 * two highest values, 2131165323 and 2131165324.
	 */
	public static final int UMNewReplyFlick = 2131165322;

	/** 反馈更新数量信息 */
	public static final int UMNewReplyHint = 2131165324;

	/** 反馈更新title */
	public static final int UMNewReplyTitle = 2131165323;

	/**
	 * UMViewThread is 2131165315 and UMDeleteThread is 2131165317, then UMViewFeedback,
	 * UMDeleteFeedback, UMResendFeedback and UMDeleteMsg run from 2131165318 to 2131165321.
	 * UMNewReplyAlertTitle takes 2131165316, between the two thread strings.
	 */
	public static final int UMResendFeedback = 2131165320;

	public static final int UMViewFeedback = 2131165318;

	public static final int UMViewThread = 2131165315;

	/** 关于页面 */
	public static final int about = 2131165220;

	/**
	 * The about strings take about 2131165220, qq_group 2131165221, version 2131165222, telephone
	 * 2131165223, weixin 2131165224 and sina 2131165225.
	 */
	public static final int about_qq_group = 2131165221;

	public static final int about_sina = 2131165225;

	public static final int about_telephone = 2131165223;

	public static final int about_version = 2131165222;

	public static final int about_weixin = 2131165224;

	// 支付宝
	public static final int alipay_check_sign_failed = 2131165199;

	/** 支付宝安装对话框 */
	public static final int alipay_confirm_install = 2131165197;

	/** 支付宝安装对话框 */
	public static final int alipay_confirm_install_hint = 2131165196;

	/**
	 * The alipay_ result strings are create_order_failed 2131165200, success 2131165201, failed
	 * 2131165202 and server_verify_sign_failed 2131165203.
	 */
	public static final int alipay_create_order_failed = 2131165200;

	/** 支付宝确认支付对话框 */
	public static final int alipay_dialog_btn_confirm_pay = 2131165194;

	/** 支付宝确认支付对话框 */
	public static final int alipay_dialog_btn_not_pay = 2131165195;

	/** 支付宝确认支付对话框 */
	public static final int alipay_dialog_msg_pay = 2131165193;

	/** 支付宝确认支付对话框 */
	public static final int alipay_dialog_title_pay = 2131165192;

	public static final int alipay_failed = 2131165202;

	/**
	 * remote_call_failed (2131165198) and check_sign_failed (2131165199) come after the
	 * install-dialog pair.
	 */
	public static final int alipay_remote_call_failed = 2131165198;

	public static final int alipay_server_verify_sign_failed = 2131165203;

	public static final int alipay_success = 2131165201;

	/** 应用名称 */
	public static final int app_name = 2131165184;

	/** 生日输入有错提示 */
	public static final int birthday_age_error = 2131165283;

	/** 生日类型设置错误提示 */
	public static final int birthday_category_error = 2131165284;

	/** 生日信息 */
	public static final int birthday_info = 2131165281;

	/** 提交生日提示 */
	public static final int birthday_submit_error = 2131165282;

	/** 微信分享，分享到朋友圈 */
	public static final int btn_weixin = 2131165255;

	/** 显示日期 */
	public static final int calendar_date = 2131165285;

	/** 显示这一天日记数 */
	public static final int calendar_diary_count = 2131165286;

	/**
	 * Just after app_name come confirm 2131165185, submit 2131165186, cancel 2131165187, yes
	 * 2131165188 and no 2131165189.
	 */
	public static final int cancel = 2131165187;

	/** 检测SDCard文字提示 */
	public static final int check_sdcard = 2131165227;

	/** 检查版本 */
	public static final int check_version = 2131165219;

	/** update failed */
	public static final int check_version_failed = 2131165226;

	public static final int confirm = 2131165185;

	/**
	 * The storage and network dialog strings run dialog_sdcard 2131165207, dialog_sdcard_msg
	 * 2131165208, net_not_connection_error 2131165209, then dialog_net 2131165210 to
	 * dialog_net_exit 2131165213. The two download messages follow at 2131165214 and 2131165215.
	 */
	public static final int dialog_msg_download_no_net = 2131165214;

	public static final int dialog_msg_download_no_wifi = 2131165215;

	/** 网络错误或没网连接 */
	public static final int dialog_net = 2131165210;

	public static final int dialog_net_exit = 2131165213;

	public static final int dialog_net_not = 2131165211;

	public static final int dialog_net_set = 2131165212;

	public static final int dialog_sdcard = 2131165207;

	public static final int dialog_sdcard_msg = 2131165208;

	/**
	 * dialog_title_tip, 2131165191, sits between net_error (2131165190) and the alipay_ run.
	 */
	public static final int dialog_title_tip = 2131165191;

	/** 日记标题 */
	public static final int diary_title = 2131165287;

	/**
	 * download_apk_failed, 2131165228, follows check_version_failed (2131165226) and check_sdcard
	 * (2131165227).
	 */
	public static final int download_apk_failed = 2131165228;

	/** 退出对话框提示语 */
	public static final int exit_dialog_msg = 2131165230;

	/** 退出对话框标题 */
	public static final int exit_dialog_title = 2131165229;

	/** feedback 反馈 */
	public static final int feedback = 2131165218;

	/**
	 * hint_edt_content, 2131165280, comes just before the birthday_ strings at 2131165281 to
	 * 2131165284.
	 */
	public static final int hint_edt_content = 2131165280;

	/** Share install WeChat */
	public static final int install_weixin = 2131165269;

	/** 更多 */
	public static final int more = 2131165216;

	/** 网络错误或没网连接 */
	public static final int net_error = 2131165190;

	public static final int net_not_connection_error = 2131165209;

	public static final int no = 2131165189;

	/** 请求服务器按提示创建订单 */
	public static final int progress_creating_order = 2131165204;

	/**
	 * progress_paying (2131165205) and progress_verifying (2131165206) close the alipay run, after
	 * progress_creating_order.
	 */
	public static final int progress_paying = 2131165205;

	public static final int progress_verifying = 2131165206;

	/** Share to qzone */
	public static final int qzone = 2131165270;

	/** 请登录 */
	public static final int qzone_login_tip = 2131165271;

	/** Share to qzone error */
	public static final int qzone_words_error = 2131165272;

	/** 分享失败,用户取消 */
	public static final int qzone_share_cancel = 2131165273;

	/** 分享成功 */
	public static final int qzone_share_success = 2131165274;

	/** QQ qzone title */
	public static final int qzone_title = 2131165275;

	/** QQ qzone image url */
	public static final int qzone_image_url = 2131165276;

	/** QQ qzone url */
	public static final int qzone_url = 2131165277;

	/** 第三方分享到QQ空间 */
	public static final int share_third_qzone = 2131165278;

	/** 第三方分享到新浪 */
	public static final int share_third_sina = 2131165279;

	/** 分享 */
	public static final int share = 2131165217;

	/**
	 * sina (2131165231) and sina_account (2131165232) follow the exit-dialog pair and come before
	 * share_sina_title (2131165233).
	 */
	public static final int sina = 2131165231;

	public static final int sina_account = 2131165232;

	/** 提交 */
	public static final int submit = 2131165186;

	/**
	 * The share_sina_ strings span 2131165233 to 2131165251, and the three xinlang_ errors take
	 * 2131165234 to 2131165236 inside that span.
	 */
	public static final int share_sina_auth = 2131165244;

	public static final int share_sina_auth_cancel = 2131165240;

	public static final int share_sina_auth_error = 2131165239;

	/**
	 * share_sina_error_20006 to _20019 take 2131165246 to 2131165251; the numeric suffix in each
	 * name does not appear in its value.
	 */
	public static final int share_sina_error_20006 = 2131165246;

	public static final int share_sina_error_20012 = 2131165247;

	public static final int share_sina_error_20013 = 2131165248;

	public static final int share_sina_error_20016 = 2131165249;

	public static final int share_sina_error_20017 = 2131165250;

	public static final int share_sina_error_20019 = 2131165251;

	public static final int share_sina_max_words = 2131165245;

	/**
	 * recommend_content (2131165237) and recommend_url (2131165238) come right after the xinlang_
	 * errors.
	 */
	public static final int share_sina_recommend_content = 2131165237;

	/** 新浪默认推荐应用url */
	public static final int share_sina_recommend_url = 2131165238;

	public static final int share_sina_share_error = 2131165242;

	public static final int share_sina_share_success = 2131165241;

	public static final int share_sina_title = 2131165233;

	public static final int share_sina_unauth = 2131165243;

	/**
	 * The umeng_common_ strings fill 2131165288 to 2131165295, between diary_title (2131165287)
	 * and the UM run.
	 */
	public static final int umeng_common_action_cancel = 2131165292;

	public static final int umeng_common_action_continue = 2131165291;

	public static final int umeng_common_action_info_exist = 2131165288;

	public static final int umeng_common_action_pause = 2131165290;

	public static final int umeng_common_download_failed = 2131165295;

	public static final int umeng_common_download_notification_prefix = 2131165293;

	public static final int umeng_common_info_interrupt = 2131165289;

	public static final int umeng_common_network_break_alert = 2131165294;

	/**
	 * update_failed, 2131165268, follows the weixin run and comes before install_weixin
	 * (2131165269).
	 */
	public static final int update_failed = 2131165268;

	/**
	 * weixin (2131165252), weixin_friend (2131165253) and weixin_account (2131165254) open the
	 * weixin run, with btn_weixin at 2131165255.
	 */
	public static final int weixin = 2131165252;

	public static final int weixin_account = 2131165254;

	/** 微信分享朋友 */
	public static final int weixin_friend = 2131165253;

	/**
	 * This string is 2131165256; the share URL, music URL, title and description follow at
	 * 2131165257 to 2131165260.
	 */
	public static final int weixin_friend_version_does_not_support = 2131165256;

	public static final int weixin_share_description = 2131165260;

	/** Share WeChat 微信用户拒绝Share */
	public static final int weixin_share_error_auth_denied = 2131165261;

	/** Share WeChat 通用的错误 */
	public static final int weixin_share_error_comm = 2131165262;

	/**
	 * The weixin_share_error_ values are auth_denied 2131165261, comm 2131165262, ok 2131165263,
	 * sent_failed 2131165264, unsupport 2131165265, user_cancel 2131165266 and other 2131165267.
	 */
	public static final int weixin_share_error_ok = 2131165263;

	/** Share WeChat 分享失败 */
	public static final int weixin_share_error_sent_failed = 2131165264;

	public static final int weixin_share_error_unsupport = 2131165265;

	/** Share WeChat 失败，用户取消分享 */
	public static final int weixin_share_error_user_cancel = 2131165266;

	/** 分享WeChat其他错误 */
	public static final int weixin_share_error_other = 2131165267;

	/** 微信Share Music URL */
	public static final int weixin_share_music_url = 2131165258;

	/** 微信Share文章称号 */
	public static final int weixin_share_title = 2131165259;

	/** 微信Share URL */
	public static final int weixin_share_url = 2131165257;

	/**
	 * xinlang_error_20016, 20017 and 20019 hold 2131165234 to 2131165236, which differ from the
	 * share_sina_error_ names with the same suffixes at 2131165249 to 2131165251.
	 */
	public static final int xinlang_error_20016 = 2131165234;

	public static final int xinlang_error_20017 = 2131165235;

	public static final int xinlang_error_20019 = 2131165236;

	/** 是 */
	public static final int yes = 2131165188;
}
