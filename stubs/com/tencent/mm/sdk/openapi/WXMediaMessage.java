/*
 * Stand-in for the Tencent WeChat SDK's com.tencent.mm.sdk.openapi.WXMediaMessage, with the fields
 * the app fills.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	/**
	 * What a message can carry: a web page or a piece of music.
	 */
	public interface MediaObject {
	}

	public MediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;
}
