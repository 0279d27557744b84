/*
 * Stand-in for the Tencent WeChat SDK's com.tencent.mm.sdk.openapi.WXMusicObject: a music page link
 * and the music data's address.
 */
package com.tencent.mm.sdk.openapi;

public class WXMusicObject implements WXMediaMessage.MediaObject {

	public String musicUrl;
	public String musicDataUrl;
}
