/*
 * Stand-in for the Umeng feedback SDK's notification style (shipped obfuscated; the app names it
 * com.umeng.fb.a_2). Only the constant the app passes is declared.
 */
package com.umeng.fb;

public enum a_2 {
	AlertDialog
}
