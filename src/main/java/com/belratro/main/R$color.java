/*
 * Holds eight int constants, one per named color, valued 2131034112 through 2131034119 with no gap
 * or repeat. layout_muisc_item_select_bg takes the lowest value although it is declared last.
 */
package com.belratro.main;

/**
 * There is no instance state, and callers read every field statically.
 */
public final class R$color {
	/** 类型选中颜色 */
	public static final int activity_tips_btn_type_textcolor = 2131034113;

	/** 类型未选中颜色 */
	public static final int activity_tips_btn_type_textcolor_d = 2131034114;

	/** 分享页面按钮选中颜色 */
	public static final int dialog_share_background = 2131034115;

	/** 分享页面背景颜色 */
	public static final int dialog_background = 2131034116;

	/** 日历当天选中数字颜色 */
	public static final int gv_calendar_curr_dayofmonth_textcolor = 2131034117;

	/** 日历其他数字颜色 */
	public static final int gv_calendar_other_dayofmonth_textcolor = 2131034119;

	/** 日历选中当天数字颜色 */
	public static final int gv_calendar_select_dayofmonth_textcolor = 2131034118;

	/** 播放页面选中item背景颜色 */
	public static final int layout_muisc_item_select_bg = 2131034112;
}
