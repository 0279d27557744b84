/*
 * Holds 84 int constants naming layouts and selectors. Their values rise by exactly one in
 * declaration order, from 2130903040 (activity_about) to 2130903123 (view_date). The activity_
 * names take 2130903040 to 2130903056, and other layouts run up to progress_player_duration_bg at
 * 2130903071. The selector_ names take 2130903072 to 2130903111, the umeng_ names continue to
 * 2130903122, and view_date comes last.
 */
package com.belratro.main;

public final class R$layout {
	/**
	 * This is the lowest value in this class, and each later declaration is one higher.
	 */
	public static final int activity_about = 2130903040;

	public static final int activity_birthday = 2130903041;

	public static final int activity_create_diary = 2130903042;

	/** 选择日期日记Activity */
	public static final int activity_diary_calendar = 2130903043;

	/** 日记详情Activity */
	public static final int activity_diary_info = 2130903044;

	/** 目录Activity */
	public static final int activity_directory = 2130903045;

	/**
	 * activity_guide (2130903046) and activity_logo (2130903047) fall between activity_directory
	 * and activity_main.
	 */
	public static final int activity_guide = 2130903046;

	public static final int activity_logo = 2130903047;

	/** 首页页面 */
	public static final int activity_main = 2130903048;

	public static final int activity_music_list = 2130903049;

	public static final int activity_my_musics = 2130903050;

	public static final int activity_player = 2130903051;

	/**
	 * activity_share_third, 2130903052, is followed by activity_tip, activity_tip_info and
	 * activity_tips at 2130903053 to 2130903055.
	 */
	public static final int activity_share_third = 2130903052;

	public static final int activity_tip = 2130903053;

	public static final int activity_tip_info = 2130903054;

	public static final int activity_tips = 2130903055;

	public static final int activity_title = 2130903056;

	/**
	 * bg_player_txt_tip, 2130903057, is the first name without the activity_ prefix; dialog_photo
	 * and dialog_share follow at 2130903058 and 2130903059.
	 */
	public static final int bg_player_txt_tip = 2130903057;

	public static final int dialog_photo = 2130903058;

	public static final int dialog_share = 2130903059;

	/**
	 * The layout_ item names run from 2130903060 (layout_calendar_item) to 2130903070
	 * (layout_tips_item).
	 */
	public static final int layout_calendar_item = 2130903060;

	public static final int layout_diary_item = 2130903061;

	public static final int layout_directory_guide = 2130903062;

	public static final int layout_directory_item = 2130903063;

	public static final int layout_directory_menu = 2130903064;

	public static final int layout_guide_item = 2130903065;

	public static final int layout_main_menu = 2130903066;

	public static final int layout_music_item = 2130903067;

	public static final int layout_photo = 2130903068;

	public static final int layout_record = 2130903069;

	public static final int layout_tips_item = 2130903070;

	/**
	 * progress_player_duration_bg, 2130903071, sits alone between the layout_ and selector_ names.
	 */
	public static final int progress_player_duration_bg = 2130903071;

	public static final int selector_about_btn = 2130903072;

	public static final int selector_birthday_btn_submit = 2130903073;

	public static final int selector_create_diary_img_add_photo = 2130903074;

	public static final int selector_create_diary_img_add_record = 2130903075;

	public static final int selector_create_diary_img_del_photo = 2130903076;

	/**
	 * The dialog selectors are the button at 2130903077, then record cancel, start and stop at
	 * 2130903078 to 2130903080.
	 */
	public static final int selector_dialog_button = 2130903077;

	public static final int selector_dialog_record_cancel = 2130903078;

	public static final int selector_dialog_record_start = 2130903079;

	public static final int selector_dialog_record_stop = 2130903080;

	public static final int selector_diary_btn_create = 2130903081;

	public static final int selector_diary_btn_del = 2130903082;

	public static final int selector_diary_btn_edit = 2130903083;

	public static final int selector_diary_btn_share = 2130903084;

	public static final int selector_directory_btn_about = 2130903085;

	public static final int selector_directory_btn_feedback = 2130903086;

	public static final int selector_directory_btn_menu = 2130903087;

	public static final int selector_directory_btn_update = 2130903088;

	public static final int selector_guide_img_bottom3 = 2130903089;

	public static final int selector_main_menu_btn_exit = 2130903090;

	/**
	 * The player selectors run list 2130903091, cycle 2130903092, then next, pause, play and prev,
	 * ending with single at 2130903097.
	 */
	public static final int selector_player_btn_list = 2130903091;

	/** 播放页面循环方式 */
	public static final int selector_player_img_cycle = 2130903092;

	public static final int selector_player_img_next = 2130903093;

	public static final int selector_player_img_pause = 2130903094;

	public static final int selector_player_img_play = 2130903095;

	/** 播放页面上一首按钮 */
	public static final int selector_player_img_prev = 2130903096;

	/** 播放页面循环方式 */
	public static final int selector_player_img_single = 2130903097;

	/**
	 * The share selectors are btn_cancel 2130903098 and btn_share 2130903099, then the qzone,
	 * sina, weixin and weixin_friend image selectors at 2130903100 to 2130903103.
	 */
	public static final int selector_share_btn_cancel = 2130903098;

	public static final int selector_share_btn_share = 2130903099;

	/** 分享按钮QQ */
	public static final int selector_share_img_qzone = 2130903100;

	/** 分享按钮新浪 */
	public static final int selector_share_img_sina = 2130903101;

	/** 分享按钮微信 */
	public static final int selector_share_img_weixin = 2130903102;

	/** 分享按钮微信好友 */
	public static final int selector_share_img_weixin_friend = 2130903103;

	/**
	 * selector_time_tip_img_cancel, 2130903104, comes before the tip button selectors next, prev
	 * and share at 2130903105 to 2130903107.
	 */
	public static final int selector_time_tip_img_cancel = 2130903104;

	public static final int selector_tip_btn_next = 2130903105;

	public static final int selector_tip_btn_prev = 2130903106;

	public static final int selector_tip_btn_share = 2130903107;

	public static final int selector_tips_img_arrow = 2130903108;

	/**
	 * The title button selectors back, home and right take 2130903109 to 2130903111, the last
	 * selector_ values.
	 */
	public static final int selector_title_btn_back = 2130903109;

	public static final int selector_title_btn_home = 2130903110;

	public static final int selector_title_btn_right = 2130903111;

	/** umeng common download layout */
	public static final int umeng_common_download_notification = 2130903112;

	/**
	 * The umeng_fb_ names run from 2130903113 to umeng_fb_submit_selector at 2130903122, right
	 * after umeng_common_download_notification at 2130903112.
	 */
	public static final int umeng_fb_atom = 2130903113;

	/** umeng conversation */
	public static final int umeng_fb_conversation = 2130903114;

	public static final int umeng_fb_conversation_item = 2130903115;

	/** conversation list */
	public static final int umeng_fb_conversations = 2130903116;

	public static final int umeng_fb_conversations_item = 2130903117;

	/** feedback item list */
	public static final int umeng_fb_list_item = 2130903118;

	public static final int umeng_fb_list_item_selector = 2130903119;

	public static final int umeng_fb_new_reply_alert_dialog = 2130903120;

	/** feedback */
	public static final int umeng_fb_send_feedback = 2130903121;

	/**
	 * This is the last umeng_ value; view_date follows at 2130903123, the highest in this class.
	 */
	public static final int umeng_fb_submit_selector = 2130903122;

	/** 日期详细 */
	public static final int view_date = 2130903123;
}
