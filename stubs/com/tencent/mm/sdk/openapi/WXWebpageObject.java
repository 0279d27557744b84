/*
 * Stand-in for the Tencent WeChat SDK's com.tencent.mm.sdk.openapi.WXWebpageObject: a web page link.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.MediaObject {

	public String webpageUrl;
}
