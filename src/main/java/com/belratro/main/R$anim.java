/*
 * Holds six int constants, one per named animation. Their values fill 2130968576 to 2130968581
 * with no gap or repeat, in an order that differs from declaration order.
 */
package com.belratro.main;

public final class R$anim {
	/** dialog移除 */
	public static final int dialog_out_in = 2130968578;

	/** dialog出现 */
	public static final int dialog_in_out = 2130968577;

	/** 目录动画 */
	public static final int directory_menu_in_out = 2130968579;
	public static final int directory_menu_out_in = 2130968580;

	/** 发表日记动画 */
	public static final int create_diary_img_recording = 2130968576;
	
	/** 目录播放状态动画 */
	public static final int directory_play_status = 2130968581;
}
