/*
 * Stand-in for the Tencent WeChat SDK's com.tencent.mm.sdk.openapi.SendMessageToWX, with the fields
 * of its request that the app fills.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req extends BaseReq {

		/**
		 * The message.
		 */
		public WXMediaMessage message;

		/**
		 * Where to: 0 a chat, 1 the timeline.
		 */
		public int scene;

		public Req() {
			super(IWXAPI.COMMAND_SEND_MESSAGE);
		}
	}
}
