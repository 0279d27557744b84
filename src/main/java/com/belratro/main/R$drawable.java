/*
 * Holds 242 int constants naming images and backgrounds. Their values rise by exactly one in
 * declaration order, from 2130837504 (activity_about_btn) to 2130837745 (umeng_selector_btn_list).
 * Wherever a name ending _d follows its base name, it takes the base value plus one. Nothing here
 * computes the numbers, so each stays as written.
 */
package com.belratro.main;

public final class R$drawable {
	/**
	 * This is the lowest value in this class, and each following constant is one higher than the
	 * one declared before it.
	 */
	public static final int activity_about_btn = 2130837504;

	/**
	 * Like every _d name here, this is its base name's value plus one: 2130837504 + 1 =
	 * 2130837505.
	 */
	public static final int activity_about_btn_d = 2130837505;

	public static final int activity_about_img_icon = 2130837506;

	public static final int activity_about_img_title = 2130837507;

	/** bottom background */
	public static final int activity_bg_bottom = 2130837508;

	/**
	 * The activity_birthday_ images run from 2130837509 to 2130837514, with the submit button pair
	 * at 2130837509/510.
	 */
	public static final int activity_birthday_btn_submit = 2130837509;

	public static final int activity_birthday_btn_submit_d = 2130837510;

	public static final int activity_birthday_img_info = 2130837511;

	/** activity title image */
	public static final int activity_birthday_img_title = 2130837512;

	public static final int activity_birthday_img_top = 2130837513;

	public static final int activity_birthday_layout_submit_background = 2130837514;

	/**
	 * The activity_create_diary_ images take 2130837515 to 2130837530. btn_save and the add-photo,
	 * add-record and del-photo images each have a _d partner one above.
	 */
	public static final int activity_create_diary_bg = 2130837515;

	public static final int activity_create_diary_btn_save = 2130837516;

	public static final int activity_create_diary_btn_save_d = 2130837517;

	public static final int activity_create_diary_edt_bg = 2130837518;

	public static final int activity_create_diary_img_add_photo = 2130837519;

	public static final int activity_create_diary_img_add_photo_d = 2130837520;

	public static final int activity_create_diary_img_add_record = 2130837521;

	public static final int activity_create_diary_img_add_record_d = 2130837522;

	/** activity bottom image */
	public static final int activity_create_diary_img_bottom = 2130837523;

	public static final int activity_create_diary_img_del_photo = 2130837524;

	public static final int activity_create_diary_img_del_photo_d = 2130837525;

	public static final int activity_create_diary_img_record_bg = 2130837526;

	/**
	 * Three recording frames numbered 1 to 3 hold 2130837527 to 2130837529, so frame order matches
	 * value order.
	 */
	public static final int activity_create_diary_img_recording1 = 2130837527;

	public static final int activity_create_diary_img_recording2 = 2130837528;

	public static final int activity_create_diary_img_recording3 = 2130837529;

	/** activity title image */
	public static final int activity_create_diary_img_title = 2130837530;

	/**
	 * The activity_diary_ buttons come as four base/_d pairs from 2130837531 to 2130837538:
	 * create, del, edit and share.
	 */
	public static final int activity_diary_btn_create = 2130837531;

	public static final int activity_diary_btn_create_d = 2130837532;

	public static final int activity_diary_btn_del = 2130837533;

	public static final int activity_diary_btn_del_d = 2130837534;

	public static final int activity_diary_btn_edit = 2130837535;

	public static final int activity_diary_btn_edit_d = 2130837536;

	public static final int activity_diary_btn_share = 2130837537;

	public static final int activity_diary_btn_share_d = 2130837538;

	/**
	 * The calendar grid images are centre 2130837539, curr 2130837540, default 2130837541 and
	 * select 2130837542.
	 */
	public static final int activity_diary_gv_calendar_center = 2130837539;

	public static final int activity_diary_gv_calendar_curr = 2130837540;

	public static final int activity_diary_gv_calendar_default = 2130837541;

	public static final int activity_diary_gv_calendar_select = 2130837542;

	public static final int activity_diary_img_calendar_bottom = 2130837543;

	public static final int activity_diary_img_calendar_top = 2130837544;

	/**
	 * next_month (2130837545) is both declared and valued before prev_month (2130837546).
	 */
	public static final int activity_diary_img_next_month = 2130837545;

	public static final int activity_diary_img_prev_month = 2130837546;

	/** activity title image */
	public static final int activity_diary_img_title = 2130837547;

	public static final int activity_diary_item_img_photo = 2130837548;

	public static final int activity_diary_item_img_record = 2130837549;

	public static final int activity_diary_layout_bottom_bg = 2130837550;

	public static final int activity_diary_layout_center_bg = 2130837551;

	public static final int activity_diary_layout_date_bg = 2130837552;

	public static final int activity_diary_layout_top_bg = 2130837553;

	public static final int activity_diary_list_bg = 2130837554;

	public static final int activity_diary_list_item_divider = 2130837555;

	/** 目录页面背景 */
	public static final int activity_directory_bg = 2130837556;

	/**
	 * The activity_directory_ images run from 2130837556 to 2130837590. btn_diary, btn_my_musics
	 * and btn_tips have no _d partner, unlike about, feedback, menu and update.
	 */
	public static final int activity_directory_bg_bottom = 2130837557;

	public static final int activity_directory_bottom_bg = 2130837558;

	public static final int activity_directory_btn_about = 2130837559;

	public static final int activity_directory_btn_about_d = 2130837560;

	public static final int activity_directory_btn_diary = 2130837561;

	public static final int activity_directory_btn_feedback = 2130837562;

	public static final int activity_directory_btn_feedback_d = 2130837563;

	public static final int activity_directory_btn_menu = 2130837564;

	public static final int activity_directory_btn_menu_d = 2130837565;

	public static final int activity_directory_btn_my_musics = 2130837566;

	public static final int activity_directory_btn_tips = 2130837567;

	public static final int activity_directory_btn_update = 2130837568;

	public static final int activity_directory_btn_update_d = 2130837569;

	public static final int activity_directory_center_bg = 2130837570;

	public static final int activity_directory_img_category_cover = 2130837571;

	/**
	 * Nine loading frames, loading01 to loading09, hold 2130837572 to 2130837580; the zero-padded
	 * numbers keep frame order and value order the same.
	 */
	public static final int activity_directory_img_loading01 = 2130837572;

	public static final int activity_directory_img_loading02 = 2130837573;

	public static final int activity_directory_img_loading03 = 2130837574;

	public static final int activity_directory_img_loading04 = 2130837575;

	public static final int activity_directory_img_loading05 = 2130837576;

	public static final int activity_directory_img_loading06 = 2130837577;

	public static final int activity_directory_img_loading07 = 2130837578;

	public static final int activity_directory_img_loading08 = 2130837579;

	public static final int activity_directory_img_loading09 = 2130837580;

	public static final int activity_directory_img_player = 2130837581;

	public static final int activity_directory_img_tips = 2130837582;

	public static final int activity_directory_img_title = 2130837583;

	public static final int activity_directory_layout_birthday_bg = 2130837584;

	public static final int activity_directory_menu_bg = 2130837585;

	public static final int activity_directory_other_bg = 2130837586;

	public static final int activity_directory_top_bg = 2130837587;

	public static final int activity_directory_txt_diary_bg = 2130837588;

	public static final int activity_directory_txt_tips_bg = 2130837589;

	public static final int activity_directory_txt_warm_bg = 2130837590;

	/**
	 * activity_guide_bg, 2130837591, opens the guide images. Then come bottom1 to bottom3 plus
	 * bottom3_d, then top1 to top3, ending at 2130837598; only bottom3 has a _d partner.
	 */
	public static final int activity_guide_bg = 2130837591;

	public static final int activity_guide_img_bottom1 = 2130837592;

	public static final int activity_guide_img_bottom2 = 2130837593;

	public static final int activity_guide_img_bottom3 = 2130837594;

	public static final int activity_guide_img_bottom3_d = 2130837595;

	public static final int activity_guide_img_top1 = 2130837596;

	public static final int activity_guide_img_top2 = 2130837597;

	public static final int activity_guide_img_top3 = 2130837598;

	/**
	 * The activity_music_list_ images run from 2130837599 to 2130837603, with center_bg and top_bg
	 * each paired with a _d image.
	 */
	public static final int activity_music_list_center_bg = 2130837599;

	public static final int activity_music_list_center_bg_d = 2130837600;

	public static final int activity_music_list_img_title = 2130837601;

	public static final int activity_music_list_top_bg = 2130837602;

	public static final int activity_music_list_top_bg_d = 2130837603;

	/**
	 * The activity_musics_ images del, pause, play and list_bg hold 2130837604 to 2130837607,
	 * before the activity_my_musics_ set at 2130837608 to 2130837611.
	 */
	public static final int activity_musics_img_del = 2130837604;

	public static final int activity_musics_img_pause = 2130837605;

	public static final int activity_musics_img_play = 2130837606;

	public static final int activity_musics_list_bg = 2130837607;

	public static final int activity_my_musics_btn_edit = 2130837608;

	public static final int activity_my_musics_btn_edit_d = 2130837609;

	public static final int activity_my_musics_img_title = 2130837610;

	public static final int activity_my_musics_null = 2130837611;

	/**
	 * The activity_player_ images span 2130837612 to 2130837631. btn_list and the cycle, love,
	 * next, pause, play, prev and single images each have a _d partner one above.
	 */
	public static final int activity_player_bg = 2130837612;

	public static final int activity_player_bottom_bg = 2130837613;

	public static final int activity_player_btn_list = 2130837614;

	public static final int activity_player_btn_list_d = 2130837615;

	public static final int activity_player_img_cycle = 2130837616;

	public static final int activity_player_img_cycle_d = 2130837617;

	public static final int activity_player_img_love = 2130837618;

	public static final int activity_player_img_love_d = 2130837619;

	public static final int activity_player_img_next = 2130837620;

	public static final int activity_player_img_next_d = 2130837621;

	public static final int activity_player_img_pause = 2130837622;

	public static final int activity_player_img_pause_d = 2130837623;

	public static final int activity_player_img_play = 2130837624;

	public static final int activity_player_img_play_d = 2130837625;

	public static final int activity_player_img_prev = 2130837626;

	public static final int activity_player_img_prev_d = 2130837627;

	public static final int activity_player_img_single = 2130837628;

	public static final int activity_player_img_single_d = 2130837629;

	public static final int activity_player_img_title = 2130837630;

	/**
	 * The seek bar thumb, 2130837631, ends the player run; activity_share_ starts at 2130837632.
	 */
	public static final int activity_player_sbr_durtion_thumb = 2130837631;

	/** activity share button background */
	public static final int activity_share_btn_share = 2130837632;

	/**
	 * The activity_share_ images fill 2130837632 to 2130837638, and only btn_share among them has
	 * a _d partner.
	 */
	public static final int activity_share_btn_share_d = 2130837633;

	public static final int activity_share_edt_content = 2130837634;

	/** activity share part logo */
	public static final int activity_share_img_logo = 2130837635;

	/** activity share third part QQ normal background */
	public static final int activity_share_img_qq = 2130837636;

	public static final int activity_share_img_sina = 2130837637;

	public static final int activity_share_txt_words = 2130837638;

	/**
	 * activity_time_tip (2130837639) and its cancel pair (2130837640/641) sit between the share
	 * images and the activity_tip_ buttons.
	 */
	public static final int activity_time_tip = 2130837639;

	public static final int activity_time_tip_img_cancel = 2130837640;

	public static final int activity_time_tip_img_cancel_d = 2130837641;

	/**
	 * The activity_tip_ buttons next, prev and share form three base/_d pairs, from 2130837642 to
	 * 2130837647.
	 */
	public static final int activity_tip_btn_next = 2130837642;

	public static final int activity_tip_btn_next_d = 2130837643;

	public static final int activity_tip_btn_prev = 2130837644;

	public static final int activity_tip_btn_prev_d = 2130837645;

	public static final int activity_tip_btn_share = 2130837646;

	public static final int activity_tip_btn_share_d = 2130837647;

	/**
	 * The three tip_info title images, 2130837648 to 2130837650, are numbered in value order.
	 */
	public static final int activity_tip_info_img_title1 = 2130837648;

	public static final int activity_tip_info_img_title2 = 2130837649;

	public static final int activity_tip_info_img_title3 = 2130837650;

	/**
	 * The activity_tips_ type buttons are type1 2130837651/652, type2 2130837653/654 and type3
	 * 2130837655/656.
	 */
	public static final int activity_tips_btn_type1 = 2130837651;

	public static final int activity_tips_btn_type1_d = 2130837652;

	public static final int activity_tips_btn_type2 = 2130837653;

	public static final int activity_tips_btn_type2_d = 2130837654;

	public static final int activity_tips_btn_type3 = 2130837655;

	public static final int activity_tips_btn_type3_d = 2130837656;

	/**
	 * The activity_tips_ images run from arrow, 2130837657, through list_bg, 2130837665, and arrow
	 * is the only one of them with a _d partner.
	 */
	public static final int activity_tips_img_arrow = 2130837657;

	public static final int activity_tips_img_arrow_d = 2130837658;

	public static final int activity_tips_img_cover = 2130837659;

	public static final int activity_tips_img_frame = 2130837660;

	public static final int activity_tips_img_line = 2130837661;

	public static final int activity_tips_img_list_bottom = 2130837662;

	public static final int activity_tips_img_title = 2130837663;

	public static final int activity_tips_layout_birthday_bg = 2130837664;

	public static final int activity_tips_layout_list_bg = 2130837665;

	/**
	 * The activity_title_ images start with the background at 2130837666, then the back, home and
	 * right buttons as base/_d pairs up to 2130837672.
	 */
	public static final int activity_title_background = 2130837666;

	public static final int activity_title_btn_back = 2130837667;

	public static final int activity_title_btn_back_d = 2130837668;

	public static final int activity_title_btn_home = 2130837669;

	public static final int activity_title_btn_home_d = 2130837670;

	public static final int activity_title_btn_right = 2130837671;

	public static final int activity_title_btn_right_d = 2130837672;

	/**
	 * bg_layout_record, 2130837673, is the single image between the title set and the dialog_
	 * images.
	 */
	public static final int bg_layout_record = 2130837673;

	/**
	 * The dialog_ images run from 2130837674 to 2130837696: the button and record_cancel pairs,
	 * fifteen recording frames, then the start and stop pairs.
	 */
	public static final int dialog_button = 2130837674;

	public static final int dialog_button_d = 2130837675;

	public static final int dialog_record_cancel = 2130837676;

	public static final int dialog_record_cancel_d = 2130837677;

	/**
	 * Recording frames 0 to 14 are valued in text order, not numeric order. recording0 is
	 * 2130837678 and recording1 is 2130837679, then recording10 to recording14 take 2130837680 to
	 * 2130837684, and recording2 follows at 2130837685. Stepping through them by value therefore
	 * visits frames 0, 1, 10, 11, 12, 13, 14, 2, 3 and so on.
	 */
	public static final int dialog_record_img_recording0 = 2130837678;

	public static final int dialog_record_img_recording1 = 2130837679;

	public static final int dialog_record_img_recording10 = 2130837680;

	public static final int dialog_record_img_recording11 = 2130837681;

	public static final int dialog_record_img_recording12 = 2130837682;

	public static final int dialog_record_img_recording13 = 2130837683;

	public static final int dialog_record_img_recording14 = 2130837684;

	/**
	 * recording2 through recording9 take 2130837685 to 2130837692, after the two-digit frames.
	 */
	public static final int dialog_record_img_recording2 = 2130837685;

	public static final int dialog_record_img_recording3 = 2130837686;

	public static final int dialog_record_img_recording4 = 2130837687;

	public static final int dialog_record_img_recording5 = 2130837688;

	public static final int dialog_record_img_recording6 = 2130837689;

	public static final int dialog_record_img_recording7 = 2130837690;

	public static final int dialog_record_img_recording8 = 2130837691;

	public static final int dialog_record_img_recording9 = 2130837692;

	/**
	 * The start and stop base/_d pairs, 2130837693 to 2130837696, close the dialog_ set.
	 */
	public static final int dialog_record_start = 2130837693;

	public static final int dialog_record_start_d = 2130837694;

	public static final int dialog_record_stop = 2130837695;

	public static final int dialog_record_stop_d = 2130837696;

	/**
	 * guide_point_normal (2130837697) and guide_point_select (2130837698) are adjacent, with
	 * normal first.
	 */
	public static final int guide_point_normal = 2130837697;

	public static final int guide_point_select = 2130837698;

	/**
	 * ic_nofitication (2130837699) and icon (2130837700) come just before the share icons.
	 */
	public static final int ic_nofitication = 2130837699;

	public static final int icon = 2130837700;

	/**
	 * The share icons form pairs: img_qzone 2130837701/702, img_sina 2130837703/704, img_weixin
	 * 2130837705/706 and img_weixin_friend 2130837707/708.
	 */
	public static final int img_qzone = 2130837701;

	public static final int img_qzone_d = 2130837702;

	/** share Dialog Sina logo */
	public static final int img_sina = 2130837703;

	public static final int img_sina_d = 2130837704;

	public static final int img_weixin = 2130837705;

	public static final int img_weixin_d = 2130837706;

	public static final int img_weixin_friend = 2130837707;

	public static final int img_weixin_friend_d = 2130837708;

	/**
	 * layout_directory_guide1 and guide2 hold 2130837709 and 2130837710.
	 */
	public static final int layout_directory_guide1 = 2130837709;

	public static final int layout_directory_guide2 = 2130837710;

	/** logo background */
	public static final int logo_bg = 2130837711;

	/** logo top */
	public static final int logo_top = 2130837712;

	/**
	 * The main_menu_btn_exit pair, 2130837713/714, sits between logo_top and share_background.
	 */
	public static final int main_menu_btn_exit = 2130837713;

	public static final int main_menu_btn_exit_d = 2130837714;

	/** share Dialog background */
	public static final int share_background = 2130837715;

	/** share part cancel T selector */
	public static final int share_btn_cancel = 2130837716;

	/** share part cancel T pressed background */
	public static final int share_btn_cancel_d = 2130837717;

	/**
	 * The umeng_ images fill 2130837718 to 2130837745, the end of this class. The add, back and
	 * list images each take a down value one below their normal value.
	 */
	public static final int umeng_add_down = 2130837718;

	/** normal add button image */
	public static final int umeng_add_normal = 2130837719;

	/** pressed back button image */
	public static final int umeng_back_down = 2130837720;

	/** normal back button image */
	public static final int umeng_back_normal = 2130837721;

	/** layout background image */
	public static final int umeng_background = 2130837722;

	/**
	 * The umeng_common_ gradients green, orange and red hold 2130837723 to 2130837725; umeng_fb_
	 * has its own green and orange at 2130837731 and 2130837732.
	 */
	public static final int umeng_common_gradient_green = 2130837723;

	public static final int umeng_common_gradient_orange = 2130837724;

	public static final int umeng_common_gradient_red = 2130837725;

	/** edit background */
	public static final int umeng_edit_background = 2130837726;

	/** top bar background image */
	public static final int umeng_fb_bar_bg = 2130837727;

	/**
	 * The umeng_fb_ images run from bar_bg, 2130837727, to user_bubble, 2130837740.
	 */
	public static final int umeng_fb_blank_selector = 2130837728;

	public static final int umeng_fb_bottom_banner = 2130837729;

	/** conversation dev bubble */
	public static final int umeng_fb_dev_bubble = 2130837730;

	public static final int umeng_fb_gradient_green = 2130837731;

	public static final int umeng_fb_gradient_orange = 2130837732;

	public static final int umeng_fb_gray_frame = 2130837733;

	/**
	 * list_item (2130837734) and list_item_pressed (2130837735) are adjacent, and point_new
	 * (2130837736) comes before point_normal (2130837737).
	 */
	public static final int umeng_fb_list_item = 2130837734;

	public static final int umeng_fb_list_item_pressed = 2130837735;

	public static final int umeng_fb_point_new = 2130837736;

	public static final int umeng_fb_point_normal = 2130837737;

	public static final int umeng_fb_statusbar_icon = 2130837738;

	public static final int umeng_fb_top_banner = 2130837739;

	/** conversation user bubble */
	public static final int umeng_fb_user_bubble = 2130837740;

	/** pressed list image */
	public static final int umeng_list_down = 2130837741;

	/** normal list image */
	public static final int umeng_list_normal = 2130837742;

	/**
	 * The three selector images add, back and list end the class at 2130837743 to 2130837745.
	 */
	public static final int umeng_selector_btn_add = 2130837743;

	public static final int umeng_selector_btn_back = 2130837744;

	public static final int umeng_selector_btn_list = 2130837745;
}
