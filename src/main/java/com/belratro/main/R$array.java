/*
 * Two int constants for named lists, valued 2131296256 and 2131296257.
 */
package com.belratro.main;

public final class R$array {
	/** 年龄段 */
	public static final int UMageList = 2131296256;

	/** 性别 */
	public static final int UMgenderList = 2131296257;
}
