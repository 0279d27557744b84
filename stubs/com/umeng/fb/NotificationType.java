/*
 * Stand-in for the Umeng feedback SDK's notification style (com.umeng.fb.NotificationType). Only the
 * constant the app passes is declared.
 */
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}
