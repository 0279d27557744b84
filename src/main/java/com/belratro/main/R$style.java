package com.belratro.main;

/**
 * AppTheme is 2131230721, one above AppBaseTheme at 2131230720.
 */
public final class R$style {
	/**
	 * Base application theme.
	 */
	public static final int AppBaseTheme = 2131230720;

	/**
	 * Application theme.
	 */
	public static final int AppTheme = 2131230721;
}
