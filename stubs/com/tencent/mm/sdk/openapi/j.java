/*
 * Stand-in for the Tencent WeChat SDK's send-message request (SendMessageToWX.Req, shipped
 * obfuscated as com.tencent.mm.sdk.openapi.j), with the fields the app fills.
 */
package com.tencent.mm.sdk.openapi;

public class j {

	/**
	 * Transaction id, handed back with the answer.
	 */
	public String a_3;

	/**
	 * The message.
	 */
	public WXMediaMessage b;

	/**
	 * Where to: 0 a chat, 1 the timeline.
	 */
	public int c;
}
