/*
 * Holds 211 int constants naming views, with values between 2131361792 (layout_about) and
 * 2131362002 (lst_day). Declaration order does not follow value, so neighbouring names can be far
 * apart: btn_about is 2131361949 while btn_cancel is 2131361902. Values that belong to one screen
 * mostly sit together. Used as switch case labels, these constants must be distinct within any one
 * switch.
 */
package com.belratro.main;

public final class R$id {
	/**
	 * btn_about is one above btn_update (2131361948) and one below btn_feedback (2131361950).
	 */
	public static final int btn_about = 2131361949;

	public static final int btn_cancel = 2131361902;

	public static final int btn_del = 2131361845;

	public static final int btn_diary = 2131361866;

	public static final int btn_edit = 2131361844;

	public static final int btn_exit = 2131361954;

	public static final int btn_feedback = 2131361950;

	/**
	 * btn_left (2131361914) and btn_right (2131361916) straddle img_title at 2131361915.
	 */
	public static final int btn_left = 2131361914;

	public static final int btn_menu = 2131361853;

	public static final int btn_my_musics = 2131361862;

	/**
	 * btn_prev (2131361846) and btn_next (2131361847) are adjacent, prev first, right after
	 * btn_del (2131361845).
	 */
	public static final int btn_next = 2131361847;

	/**
	 * btn_own, 2131361801, follows btn_sina (2131361799) and btn_qq (2131361800) and comes just
	 * before txt_weixin (2131361802).
	 */
	public static final int btn_own = 2131361801;

	public static final int btn_photograph = 2131361917;

	public static final int btn_prev = 2131361846;

	public static final int btn_qq = 2131361800;

	public static final int btn_record = 2131361958;

	public static final int btn_right = 2131361916;

	public static final int btn_sdcard = 2131361918;

	public static final int btn_share = 2131361904;

	/** about activity sina button */
	public static final int btn_sina = 2131361799;

	public static final int btn_submit = 2131361810;

	public static final int btn_tips = 2131361864;

	/**
	 * btn_type1 to btn_type3 take 2131361909 to 2131361911 in numeric order.
	 */
	public static final int btn_type1 = 2131361909;

	public static final int btn_type2 = 2131361910;

	public static final int btn_type3 = 2131361911;

	public static final int btn_update = 2131361948;

	/**
	 * dp_birthday, 2131361811, follows btn_submit (2131361810) and comes before
	 * layout_create_diary (2131361812).
	 */
	public static final int dp_birthday = 2131361811;

	/**
	 * edt_title (2131361813) is one below edt_content (2131361814) in value, the reverse of their
	 * declaration order.
	 */
	public static final int edt_content = 2131361814;

	public static final int edt_title = 2131361813;

	public static final int gv_calendar = 2131361834;

	/**
	 * The create-diary ids run from 2131361812 to 2131361825: layout_create_diary, the two edit
	 * fields, the photo group at 2131361815 to 2131361818, then the record group at 2131361819 to
	 * 2131361825.
	 */
	public static final int img_add_photo = 2131361816;

	public static final int img_add_record = 2131361820;

	public static final int img_arrow = 2131361936;

	public static final int img_bg = 2131361878;

	public static final int img_bottom = 2131361803;

	/**
	 * The calendar ids are img_calendar_top 2131361833, gv_calendar 2131361834 and
	 * img_calendar_bottom 2131361835, followed by lst_diary at 2131361836.
	 */
	public static final int img_calendar_bottom = 2131361835;

	public static final int img_calendar_top = 2131361833;

	/**
	 * The category ids run cover 2131361854, bg 2131361855, play 2131361856, play_bg 2131361857,
	 * play_status 2131361858, then the name text at 2131361859.
	 */
	public static final int img_category_bg = 2131361855;

	public static final int img_category_cover = 2131361854;

	public static final int img_category_play = 2131361856;

	public static final int img_category_play_bg = 2131361857;

	public static final int img_category_play_status = 2131361858;

	public static final int img_cover = 2131361943;

	/**
	 * The player mode ids are img_single 2131361892, img_random 2131361893 and img_cycle
	 * 2131361894, followed by img_love 2131361895 and img_del_love 2131361896.
	 */
	public static final int img_cycle = 2131361894;

	public static final int img_del = 2131361956;

	public static final int img_del_love = 2131361896;

	public static final int img_del_photo = 2131361818;

	public static final int img_del_record = 2131361822;

	/**
	 * img_divider, 2131361798, sits in the run that goes from layout_about (2131361792) to
	 * btn_sina (2131361799).
	 */
	public static final int img_divider = 2131361798;

	public static final int img_frame = 2131361961;

	/**
	 * The directory guide ids are layout_guide1 2131361937, img_guide1_top 2131361938, img_guide1
	 * 2131361939, layout_guide2 2131361940, img_guide2 2131361941 and img_guide2_bottom
	 * 2131361942.
	 */
	public static final int img_guide1 = 2131361939;

	public static final int img_guide1_top = 2131361938;

	public static final int img_guide2 = 2131361941;

	public static final int img_guide2_bottom = 2131361942;

	public static final int img_guide_bottom = 2131361952;

	public static final int img_guide_top = 2131361951;

	public static final int img_icon = 2131361794;

	public static final int img_info = 2131361806;

	public static final int img_line = 2131361963;

	/**
	 * img_line1 (2131361842) and img_line2 (2131361848) are apart, with layout_button and the
	 * edit, del, prev and next buttons between them.
	 */
	public static final int img_line1 = 2131361842;

	public static final int img_line2 = 2131361848;

	public static final int img_list_bottom = 2131361913;

	public static final int img_logo = 2131361900;

	/** activity logo top */
	public static final int img_logo_top = 2131361871;

	public static final int img_love = 2131361895;

	public static final int img_menu_bg = 2131361947;

	public static final int img_music_name_bg = 2131361879;

	public static final int img_musics_null = 2131361876;

	public static final int img_name = 2131361944;

	/**
	 * The player buttons are img_play 2131361888, img_pause 2131361889, img_prev 2131361890 and
	 * img_next 2131361891.
	 */
	public static final int img_next = 2131361891;

	/**
	 * img_prev_month (2131361830) and img_next_month (2131361832) straddle txt_date at 2131361831.
	 */
	public static final int img_next_month = 2131361832;

	public static final int img_pause = 2131361889;

	public static final int img_photo = 2131361841;

	public static final int img_play = 2131361888;

	public static final int img_player = 2131361945;

	public static final int img_prev = 2131361890;

	public static final int img_prev_month = 2131361830;

	/** share Dialog QQ logo */
	public static final int img_qzone = 2131361929;

	public static final int img_random = 2131361893;

	public static final int img_record = 2131361935;

	public static final int img_record_bg = 2131361823;

	public static final int img_record_playing = 2131361824;

	/**
	 * img_recording, 2131361957, follows img_del (2131361956) and comes before btn_record
	 * (2131361958).
	 */
	public static final int img_recording = 2131361957;

	/** share Dialog Sina logo */
	public static final int img_sina = 2131361926;

	public static final int img_single = 2131361892;

	public static final int img_tip_bg = 2131361901;

	public static final int img_title = 2131361915;

	public static final int img_top = 2131361805;

	/** share Dialog WeChat logo */
	public static final int img_weixin = 2131361921;

	/**
	 * The share dialog ids run from 2131361919 to 2131361930: layout_dialog, then a layout and
	 * image for weixin, then a layout, image and text for each of weixin_friend, sina and qzone.
	 * txt_weixin has 2131361802 instead, next to btn_own.
	 */
	public static final int img_weixin_friend = 2131361923;

	public static final int layout_about = 2131361792;

	public static final int layout_birthday = 2131361804;

	public static final int layout_bottom = 2131361887;

	public static final int layout_bottom_bg = 2131361837;

	public static final int layout_button = 2131361843;

	public static final int layout_center_bg = 2131361828;

	public static final int layout_content = 2131361873;

	public static final int layout_cover = 2131361960;

	public static final int layout_create_diary = 2131361812;

	public static final int layout_date = 2131361829;

	/**
	 * The calendar item ids are layout_day 2131361931, txt_day 2131361932 and txt_diary_num
	 * 2131361933.
	 */
	public static final int layout_day = 2131361931;

	public static final int layout_dialog = 2131361919;

	/**
	 * The diary list item ids are layout_diary 2131361934, img_record 2131361935 and img_arrow
	 * 2131361936.
	 */
	public static final int layout_diary = 2131361934;

	public static final int layout_diary_calendar = 2131361826;

	public static final int layout_diary_info = 2131361838;

	public static final int layout_directory = 2131361849;

	/**
	 * The player duration row is layout_duration 2131361883, txt_position 2131361884, sbr_duration
	 * 2131361885 and txt_duration 2131361886, then layout_bottom at 2131361887.
	 */
	public static final int layout_duration = 2131361883;

	public static final int layout_edit = 2131361898;

	public static final int layout_guide1 = 2131361937;

	public static final int layout_guide2 = 2131361940;

	public static final int layout_info = 2131361793;

	/**
	 * layout_item (2131361959), layout_cover, img_frame, txt_desc and img_line (2131361963) lead
	 * directly into the umeng_common_ run.
	 */
	public static final int layout_item = 2131361959;

	public static final int layout_list = 2131361908;

	public static final int layout_logo = 2131361870;

	public static final int layout_main_menu = 2131361953;

	/**
	 * The directory menu ids are layout_menu 2131361946, img_menu_bg 2131361947, btn_update
	 * 2131361948, btn_about 2131361949 and btn_feedback 2131361950.
	 */
	public static final int layout_menu = 2131361946;

	public static final int layout_music_list = 2131361874;

	/**
	 * layout_other_bg (2131361860) comes before layout_other (2131361861) in value. The my_musics,
	 * tips and diary button/text pairs follow at 2131361862 to 2131361867.
	 */
	public static final int layout_other = 2131361861;

	public static final int layout_other_bg = 2131361860;

	public static final int layout_photo = 2131361815;

	public static final int layout_player = 2131361877;

	public static final int layout_point = 2131361869;

	public static final int layout_qzone = 2131361928;

	public static final int layout_record = 2131361819;

	public static final int layout_sina = 2131361925;

	public static final int layout_submit = 2131361809;

	public static final int layout_third = 2131361897;

	public static final int layout_tips = 2131361905;

	/** top title T layout */
	public static final int layout_title = 2131361850;

	public static final int layout_top_bg = 2131361827;

	public static final int layout_weixin = 2131361920;

	public static final int layout_weixin_friend = 2131361922;

	public static final int lst_content = 2131361912;

	/**
	 * lst_year, lst_month and lst_day hold 2131362000, 2131362001 and 2131362002, the highest
	 * values in this class, in year-month-day order even though day is declared first.
	 */
	public static final int lst_day = 2131362002;

	public static final int lst_diary = 2131361836;

	public static final int lst_month = 2131362001;

	public static final int lst_musics = 2131361875;

	public static final int lst_year = 2131362000;

	public static final int sbr_duration = 2131361885;

	public static final int txt_add_photo = 2131361817;

	public static final int txt_add_record = 2131361821;

	public static final int txt_artist_name = 2131361881;

	public static final int txt_birthday = 2131361907;

	public static final int txt_birthday_info = 2131361808;

	public static final int txt_category_name = 2131361859;

	public static final int txt_company = 2131361797;

	public static final int txt_content = 2131361840;

	public static final int txt_date = 2131361831;

	public static final int txt_day = 2131361932;

	public static final int txt_desc = 2131361962;

	public static final int txt_diary = 2131361867;

	public static final int txt_diary_num = 2131361933;

	public static final int txt_duration = 2131361886;

	public static final int txt_label = 2131361906;

	/**
	 * txt_label_info (2131361807) and txt_birthday_info (2131361808) belong to the birthday run
	 * that starts at layout_birthday (2131361804).
	 */
	public static final int txt_label_info = 2131361807;

	public static final int txt_logo_bottom = 2131361872;

	/**
	 * The player header ids are img_bg 2131361878, img_music_name_bg 2131361879, txt_music_name
	 * 2131361880, txt_artist_name 2131361881 and txt_tip 2131361882.
	 */
	public static final int txt_music_name = 2131361880;

	public static final int txt_my_musics = 2131361863;

	public static final int txt_name = 2131361795;

	public static final int txt_num = 2131361955;

	public static final int txt_position = 2131361884;

	public static final int txt_qzone = 2131361930;

	public static final int txt_record_duration = 2131361825;

	public static final int txt_sina = 2131361927;

	public static final int txt_tip = 2131361882;

	public static final int txt_tips = 2131361865;

	public static final int txt_title = 2131361839;

	public static final int txt_version = 2131361796;

	/**
	 * txt_warm is one above txt_warm_label (2131361851) and one below btn_menu (2131361853).
	 */
	public static final int txt_warm = 2131361852;

	/** 提示标签名 */
	public static final int txt_warm_label = 2131361851;

	public static final int txt_weixin = 2131361802;

	public static final int txt_weixin_friend = 2131361924;

	public static final int txt_words = 2131361899;

	/**
	 * The umeng_common_ ids fill 2131361964 to 2131361973.
	 */
	public static final int umeng_common_app = 2131361964;

	public static final int umeng_common_appIcon = 2131361965;

	public static final int umeng_common_description = 2131361972;

	public static final int umeng_common_notification = 2131361970;

	public static final int umeng_common_notification_controller = 2131361967;

	public static final int umeng_common_progress_bar = 2131361973;

	public static final int umeng_common_progress_text = 2131361966;

	public static final int umeng_common_rich_notification_cancel = 2131361969;

	public static final int umeng_common_rich_notification_continue = 2131361968;

	public static final int umeng_common_title = 2131361971;

	/**
	 * The umeng_fb_ ids fill 2131361974 to 2131361999. The age and gender spinners sit at
	 * 2131361997 and 2131361998, with umeng_fb_submit at the top.
	 */
	public static final int umeng_fb_age_spinner = 2131361997;

	public static final int umeng_fb_atomLinearLayout = 2131361974;

	public static final int umeng_fb_atom_left_margin = 2131361975;

	public static final int umeng_fb_atom_right_margin = 2131361979;

	public static final int umeng_fb_atomtxt = 2131361977;

	public static final int umeng_fb_bottom_sub = 2131361981;

	public static final int umeng_fb_btnSendFb = 2131361983;

	public static final int umeng_fb_bubble = 2131361976;

	public static final int umeng_fb_content = 2131361996;

	/** for show conversation title */
	public static final int umeng_fb_conversation_title = 2131361980;

	/** developers received a reply */
	public static final int umeng_fb_dev_reply = 2131361987;

	/** for input */
	public static final int umeng_fb_editTxtFb = 2131361982;

	public static final int umeng_fb_exitBtn = 2131361991;

	public static final int umeng_fb_feedbackpreview = 2131361986;

	public static final int umeng_fb_gender_spinner = 2131361998;

	public static final int umeng_fb_goback_btn = 2131361994;

	public static final int umeng_fb_imgBtn_submitFb = 2131361984;

	public static final int umeng_fb_new_dev_reply_box = 2131361990;

	public static final int umeng_fb_new_reply_alert_title = 2131361989;

	public static final int umeng_fb_new_reply_notifier = 2131361985;

	public static final int umeng_fb_rootId = 2131361993;

	public static final int umeng_fb_see_detail_btn = 2131361992;

	public static final int umeng_fb_see_list_btn = 2131361995;

	public static final int umeng_fb_stateOrTime = 2131361978;

	public static final int umeng_fb_state_or_date = 2131361988;

	public static final int umeng_fb_submit = 2131361999;

	/**
	 * vp_gudie, 2131361868, sits between txt_diary (2131361867) and layout_point (2131361869).
	 */
	public static final int vp_gudie = 2131361868;

	public static final int wv_info = 2131361903;
}
