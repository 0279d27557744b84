/*
 * Share entry page with four targets: WeChat friends, WeChat timeline, Weibo and Qzone. onCreate
 * registers the WeChat API and passes the launching intent to it, so WeChat callbacks land in
 * onReq and onResp; onResp shows a toast for the result and closes the page. onResume builds the
 * button panel once and warns with a dialog when no network is reported. WeChat targets build a
 * message from the intent extras in sendToWeixin and close the page only if the send call
 * succeeds; Weibo and Qzone forward the extras with the "Third" type added to ShareThirdActivity.
 */
package com.belratro.main.wxapi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.main.activity.BaseActivity;
import com.belratro.main.activity.DialogUtil;
import com.belratro.util.ActivityUtils;
import com.belratro.util.AnalyticsUtil;
import com.belratro.util.BitmapHelper;
import com.belratro.util.BitmapLoader;
import com.belratro.util.DateUtils;
import com.belratro.util.NetworkUtil;
import com.belratro.util.StringUtil;
import com.belratro.util.ToastUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * 类说明   ：分享入口页面，负责微信分享及跳转到微博、QQ空间的分享
 */
public class WXEntryActivity extends BaseActivity implements
		View.OnClickListener, IWXAPIEventHandler {
	/**
	 * Created in registerApp during onCreate; every later use assumes that has happened.
	 */
	private IWXAPI shareApi;

	/**
	 * Builds a WeChat media message from the bundle and sends it to the given scene, 0 for friends
	 * and 1 for the timeline as the callers use it. Returns what sendReq returns, which decides
	 * whether the caller closes the page.
	 */
	private boolean sendToWeixin(int scope, Bundle bundle) {
		WXMediaMessage mediaMessage = new WXMediaMessage();
		String shareUrl = bundle.getString("share_url");
		// Without share_url no webpage object is attached; if music_url is also empty, mediaObject
		// stays unset.
		if (!StringUtil.isEmpty(shareUrl)) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareUrl;
			mediaMessage.mediaObject = webpage;
		}

		String musicUrl = bundle.getString("music_url");

		// A non-empty music_url replaces the webpage object because this assignment comes later;
		// the music object takes musicUrl from share_url and musicDataUrl from music_url.
		if (!StringUtil.isEmpty(musicUrl)) {
			WXMusicObject music = new WXMusicObject();
			music.musicUrl = shareUrl;
			music.musicDataUrl = bundle.getString("music_url");
			mediaMessage.mediaObject = music;
		}

		// Empty or missing title and description fall back to string resources.
		String title = bundle.getString("title");
		mediaMessage.title = StringUtil.isEmpty(title) ? getString(R.string.weixin_share_title)
				: title;

		String description = bundle.getString("description");
		mediaMessage.description = StringUtil.isEmpty(description) ? getString(R.string.weixin_share_description)
				: description;

		// 缩略图
		Bitmap thumb = null;
		// The thumbnail is always scaled to 114 by 114, from the given image or from the app icon
		// when image_uri is empty, and is then stored as bytes in thumbData.
		String imageUri = bundle.getString("image_uri");
		if (StringUtil.isEmpty(imageUri)) {
			thumb = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, getResources(),
					R.drawable.icon, 114, 114);
		} else {
			thumb = BitmapHelper.getCachedScaledSizedBitmap(bitmapCache, 
					imageUri, 114, 114);
		}
		mediaMessage.thumbData = BitmapLoader.bitmapToBytes(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives the request its transaction string.
		req.transaction = String.valueOf(DateUtils.currentTimeMillis());
		req.message = mediaMessage;
		req.scene = scope;
		return shareApi.sendReq(req);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// registerApp must come first, because handleIntent below is called on the shareApi it
		// creates.
		registerApp();
		// The launching intent is passed to the API so WeChat requests and responses reach the two
		// onReq and onResp callbacks below.
		shareApi.handleIntent(getIntent(), this);
	}

	/**
	 * RetryDialogListener, which passes this activity to ActivityUtils.handleNoNetwork, and
	 * CancelDialogListener, which does nothing, are paired in order with the settings and cancel
	 * labels.
	 */
	private void showPromptDialog() {
		DialogUtil.showDialog(this, getString(R.string.dialog_net),
				getString(R.string.dialog_msg_download_no_net), 
				getString(R.string.dialog_net_set),
				getString(R.string.cancel),
				new RetryDialogListener(this), 
				new CancelDialogListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initShareButtons returns early after the first build, so repeated resumes do not add the
		// panel again; the network check, though, runs on every resume.
		initShareButtons();
		prepareExtras();
		if (-1001 == NetworkUtil.getNetworkType()) {// 无网络时提示
			showPromptDialog();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back closes the page, and the key is still passed on to the superclass, whose result is
		// returned.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Empty in this class; onResume calls it right after the panel is built.
	 */
	protected void prepareExtras() {}

	private void registerApp() {
		// Creates the API bound to this activity and registers the app id with WeChat; the same id
		// string is used for both calls.
		shareApi = WXAPIFactory.createWXAPI(WXEntryActivity.this,
				"YOUR_WECHAT_APP_ID", true);
		shareApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	public void onClick(View view) {
		// Each share button reports an analytics event before sharing; the close button just
		// finishes.
		switch (view.getId()) {
		case R.id.weixin:
			AnalyticsUtil.reportEvent(this, "shareweixin");
			shareToSession();//分享给微信好友
			break;
			
		case R.id.friend:
			AnalyticsUtil.reportEvent(this, "sharefriend");
			shareToTimeline();//分享到朋友圈
			break;

		case R.id.sina:
			AnalyticsUtil.reportEvent(this, "shareweibo");
			shareToWeibo();//分享给微博的按钮
			break;

		case R.id.qzone:
			AnalyticsUtil.reportEvent(this, "shareqzone");
			shareToQzone();//分享给qq空间的按钮
			break;

		case R.id.share_close_btn:
			finish();
			break;
		}
	}	

	protected void initShareButtons() {
		// A child already in contentLayout means the panel was built on an earlier resume.
		if (contentLayout.getChildCount() > 0) {
			return;
		}

		Resources resources = getResources();
		View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
		contentLayout.addView(contentView);

		double textSize;
		Drawable drawable;
		int iconWidth, iconHeight;
		int contentWidth, contentHeight;
		float topMargin, leftMargin;

		// contentWidth and contentHeight are reused for the panel and then the close button; the
		// four share items below all share one icon size, label margin and text size.
		contentWidth = (int) resources.getDimension(R.dimen.activity_share_layout_width);
		contentHeight = (int) resources.getDimension(R.dimen.activity_share_layout_height);
		drawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources, 
				R.drawable.share_background, contentWidth, contentHeight);
		
		LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.share_items);
		itemsLayout.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(itemsLayout, contentWidth, contentHeight);
		
		contentWidth = (int) resources.getDimension(R.dimen.activity_share_btn_cancel_width);
		contentHeight = (int) resources.getDimension(R.dimen.activity_share_btn_cancel_height);
		topMargin = resources.getDimension(R.dimen.activity_share_btn_cancel_top_margin);
		textSize = resources.getDimension(R.dimen.activity_share_btn_cancel_font_size);
		
		drawable = resources.getDrawable(R.layout.selector_share_btn_cancel);
		Button closeButton = (Button) findViewById(R.id.share_close_btn);
		closeButton.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(closeButton, contentWidth, contentHeight);
		BitmapHelper.setMargins(closeButton, 0, topMargin, 0, 0);
		BitmapHelper.setTextSizeScaled(closeButton, textSize);
		
		iconWidth = (int) resources.getDimension(R.dimen.activity_share_img_third_width);
		iconHeight = (int) resources.getDimension(R.dimen.activity_share_img_third_height);
		
		leftMargin = resources.getDimension(R.dimen.activity_share_layout_third_left_margin);
		topMargin = resources.getDimension(R.dimen.activity_share_txt_third_top_margin);
		textSize = resources.getDimension(R.dimen.activity_share_txt_third_font_size);
		
		// The first item, weixin, gets no left margin; friend, sina and qzone each get leftMargin
		// to space them apart.
		drawable = resources.getDrawable(R.layout.selector_share_img_weixin);
		LinearLayout iconLayout = (LinearLayout) findViewById(R.id.weixin);	
		ImageView iconView = (ImageView) findViewById(R.id.weixin_icon);
		iconView.setBackgroundDrawable(drawable);
		
		BitmapHelper.setLayoutSize(iconView, iconWidth, iconHeight);
		TextView tipView = (TextView) findViewById(R.id.weixin_label);
		BitmapHelper.setMargins(tipView, 0, topMargin, 0, 0);
		BitmapHelper.setTextSizeScaled(tipView, textSize);

		drawable = resources.getDrawable(R.layout.selector_share_img_weixin_friend);
		BitmapHelper.setMargins((LinearLayout) findViewById(R.id.friend), leftMargin, 0, 0, 0);
		iconView = (ImageView) findViewById(R.id.friend_icon);
		iconView.setBackgroundDrawable(drawable);
		
		BitmapHelper.setLayoutSize(iconView, iconWidth, iconHeight);
		tipView = (TextView) findViewById(R.id.friend_label);
		BitmapHelper.setMargins(tipView, 0, topMargin, 0, 0);
		BitmapHelper.setTextSizeScaled(tipView, textSize);

		drawable = resources.getDrawable(R.layout.selector_share_img_sina);
		BitmapHelper.setMargins((LinearLayout) findViewById(R.id.sina), leftMargin, 0, 0, 0);
		iconView = (ImageView) findViewById(R.id.sina_icon);
		iconView.setBackgroundDrawable(drawable);
		
		BitmapHelper.setLayoutSize(iconView, iconWidth, iconHeight);
		tipView = (TextView) findViewById(R.id.sina_label);
		BitmapHelper.setMargins(tipView, 0, topMargin,
				0, 0);
		BitmapHelper.setTextSizeScaled(tipView, textSize);

		drawable = resources.getDrawable(R.layout.selector_share_img_qzone);
		BitmapHelper.setMargins((LinearLayout) findViewById(R.id.qzone), leftMargin, 0, 0, 0);
		iconView = (ImageView) findViewById(R.id.qzone_icon);
		iconView.setBackgroundDrawable(drawable);
		
		BitmapHelper.setLayoutSize(iconView, iconWidth, iconHeight);
		tipView = (TextView) findViewById(R.id.qzone_label);
		BitmapHelper.setMargins(tipView, 0, topMargin,
				0, 0);
		BitmapHelper.setTextSizeScaled(tipView, textSize);
	}

	// 微信发来的请求
	@Override
	public void onReq(BaseReq req) {
		// Request types 3 and 4 each only show a toast; other types are ignored and the page stays
		// open.
		switch (req.getType()) {
		case 3:
			ToastUtil.showToast(this, "微信获取信息");
			break;
		case 4:
			ToastUtil.showToast(this, "微信显示信息");
			break;
		}
	}

	// 微信返回的分享结果
	@Override
	public void onResp(BaseResp resp) {
		int resid = 0;
		// Codes 0 to -5 each have their own message and anything else uses a generic one; the page
		// closes after the toast in every case.
		switch (resp.errCode) {
		case -5:
			resid = R.string.weixin_share_error_unsupport;
			break;
		case -4:
			resid = R.string.weixin_share_error_auth_denied;
			break;
		case -3:
			resid = R.string.weixin_share_error_sent_failed;
			break;
		case -2:
			resid = R.string.weixin_share_error_user_cancel;
			break;
		case -1:
			resid = R.string.weixin_share_error_comm;
			break;
		case 0:
			resid = R.string.weixin_share_error_ok;
			break;
		default:
			resid = R.string.weixin_share_error_other;
		}
		ToastUtil.showToastTip(this, resid);
		finish();
	}

	private void shareToSession() {
		// Stays false when the intent has no extras, so nothing is sent and the page stays open.
		boolean shareToSuccess = false;
		// When WeChat is not installed, nothing is sent and a toast is shown.
		if (shareApi.isWXAppInstalled()) {

			Bundle extras = getIntent().getExtras();//获取调用分享功能页面传过来的Intent
			if (extras != null) {
				shareToSuccess = sendToWeixin(0, extras);//这是微信好友的scope，这段代码是向微信好友分享
			}
			if (shareToSuccess) {
				finish();
			}
		} else {
			ToastUtil.showToast(this, R.string.install_weixin);
		}
	}

	private void shareToTimeline() {
		// Both checks must pass, WeChat installed and its reported API level at or above the fixed
		// threshold; otherwise a toast explains and nothing is sent.
		if (shareApi.isWXAppInstalled()) {
			if (shareApi.getWXAppSupportAPI() >= 0x21020001) {// 检查微信版本是否支持朋友圈
				Bundle extras = getIntent().getExtras();
				boolean shareToSuccess = false;
				if (extras != null) {
					shareToSuccess = sendToWeixin(1, extras);//这是微信朋友圈的scope
				}
				if (shareToSuccess) {
					finish();
				}
			} else {
				ToastUtil.showToast(this, R.string.weixin_friend_version_does_not_support);
			}
		} else {
			ToastUtil.showToast(this, R.string.install_weixin);
		}
	}

	private void shareToWeibo() {
		// A missing bundle is replaced by an empty one so the "Third" flag still reaches
		// ShareThirdActivity, which reads it in initShareTypeView; this page then finishes.
		Bundle extras = getIntent().getExtras();//获取调用分享功能页面传过来的Intent
		if (extras == null) {
			extras = new Bundle();
		}
		extras.putInt("Third", 0);// 新浪微博
		ActivityUtils.start(WXEntryActivity.this, 
				ShareThirdActivity.class, extras);//调用另一个页面的分享独特内容
		finish();
	}

	private void shareToQzone() {
		// Same as shareToWeibo but with type 1, which makes ShareThirdActivity use Qzone.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		extras.putInt("Third", 1);// QQ空间
		ActivityUtils.start(WXEntryActivity.this, 
				ShareThirdActivity.class, extras);
		finish();
	}
}
