/*
 * Holds 339 int constants naming sizes, margins, paddings and text sizes for screen elements;
 * nothing here computes or reads them. Their values run without a gap from 2131099648
 * (activity_title_layout_title_width) to 2131099986
 * (layout_directory_guide_img_guide2_bottom_margin), and each value is used once. Declarations are
 * grouped by name rather than by value, so the numbers jump between groups. Most groups that share
 * a name prefix occupy one contiguous run, and within a run an element's width usually sits one
 * below its height. They are constant variables, so a class that reads one keeps the value it was
 * built with until that class is rebuilt.
 */
package com.belratro.main;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance would hold
 * nothing.
 */
public final class R$dimen {
	/** about we chat T height */
	public static final int activity_about_btn_height = 2131099795;

	/** about we chat T left margin */
	public static final int activity_about_btn_left_margin = 2131099796;

	/** we chat T text size */
	public static final int activity_about_btn_textsize = 2131099798;

	/** about we chat T top margin */
	public static final int activity_about_btn_top_margin = 2131099797;

	/** about we chat T width */
	public static final int activity_about_btn_width = 2131099794;

	/** 关于图标分隔小人图片高 */
	public static final int activity_about_img_divider_height = 2131099792;

	/** 关于图标分隔小人图片上边距 */
	public static final int activity_about_img_divider_top_margin = 2131099793;

	/** 关于图标分隔小人图片宽 */
	public static final int activity_about_img_divider_width = 2131099791;

	/** 关于页面图标高 */
	public static final int activity_about_img_icon_height = 2131099779;

	/** 关于页面图标左边距 */
	public static final int activity_about_img_icon_left_margin = 2131099780;

	/** 关于页面图标上边距 */
	public static final int activity_about_img_icon_top_margin = 2131099781;

	/** 关于页面图标宽 */
	public static final int activity_about_img_icon_width = 2131099778;

	/** 关于页面公司文本左边距 */
	public static final int activity_about_txt_company_left_margin = 2131099788;

	/** 关于页面公司文本字体大小 */
	public static final int activity_about_txt_company_textsize = 2131099790;

	/** 关于页面公司文本上边距 */
	public static final int activity_about_txt_company_top_margin = 2131099789;

	/** 关于页面版本名称文本左边距 */
	public static final int activity_about_txt_name_left_margin = 2131099782;

	/** 关于页面版本名称文本字体大小 */
	public static final int activity_about_txt_name_textsize = 2131099784;

	/** 关于页面版本名称文本上边距 */
	public static final int activity_about_txt_name_top_margin = 2131099783;

	/** 关于页面版本文本左边距 */
	public static final int activity_about_txt_version_left_margin = 2131099785;

	/** 关于页面版本文本字体大小 */
	public static final int activity_about_txt_version_textsize = 2131099787;

	/** 关于页面版本文本上边距 */
	public static final int activity_about_txt_version_top_margin = 2131099786;

	/** about we chat T text size */
	public static final int activity_about_txt_weixin_textsize = 2131099800;

	/** about we chat T top margin */
	public static final int activity_about_txt_weixin_top_margin = 2131099799;

	/**
	 * The activity_birthday_ constants take the unbroken run 2131099722 to 2131099736. This
	 * height, 2131099735, sits between the submit button's width (2131099734) and its right margin
	 * (2131099736).
	 */
	public static final int activity_birthday_btn_submit_height = 2131099735;

	/**
	 * Highest value of the birthday run; the next value, 2131099737, opens the activity_directory_
	 * group.
	 */
	public static final int activity_birthday_btn_submit_right_margin = 2131099736;

	public static final int activity_birthday_btn_submit_width = 2131099734;

	public static final int activity_birthday_img_info_height = 2131099725;

	public static final int activity_birthday_img_info_top_margin = 2131099726;

	public static final int activity_birthday_img_info_width = 2131099724;

	/**
	 * The top image's width and this height hold 2131099722 and 2131099723, the two lowest values
	 * of the birthday run.
	 */
	public static final int activity_birthday_img_top_height = 2131099723;

	public static final int activity_birthday_img_top_width = 2131099722;

	/**
	 * The submit layout's width and height are 2131099732 and 2131099733, just below the submit
	 * button's own three values.
	 */
	public static final int activity_birthday_layout_submit_height = 2131099733;

	public static final int activity_birthday_layout_submit_width = 2131099732;

	public static final int activity_birthday_txt_birthday_info_textsize = 2131099731;

	public static final int activity_birthday_txt_birthday_info_top_margin = 2131099730;

	/**
	 * The three txt_label_info constants occupy 2131099727 to 2131099729, followed by the two
	 * txt_birthday_info values at 2131099730 and 2131099731.
	 */
	public static final int activity_birthday_txt_label_info_left_margin = 2131099727;

	/** label text size */
	public static final int activity_birthday_txt_label_info_textsize = 2131099729;

	/** label top margin */
	public static final int activity_birthday_txt_label_info_top_margin = 2131099728;

	/**
	 * The activity_create_diary_ constants fill 2131099915 to 2131099948 without a gap, starting
	 * right after the diary list constants end at 2131099914. The background width and height take
	 * the first two values.
	 */
	public static final int activity_create_diary_bg_height = 2131099916;

	public static final int activity_create_diary_bg_width = 2131099915;

	/**
	 * The edt_content group spans 2131099924 to 2131099929, in the order width, height, top
	 * margin, left padding, top padding, text size.
	 */
	public static final int activity_create_diary_edt_content_height = 2131099925;

	public static final int activity_create_diary_edt_content_left_padding = 2131099927;

	public static final int activity_create_diary_edt_content_textsize = 2131099929;

	public static final int activity_create_diary_edt_content_top_margin = 2131099926;

	public static final int activity_create_diary_edt_content_top_padding = 2131099928;

	public static final int activity_create_diary_edt_content_width = 2131099924;

	/**
	 * The edt_title values run from 2131099919 to 2131099923, in the order width, height, top
	 * margin, left padding, text size, and end one below edt_content's width.
	 */
	public static final int activity_create_diary_edt_title_height = 2131099920;

	public static final int activity_create_diary_edt_title_left_padding = 2131099922;

	public static final int activity_create_diary_edt_title_textsize = 2131099923;

	public static final int activity_create_diary_edt_title_top_margin = 2131099921;

	public static final int activity_create_diary_edt_title_width = 2131099919;

	/**
	 * The add-photo image takes width 2131099933, height 2131099934 and left margin 2131099935;
	 * its text label follows at 2131099936 and 2131099937.
	 */
	public static final int activity_create_diary_img_add_photo_height = 2131099934;

	public static final int activity_create_diary_img_add_photo_left_margin = 2131099935;

	public static final int activity_create_diary_img_add_photo_width = 2131099933;

	/**
	 * The delete-photo image takes 2131099938 to 2131099940; only a right margin is given, with no
	 * left or top margin.
	 */
	public static final int activity_create_diary_img_del_photo_height = 2131099939;

	public static final int activity_create_diary_img_del_photo_right_margin = 2131099940;

	public static final int activity_create_diary_img_del_photo_width = 2131099938;

	/**
	 * record_bg (2131099941 to 2131099943) and record_playing (2131099944 to 2131099946) share the
	 * same width, height, left-margin pattern.
	 */
	public static final int activity_create_diary_img_record_bg_height = 2131099942;

	public static final int activity_create_diary_img_record_bg_left_margin = 2131099943;

	public static final int activity_create_diary_img_record_bg_width = 2131099941;

	public static final int activity_create_diary_img_record_playing_height = 2131099945;

	public static final int activity_create_diary_img_record_playing_left_margin = 2131099946;

	public static final int activity_create_diary_img_record_playing_width = 2131099944;

	/**
	 * The title image's width and height, 2131099917 and 2131099918, come straight after the
	 * background pair in value, though they are declared further down.
	 */
	public static final int activity_create_diary_img_title_height = 2131099918;

	public static final int activity_create_diary_img_title_width = 2131099917;

	/**
	 * The photo layout's width, height and top margin occupy 2131099930 to 2131099932, between
	 * edt_content's text size and the add-photo width.
	 */
	public static final int activity_create_diary_layout_photo_height = 2131099931;

	public static final int activity_create_diary_layout_photo_top_margin = 2131099932;

	public static final int activity_create_diary_layout_photo_width = 2131099930;

	public static final int activity_create_diary_txt_add_photo_left_margin = 2131099936;

	public static final int activity_create_diary_txt_add_photo_textsize = 2131099937;

	/**
	 * txt_record_duration holds the last two create-diary values, 2131099947 and 2131099948; the
	 * next value opens activity_diary_info_.
	 */
	public static final int activity_create_diary_txt_record_duration_left_margin = 2131099947;

	public static final int activity_create_diary_txt_record_duration_textsize = 2131099948;

	/**
	 * Calendar item constants: width 2131099897, height 2131099898, day text size 2131099899, then
	 * the diary-count top margin 2131099900 before its text size 2131099901.
	 */
	public static final int activity_diary_calendar_item_height = 2131099898;

	public static final int activity_diary_calendar_item_txt_day_textsize = 2131099899;

	public static final int activity_diary_calendar_item_txt_diary_num_textsize = 2131099901;

	public static final int activity_diary_calendar_item_txt_diary_num_top_margin = 2131099900;

	public static final int activity_diary_calendar_item_width = 2131099897;

	/**
	 * 2131099896 is the only value given for the calendar grid centre; no width is declared for
	 * it.
	 */
	public static final int activity_diary_gv_calendar_center_height = 2131099896;

	public static final int activity_diary_img_calendar_bottom_height = 2131099895;

	/**
	 * The calendar top image's width and height are 2131099893 and 2131099894; the bottom image
	 * has only a height, 2131099895.
	 */
	public static final int activity_diary_img_calendar_top_height = 2131099894;

	public static final int activity_diary_img_calendar_top_width = 2131099893;

	/**
	 * The prev_month image uses 2131099890 and 2131099891; this class declares no matching
	 * next_month constant.
	 */
	public static final int activity_diary_img_prev_month_height = 2131099891;

	public static final int activity_diary_img_prev_month_width = 2131099890;

	/**
	 * This date text size, 2131099892, sits between the prev_month pair and the calendar top image
	 * pair.
	 */
	public static final int activity_diary_txt_date_textsize = 2131099892;

	/**
	 * The activity_diary_info_ constants are declared between activity_diary_txt_date and
	 * activity_diary_layout, yet their values form a separate run, 2131099949 to 2131099967, after
	 * all create-diary values.
	 */
	public static final int activity_diary_info_img_photo_top_margin = 2131099956;

	/**
	 * The record image's width is 2131099958 and this height is 2131099959; record_playing below
	 * uses 2131099963 to 2131099965.
	 */
	public static final int activity_diary_info_img_record_height = 2131099959;

	public static final int activity_diary_info_img_record_playing_height = 2131099964;

	public static final int activity_diary_info_img_record_playing_left_margin = 2131099965;

	public static final int activity_diary_info_img_record_playing_width = 2131099963;

	public static final int activity_diary_info_img_record_width = 2131099958;

	/**
	 * layout_info has only a width, 2131099949, the lowest value of the diary-info run.
	 */
	public static final int activity_diary_info_layout_info_width = 2131099949;

	/**
	 * The record layout's height, 2131099962, follows its width, 2131099961, but its top margin,
	 * declared just below, takes the earlier value 2131099957.
	 */
	public static final int activity_diary_info_layout_record_height = 2131099962;

	public static final int activity_diary_info_layout_record_top_margin = 2131099957;

	public static final int activity_diary_info_layout_record_width = 2131099961;

	/**
	 * The title, date and content texts take 2131099950 to 2131099955, each as a top margin
	 * followed by a text size.
	 */
	public static final int activity_diary_info_txt_content_textsize = 2131099955;

	public static final int activity_diary_info_txt_content_top_margin = 2131099954;

	public static final int activity_diary_info_txt_date_textsize = 2131099953;

	public static final int activity_diary_info_txt_date_top_margin = 2131099952;

	/**
	 * These two values end the diary-info run at 2131099966 and 2131099967. The same-named
	 * create-diary pair uses 2131099947 and 2131099948, so the two pairs are distinct constants.
	 */
	public static final int activity_diary_info_txt_record_duration_left_margin = 2131099966;

	public static final int activity_diary_info_txt_record_duration_textsize = 2131099967;

	/**
	 * The record text size, 2131099960, sits between the record image's height and the record
	 * layout's width.
	 */
	public static final int activity_diary_info_txt_record_textsize = 2131099960;

	public static final int activity_diary_info_txt_title_textsize = 2131099951;

	public static final int activity_diary_info_txt_title_top_margin = 2131099950;

	/**
	 * The layout and list constants, with the calendar ones above, fill 2131099884 to 2131099914;
	 * this background width, 2131099884, is the lowest of them.
	 */
	public static final int activity_diary_layout_bg_width = 2131099884;

	/**
	 * The background heights run top 2131099885, centre 2131099886, bottom 2131099887;
	 * layout_bg_width is the only width declared for the three.
	 */
	public static final int activity_diary_layout_bottom_bg_height = 2131099887;

	public static final int activity_diary_layout_center_bg_height = 2131099886;

	/**
	 * The date layout's width 2131099888 and height 2131099889 come just before the prev_month
	 * pair in value.
	 */
	public static final int activity_diary_layout_date_height = 2131099889;

	public static final int activity_diary_layout_date_width = 2131099888;

	public static final int activity_diary_layout_top_bg_height = 2131099885;

	/**
	 * The list item's width 2131099903 and height 2131099904 follow list_top_margin 2131099902.
	 * The item's title, date, divider, arrow and photo values continue to 2131099914.
	 */
	public static final int activity_diary_list_item_height = 2131099904;

	public static final int activity_diary_list_item_img_arrow_height = 2131099911;

	public static final int activity_diary_list_item_img_arrow_width = 2131099910;

	/**
	 * The divider (2131099908/909) and arrow (2131099910/911) pairs each put width before height;
	 * img_right_margin 2131099912 falls between the arrow and the photo.
	 */
	public static final int activity_diary_list_item_img_divider_height = 2131099909;

	public static final int activity_diary_list_item_img_divider_width = 2131099908;

	/**
	 * The photo height, 2131099914, is the last value of the diary run; create-diary begins at
	 * 2131099915.
	 */
	public static final int activity_diary_list_item_img_photo_height = 2131099914;

	public static final int activity_diary_list_item_img_photo_width = 2131099913;

	public static final int activity_diary_list_item_img_right_margin = 2131099912;

	public static final int activity_diary_list_item_txt_date_textsize = 2131099907;

	/**
	 * The title's left margin 2131099905 and text size 2131099906 come before the date text size
	 * 2131099907.
	 */
	public static final int activity_diary_list_item_txt_title_left_margin = 2131099905;

	public static final int activity_diary_list_item_txt_title_textsize = 2131099906;

	public static final int activity_diary_list_item_width = 2131099903;

	public static final int activity_diary_list_top_margin = 2131099902;

	/**
	 * The activity_directory_ constants fill 2131099737 to 2131099777, following the birthday run.
	 * The menu button's width 2131099739 and height 2131099740 come after the title layout pair.
	 */
	public static final int activity_directory_btn_menu_height = 2131099740;

	public static final int activity_directory_btn_menu_width = 2131099739;

	/**
	 * The my_music button runs width 2131099764, height 2131099765, left margin 2131099766, bottom
	 * margin 2131099767; its text label follows at 2131099768 and 2131099769.
	 */
	public static final int activity_directory_btn_my_music_bottom_margin = 2131099767;

	public static final int activity_directory_btn_my_music_height = 2131099765;

	public static final int activity_directory_btn_my_music_left_margin = 2131099766;

	public static final int activity_directory_btn_my_music_width = 2131099764;

	/**
	 * The bottom image's width and height, 2131099745 and 2131099746, follow layout_other's
	 * 2131099743 and 2131099744.
	 */
	public static final int activity_directory_img_bottom_height = 2131099746;

	public static final int activity_directory_img_bottom_width = 2131099745;

	/**
	 * category_bg (2131099741/742) comes before layout_other in value, while category_cover
	 * (2131099751/752) follows the warm text values.
	 */
	public static final int activity_directory_img_category_bg_height = 2131099742;

	public static final int activity_directory_img_category_bg_width = 2131099741;

	public static final int activity_directory_img_category_cover_height = 2131099752;

	public static final int activity_directory_img_category_cover_width = 2131099751;

	/**
	 * The category play image, its background and its status each carry a width, height and top
	 * margin: play 2131099753 to 2131099755, play_bg 2131099756 to 2131099758, play_status
	 * 2131099759 to 2131099761.
	 */
	public static final int activity_directory_img_category_play_bg_height = 2131099757;

	public static final int activity_directory_img_category_play_bg_top_margin = 2131099758;

	public static final int activity_directory_img_category_play_bg_width = 2131099756;

	public static final int activity_directory_img_category_play_height = 2131099754;

	public static final int activity_directory_img_category_play_status_height = 2131099760;

	public static final int activity_directory_img_category_play_status_top_margin = 2131099761;

	public static final int activity_directory_img_category_play_status_width = 2131099759;

	public static final int activity_directory_img_category_play_top_margin = 2131099755;

	public static final int activity_directory_img_category_play_width = 2131099753;

	/**
	 * The menu background's width, height and right padding occupy 2131099771 to 2131099773; the
	 * menu top margin, declared after them, comes first in value at 2131099770.
	 */
	public static final int activity_directory_layout_menu_bg_height = 2131099772;

	public static final int activity_directory_layout_menu_bg_right_padding = 2131099773;

	public static final int activity_directory_layout_menu_bg_width = 2131099771;

	public static final int activity_directory_layout_menu_top_margin = 2131099770;

	public static final int activity_directory_layout_other_height = 2131099744;

	public static final int activity_directory_layout_other_width = 2131099743;

	/**
	 * The title layout's width 2131099737 and height 2131099738 are the lowest directory values.
	 */
	public static final int activity_directory_layout_title_height = 2131099738;

	public static final int activity_directory_layout_title_width = 2131099737;

	/**
	 * The menu button has width 2131099774, height 2131099775 and two top margins, 2131099776 and
	 * 2131099777. The second is the last directory value, and about-page values start at
	 * 2131099778.
	 */
	public static final int activity_directory_menu_button_height = 2131099775;

	public static final int activity_directory_menu_button_top_margin1 = 2131099776;

	public static final int activity_directory_menu_button_top_margin2 = 2131099777;

	public static final int activity_directory_menu_button_width = 2131099774;

	/**
	 * The category name text uses bottom margin 2131099762 and text size 2131099763, right after
	 * the play-status trio.
	 */
	public static final int activity_directory_txt_category_name_bottom_margin = 2131099762;

	public static final int activity_directory_txt_category_name_textsize = 2131099763;

	public static final int activity_directory_txt_my_music_textsize = 2131099769;

	public static final int activity_directory_txt_my_music_top_margin = 2131099768;

	/**
	 * The warm text constants run left margin 2131099747, label top margin 2131099748, label text
	 * size 2131099749, text size 2131099750.
	 */
	public static final int activity_directory_txt_warm_label_textsize = 2131099749;

	public static final int activity_directory_txt_warm_label_top_margin = 2131099748;

	public static final int activity_directory_txt_warm_left_margin = 2131099747;

	public static final int activity_directory_txt_warm_textsize = 2131099750;

	/**
	 * The activity_guide_ constants fill 2131099706 to 2131099721, and this bottom margin,
	 * 2131099721, is the highest of them.
	 */
	public static final int activity_guide_img_guide_bottom_bottom_margin = 2131099721;

	/**
	 * The bottom images come as three width/height pairs: 2131099714/715, 2131099716/717 and
	 * 2131099718/719. The top images share one width, 2131099710, with three heights from
	 * 2131099711 to 2131099713.
	 */
	public static final int activity_guide_img_guide_bottom_height1 = 2131099715;

	public static final int activity_guide_img_guide_bottom_height2 = 2131099717;

	public static final int activity_guide_img_guide_bottom_height3 = 2131099719;

	/**
	 * This one left margin, 2131099720, is declared for all three bottom images; there is no
	 * per-image margin.
	 */
	public static final int activity_guide_img_guide_bottom_left_margin = 2131099720;

	public static final int activity_guide_img_guide_bottom_width1 = 2131099714;

	public static final int activity_guide_img_guide_bottom_width2 = 2131099716;

	public static final int activity_guide_img_guide_bottom_width3 = 2131099718;

	public static final int activity_guide_img_guide_top_height1 = 2131099711;

	public static final int activity_guide_img_guide_top_height2 = 2131099712;

	public static final int activity_guide_img_guide_top_height3 = 2131099713;

	public static final int activity_guide_img_guide_top_width = 2131099710;

	/**
	 * The point image's width, height and left margin occupy 2131099707 to 2131099709, right after
	 * layout_point_bottom 2131099706, the lowest guide value.
	 */
	public static final int activity_guide_img_point_height = 2131099708;

	public static final int activity_guide_img_point_left_margin = 2131099709;

	public static final int activity_guide_img_point_width = 2131099707;

	public static final int activity_guide_layout_point_bottom = 2131099706;

	/**
	 * activity_img_bottom's width 2131099655 and height 2131099656 sit directly after the
	 * activity_title_ run, which spans 2131099648 to 2131099654.
	 */
	public static final int activity_img_bottom_height = 2131099656;

	public static final int activity_img_bottom_width = 2131099655;

	/**
	 * The activity_logo_ constants take 2131099701 to 2131099705, between the activity_share_ run
	 * and the guide run.
	 */
	public static final int activity_logo_img_logo_top_height = 2131099702;

	public static final int activity_logo_img_logo_top_margin = 2131099703;

	public static final int activity_logo_img_logo_top_width = 2131099701;

	/**
	 * For the logo's bottom text, the text size 2131099704 comes before the bottom margin
	 * 2131099705 in value, the reverse of their declaration order.
	 */
	public static final int activity_logo_txt_logo_bottom_margin = 2131099705;

	public static final int activity_logo_txt_logo_bottom_textsize = 2131099704;

	/**
	 * The activity_music_list_ values, 2131099838 to 2131099841, lie between the
	 * layout_music_item_ run and the activity_my_musics_ run.
	 */
	public static final int activity_music_list_img_title_height = 2131099839;

	public static final int activity_music_list_img_title_width = 2131099838;

	public static final int activity_music_list_lst_musics_top_margin = 2131099841;

	public static final int activity_music_list_lst_musics_width = 2131099840;

	/**
	 * The activity_my_musics_ values fill 2131099842 to 2131099850: the title, play and del image
	 * pairs, then the empty-list image's width, height and top margin.
	 */
	public static final int activity_my_musics_img_del_height = 2131099847;

	public static final int activity_my_musics_img_del_width = 2131099846;

	public static final int activity_my_musics_img_musics_null_height = 2131099849;

	public static final int activity_my_musics_img_musics_null_top_margin = 2131099850;

	public static final int activity_my_musics_img_musics_null_width = 2131099848;

	public static final int activity_my_musics_img_play_height = 2131099845;

	public static final int activity_my_musics_img_play_width = 2131099844;

	public static final int activity_my_musics_img_title_height = 2131099843;

	public static final int activity_my_musics_img_title_width = 2131099842;

	/**
	 * The activity_player_ constants fill 2131099801 to 2131099823, right after the about run,
	 * opening with this bottom background width 2131099801 and height 2131099802.
	 */
	public static final int activity_player_bottom_bg_height = 2131099802;

	public static final int activity_player_bottom_bg_width = 2131099801;

	/**
	 * The play, mode and love images each give width then height: 2131099803/804, 2131099805/806
	 * and 2131099807/808.
	 */
	public static final int activity_player_img_love_height = 2131099808;

	public static final int activity_player_img_love_width = 2131099807;

	public static final int activity_player_img_mode_height = 2131099806;

	public static final int activity_player_img_mode_width = 2131099805;

	/**
	 * The music name background has only a height, 2131099809; the music name text's top margin
	 * and size follow at 2131099810 and 2131099811.
	 */
	public static final int activity_player_img_music_name_bg_height = 2131099809;

	public static final int activity_player_img_play_height = 2131099804;

	public static final int activity_player_img_play_width = 2131099803;

	/**
	 * This top margin, 2131099814, follows the artist name pair 2131099812/813 and comes before
	 * txt_duration's right margin and size, 2131099815/816.
	 */
	public static final int activity_player_layout_duration_top_margin = 2131099814;

	/**
	 * The seek bar padding, 2131099823, is the last player value, after the thumb's width
	 * 2131099821 and height 2131099822.
	 */
	public static final int activity_player_sbr_duration_padding = 2131099823;

	public static final int activity_player_sbr_duration_thumb_height = 2131099822;

	public static final int activity_player_sbr_duration_thumb_width = 2131099821;

	public static final int activity_player_txt_artist_name_textsize = 2131099813;

	public static final int activity_player_txt_artist_name_top_margin = 2131099812;

	public static final int activity_player_txt_duration_right_margin = 2131099815;

	public static final int activity_player_txt_duration_textsize = 2131099816;

	public static final int activity_player_txt_muisc_name_textsize = 2131099811;

	public static final int activity_player_txt_muisc_name_top_margin = 2131099810;

	/**
	 * txt_tip's width 2131099817, height 2131099818, left padding 2131099819 and text size
	 * 2131099820 sit between the duration text and the seek bar thumb.
	 */
	public static final int activity_player_txt_tip_height = 2131099818;

	public static final int activity_player_txt_tip_left_padding = 2131099819;

	public static final int activity_player_txt_tip_textsize = 2131099820;

	public static final int activity_player_txt_tip_width = 2131099817;

	/** share cancel T font size */
	public static final int activity_share_btn_cancel_font_size = 2131099680;

	/** share cancel T height */
	public static final int activity_share_btn_cancel_height = 2131099678;

	/** share cancel T top margin */
	public static final int activity_share_btn_cancel_top_margin = 2131099679;

	/** share cancel T width */
	public static final int activity_share_btn_cancel_width = 2131099677;

	/** share third part Image height */
	public static final int activity_share_img_third_height = 2131099674;

	/** share third part Image width */
	public static final int activity_share_img_third_width = 2131099673;

	/** share part height */
	public static final int activity_share_layout_height = 2131099671;

	/** share part third part left margin */
	public static final int activity_share_layout_third_left_margin = 2131099672;

	/** share part width */
	public static final int activity_share_layout_width = 2131099670;

	/** share third part T font size */
	public static final int activity_share_third_btn_share_font_size = 2131099688;

	/** share third part T height */
	public static final int activity_share_third_btn_share_height = 2131099687;

	/** share third part T width */
	public static final int activity_share_third_btn_share_width = 2131099686;

	/** share third part txt content font size */
	public static final int activity_share_third_edt_content_font_size = 2131099695;

	/** share third part txt content height */
	public static final int activity_share_third_edt_content_height = 2131099694;

	/** share third part txt content width */
	public static final int activity_share_third_edt_content_width = 2131099693;

	/** share third part Image logo height */
	public static final int activity_share_third_img_logo_height = 2131099691;

	/** share third part Image logo right margin */
	public static final int activity_share_third_img_logo_right_margin = 2131099692;

	/** share third part Image logo width */
	public static final int activity_share_third_img_logo_width = 2131099690;

	/** share third part Image QQ height */
	public static final int activity_share_third_img_qq_height = 2131099685;

	/** share third part Image QQ width */
	public static final int activity_share_third_img_qq_width = 2131099684;

	/** share third part Image height */
	public static final int activity_share_third_img_sina_height = 2131099683;

	/** share third part Image width */
	public static final int activity_share_third_img_sina_width = 2131099682;

	/** share third part LinearLayout edit top margin */
	public static final int activity_share_third_layout_edit_top_margin = 2131099689;

	/** share third part words font size */
	public static final int activity_share_third_txt_words_font_size = 2131099700;

	/** share third part words height */
	public static final int activity_share_third_txt_words_height = 2131099697;

	/** share third part words right margin */
	public static final int activity_share_third_txt_words_right_margin = 2131099699;

	/** share third part words top margin */
	public static final int activity_share_third_txt_words_top_margin = 2131099698;

	/** share third part words width */
	public static final int activity_share_third_txt_words_width = 2131099696;

	/** share third part T font size */
	public static final int activity_share_txt_third_font_size = 2131099676;

	/** share third part T top margin */
	public static final int activity_share_txt_third_top_margin = 2131099675;

	/**
	 * The activity_tip_ cancel button's width 2131099826 and height 2131099827 follow the tip
	 * background pair 2131099824/825; layout_music_item_ values start at 2131099828.
	 */
	public static final int activity_tip_btn_cancel_height = 2131099827;

	public static final int activity_tip_btn_cancel_width = 2131099826;

	public static final int activity_tip_img_bg_height = 2131099825;

	public static final int activity_tip_img_bg_width = 2131099824;

	/**
	 * The activity_tip_info_ values, 2131099880 to 2131099883, come after the whole activity_tips_
	 * run: the button layout's width and height, then the prev button's width and height.
	 */
	public static final int activity_tip_info_btn_prev_height = 2131099883;

	public static final int activity_tip_info_btn_prev_width = 2131099882;

	public static final int activity_tip_info_layout_button_height = 2131099881;

	public static final int activity_tip_info_layout_button_width = 2131099880;

	/**
	 * The type button has width 2131099863, height 2131099864, top margin 2131099865 and text size
	 * 2131099866, after the list bottom image pair 2131099861/862.
	 */
	public static final int activity_tips_btn_type_height = 2131099864;

	public static final int activity_tips_btn_type_textsize = 2131099866;

	public static final int activity_tips_btn_type_top_margin = 2131099865;

	public static final int activity_tips_btn_type_width = 2131099863;

	public static final int activity_tips_img_list_bottom_height = 2131099862;

	public static final int activity_tips_img_list_bottom_width = 2131099861;

	/**
	 * The tips item values run from the width, 2131099867, to img_right_margin, 2131099879, the
	 * last activity_tips_ value.
	 */
	public static final int activity_tips_item_height = 2131099868;

	public static final int activity_tips_item_img_arrow_height = 2131099878;

	public static final int activity_tips_item_img_arrow_width = 2131099877;

	/**
	 * The cover image has width 2131099869, height 2131099870, left margin 2131099871 and right
	 * margin 2131099872; the name and description text sizes follow at 2131099873 and 2131099874.
	 */
	public static final int activity_tips_item_img_cover_height = 2131099870;

	public static final int activity_tips_item_img_cover_left_margin = 2131099871;

	public static final int activity_tips_item_img_cover_right_margin = 2131099872;

	public static final int activity_tips_item_img_cover_width = 2131099869;

	/**
	 * The line image's width and height (2131099875/876) come before the arrow's width and height
	 * (2131099877/878).
	 */
	public static final int activity_tips_item_img_line_height = 2131099876;

	public static final int activity_tips_item_img_line_width = 2131099875;

	public static final int activity_tips_item_img_right_margin = 2131099879;

	public static final int activity_tips_item_txt_desc_textsize = 2131099874;

	public static final int activity_tips_item_txt_name_textsize = 2131099873;

	public static final int activity_tips_item_width = 2131099867;

	/**
	 * The birthday layout's height, 2131099852, follows its width, 2131099851, which is the lowest
	 * activity_tips_ value.
	 */
	public static final int activity_tips_layout_birthday_height = 2131099852;

	/** birthday layout width */
	public static final int activity_tips_layout_birthday_width = 2131099851;

	/**
	 * The list layout's width 2131099859 and height 2131099860 come after the birthday text trio,
	 * 2131099856 to 2131099858.
	 */
	public static final int activity_tips_layout_list_height = 2131099860;

	public static final int activity_tips_layout_list_width = 2131099859;

	/**
	 * The birthday text has top margin 2131099856, left margin 2131099857 and text size
	 * 2131099858. The label text uses the matching trio 2131099853 to 2131099855, also with the
	 * top margin first.
	 */
	public static final int activity_tips_txt_birthday_left_margin = 2131099857;

	public static final int activity_tips_txt_birthday_textsize = 2131099858;

	public static final int activity_tips_txt_birthday_top_margin = 2131099856;

	public static final int activity_tips_txt_label_left_margin = 2131099854;

	public static final int activity_tips_txt_label_textsize = 2131099855;

	public static final int activity_tips_txt_label_top_margin = 2131099853;

	/**
	 * The activity_title_ constants hold the lowest values in this class, 2131099648 to
	 * 2131099654, and the title layout's width, 2131099648, is the minimum.
	 */
	public static final int activity_title_btn_left_height = 2131099653;

	public static final int activity_title_btn_left_width = 2131099652;

	/**
	 * btn_right has only a text size, 2131099654, while btn_left has a width and height,
	 * 2131099652/653.
	 */
	public static final int activity_title_btn_right_textsize = 2131099654;

	public static final int activity_title_img_title_height = 2131099651;

	public static final int activity_title_img_title_width = 2131099650;

	public static final int activity_title_layout_title_height = 2131099649;

	public static final int activity_title_layout_title_width = 2131099648;

	/**
	 * 2131099681 lies inside the activity_share_ range of 2131099670 to 2131099700; it is the one
	 * value in that range not named activity_share_.
	 */
	public static final int dialog_button_top_margin = 2131099681;

	/**
	 * The layout_directory_guide_ values, 2131099981 to 2131099986, are the highest in this class:
	 * guide1's width, height and top margin, then guide2's width, height and bottom margin.
	 */
	public static final int layout_directory_guide_img_guide1_height = 2131099982;

	public static final int layout_directory_guide_img_guide1_top_margin = 2131099983;

	public static final int layout_directory_guide_img_guide1_width = 2131099981;

	public static final int layout_directory_guide_img_guide2_bottom_margin = 2131099986;

	public static final int layout_directory_guide_img_guide2_height = 2131099985;

	public static final int layout_directory_guide_img_guide2_width = 2131099984;

	/** 首页页面退出按钮高 */
	public static final int layout_main_menu_btn_exit_height = 2131099669;

	/** 首页页面退出按钮宽 */
	public static final int layout_main_menu_btn_exit_width = 2131099668;

	/**
	 * The layout_music_item_ values fill 2131099828 to 2131099837: the top width/height, the
	 * centre width/height, then the number text and the duration margin.
	 */
	public static final int layout_music_item_center_height = 2131099831;

	public static final int layout_music_item_center_width = 2131099830;

	public static final int layout_music_item_top_height = 2131099829;

	public static final int layout_music_item_top_width = 2131099828;

	/**
	 * This duration right margin, 2131099837, ends the music item run; activity_music_list_ starts
	 * at 2131099838.
	 */
	public static final int layout_music_txt_duration_right_margin = 2131099837;

	/**
	 * The number text has width 2131099832, height 2131099833, left margin 2131099834 and text
	 * size 2131099835; the plain music text size is 2131099836.
	 */
	public static final int layout_music_txt_num_height = 2131099833;

	public static final int layout_music_txt_num_left_margin = 2131099834;

	/** music num text size */
	public static final int layout_music_txt_num_textsize = 2131099835;

	public static final int layout_music_txt_num_width = 2131099832;

	/** music text size */
	public static final int layout_music_txt_textsize = 2131099836;

	/**
	 * The layout_record_ values fill 2131099968 to 2131099980, after the diary-info run. They
	 * cover the overall width and height, the recording image trio, the record button's four
	 * values, the cancel button pair and the duration text pair.
	 */
	public static final int layout_record_btn_cancel_height = 2131099978;

	public static final int layout_record_btn_cancel_width = 2131099977;

	public static final int layout_record_btn_record_bottom_margin = 2131099975;

	public static final int layout_record_btn_record_height = 2131099974;

	public static final int layout_record_btn_record_textsize = 2131099976;

	public static final int layout_record_btn_record_width = 2131099973;

	/**
	 * The overall record layout's height, 2131099969, follows its width, 2131099968, the lowest
	 * layout_record_ value.
	 */
	public static final int layout_record_height = 2131099969;

	public static final int layout_record_img_recording_height = 2131099971;

	public static final int layout_record_img_recording_top_margin = 2131099972;

	public static final int layout_record_img_recording_width = 2131099970;

	/**
	 * The duration text's bottom margin 2131099979 and text size 2131099980 are the last
	 * layout_record_ values.
	 */
	public static final int layout_record_txt_duration_bottom_margin = 2131099979;

	public static final int layout_record_txt_duration_textsize = 2131099980;

	public static final int layout_record_width = 2131099968;

	/** feedback button list height */
	public static final int umeng_btn_list_height = 2131099663;

	/** feedback button list width */
	public static final int umeng_btn_list_width = 2131099662;

	/** feedback button submit height */
	public static final int umeng_btn_submit_height = 2131099667;

	/** feedback button submit width */
	public static final int umeng_btn_submit_width = 2131099666;

	/** feedback fb_content height */
	public static final int umeng_fb_content_height = 2131099665;

	/** feedback fb_content width */
	public static final int umeng_fb_content_width = 2131099664;

	/**
	 * The umeng_ constants fill 2131099657 to 2131099667. This title background takes width
	 * 2131099658 and height 2131099659, and the title font size, 2131099657, opens the run.
	 */
	public static final int umeng_title_background_height = 2131099659;

	public static final int umeng_title_background_width = 2131099658;

	/** feedback txt back height */
	public static final int umeng_txt_back_height = 2131099661;

	/** feedback txt back width */
	public static final int umeng_txt_back_width = 2131099660;

	/**
	 * This is the lowest umeng_ value. The main-menu exit button pair follows at 2131099668/669,
	 * and activity_share_ starts at 2131099670.
	 */
	public static final int umeng_txt_title_font_size = 2131099657;
}
