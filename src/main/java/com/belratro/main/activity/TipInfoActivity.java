/*
 * Shows a list of tip pages, passed in the launching Intent, one at a time in a WebView. initViews
 * inflates and sizes the layout once, then setup picks the start position and loads the current
 * tip's contentUrl. showPrevious and showNext move tipIndex within the list's bounds and reload
 * the page. share hands the current tip's title and URL to WXEntryActivity, and the list button
 * returns RESULT_OK with a Finish flag before closing.
 */
package com.belratro.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belratro.main.R;
import com.belratro.main.wxapi.WXEntryActivity;
import com.belratro.net.objects.Tip;
import com.belratro.util.ActivityUtils;
import com.belratro.util.BitmapHelper;
import com.belratro.util.ToastUtil;

import java.util.List;

/**
 * <p>Summary: 育儿小贴士</p>
 */
public class TipInfoActivity extends BaseActivity
{
	WebView webView;
	
	/**
	 * Holds the settings of the WebView that was last configured. setup compares them with the
	 * current view's settings to tell whether that view is new.
	 */
	WebSettings webSettings;
	
	/**
	 * 小贴士序列
	 */
	List tips;
	
	/**
	 * 当前显示的是哪一则
	 */
	int tipIndex;
	
	/**
	 * Runs on every resume; settings and the current tip's page are given to each new WebView (a
	 * pause removes the views and initViews inflates new ones).
	 */
	@SuppressLint("SetJavaScriptEnabled")
	protected void setup()
	{
		Intent intent = getIntent();
		// The list is read again from the Intent on every resume, and tipIndex must stay below its
		// size for loadCurrentTip.
		tips = intent.getParcelableArrayListExtra("Tips");
		// Defaults to the first tip when no position is given; read once, so the tip on screen
		// stays current after a return from the share screen.
		if (null == webSettings) tipIndex = intent.getIntExtra("Position", 0);
		
		if (webView.getSettings() != webSettings)
		{
			webSettings = webView.getSettings();
	        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
	        // handing it to another app.
	        webSettings.setJavaScriptEnabled(true); 
	        
			webView.setWebViewClient(new WebViewClient());		

			loadCurrentTip();
		}
	}	
	
	/**
	 * 加载当前小贴士
	 */
	void loadCurrentTip()
	{
		// A null or empty list loads nothing and leaves the WebView as it was.
		if(null != tips && tips.size() > 0)
		{
			Tip tip = (Tip) tips.get(tipIndex);
			webView.loadUrl(tip.contentUrl);
		}
	}	
	
	/**
	 * 查看上一篇
	 */
	void showPrevious()
	{
		// Stops at the first tip with a toast, and otherwise moves back one and reloads.
		if (tipIndex - 1 < 0)
		{
			ToastUtil.showToast(this, "已经是第一篇了哦");
		}
		else
		{
			--tipIndex;
			loadCurrentTip();
		}
	}	
	
	/**
	 * 查看下一篇
	 */
	void showNext()
	{
		// With 3 tips at index 2, 2 + 1 >= 3, so a toast is shown and the index stays. When tips
		// is null, the index still grows, but loadCurrentTip then loads nothing.
		if (null != tips && tipIndex + 1 >= tips.size())
		{
			ToastUtil.showToast(this, "已经是最后一篇了哦");
		}
		else
		{
			++tipIndex;
			loadCurrentTip();
		}
	}	
	
	/**
	 * 分享
	 */
	void share()
	{
		clearOnPause = false;
		
		// Shares the tip at tipIndex. Its title becomes the description and part of share_content,
		// and its contentUrl becomes share_url, while the title extra is a fixed string.
		Tip tip = (Tip) tips.get(tipIndex);
		
		Bundle extras = new Bundle();
		extras.putString("title", "天才胎教音乐-孕妈小贴士");
		extras.putString("description", tip.title);
		extras.putString("share_content", "//分享#孕妈小贴士#:" + tip.title);
		extras.putString("share_url", tip.contentUrl);

		ActivityUtils.start(this, WXEntryActivity.class, extras);
	}
	
	protected void initViews()
	{
		if (contentLayout.getChildCount() > 0) return;
		
		Resources res = getResources();
		
		View contentView = getLayoutInflater()
				.inflate(R.layout.tip_info, null);
		contentLayout.addView(contentView);
		
		int width = (int) res
				.getDimension(R.dimen.navbar_width);
		int height = (int) res.getDimension(R.dimen.navbar_height);

		Drawable normalBackground = BitmapHelper
				.getCachedScaledResourceDrawable(bitmapCache, res,
						R.drawable.navbar_bg, width, height);
		FrameLayout navigationLayout = (FrameLayout) findViewById(R.id.navbar);
		BitmapHelper.setLayoutSize(navigationLayout, width, height);
		navigationLayout.setBackgroundDrawable(normalBackground);

		// "Type" picks the nav bar icon and defaults to 1. Values other than 1, 2 or 3 leave
		// typeIconBitmap null, so the icon view is cleared.
		int tipType = getIntent().getIntExtra("Type", 1);
		
		width = (int) res
				.getDimension(R.dimen.titlebar_icon_width);
		height = (int) res
				.getDimension(R.dimen.titlebar_icon_height);

		Bitmap typeIconBitmap = null;
		switch (tipType)
		{
		case 1:
		{
			typeIconBitmap = BitmapHelper.getCachedScaledResourceBitmap(
					bitmapCache, res, R.drawable.tip_type_pregant, width,
					height);
			break;
		}
		case 2:			
		{
			typeIconBitmap = BitmapHelper.getCachedScaledResourceBitmap(
					bitmapCache, res, R.drawable.tip_type_new, width, height);
			break;
		}
		case 3:			
		{
			typeIconBitmap = BitmapHelper.getCachedScaledResourceBitmap(
					bitmapCache, res, R.drawable.tip_type_family, width, height);
			break;
		}
		}
		
		ImageView tipTypeIcon = (ImageView) navigationLayout
				.findViewById(R.id.album_type_icon);
		tipTypeIcon.setImageBitmap(typeIconBitmap);
		BitmapHelper.setLayoutSize(tipTypeIcon, width, height);

		width = (int) res
				.getDimension(R.dimen.titlebar_button_width);
		height = (int) res
				.getDimension(R.dimen.titlebar_button_height);

		Drawable button = res
				.getDrawable(R.drawable.back_button);
		
		Button titleButton = (Button) navigationLayout
				.findViewById(R.id.titlebar_return_button);
		BitmapHelper.setLayoutSize(titleButton, width, height);
		titleButton.setBackgroundDrawable(button);

		button = res
				.getDrawable(R.drawable.list_button_auto);
		titleButton = (Button) navigationLayout
				.findViewById(R.id.titlebar_button);
		BitmapHelper.setLayoutSize(titleButton, width, height);
		titleButton.setBackgroundDrawable(button);
		
		
		width = (int) res.getDimension(R.dimen.player_bottombar_icon_width);
		height = (int) res.getDimension(R.dimen.player_bottombar_icon_height);

		Bitmap appLogoIcon = BitmapHelper.getCachedScaledResourceBitmap(
				bitmapCache, res, R.drawable.app_logo_auto, width, height);
		
		ImageView appLogo = (ImageView) findViewById(R.id.player_app_logo);
		BitmapHelper.setLayoutSize(appLogo, width, height);
		appLogo.setImageBitmap(appLogoIcon);

		width = (int) res
				.getDimension(R.dimen.action_bar_img_width);
		height = (int) res
				.getDimension(R.dimen.action_bar_img_height);

		Bitmap resourceBitmap = BitmapHelper.getCachedScaledResourceBitmap(
				bitmapCache, res, R.drawable.vip_tip_headicon, width, height);

		ImageView vipHeadIcon = (ImageView) findViewById(R.id.vip_head_icon);
		vipHeadIcon.setImageBitmap(resourceBitmap);
		BitmapHelper.setLayoutSize(vipHeadIcon, width, height);		

		webView = (WebView) findViewById(R.id.tip_content);
		
		width = (int) res.getDimension(R.dimen.file_corner_width);
		height = (int) res.getDimension(R.dimen.file_corner_height);

		// One corner bitmap, scaled to the file_corner dimensions, is used by both corner views
		// below.
		Bitmap conentContenBitmap = BitmapHelper
				.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.r,
						width, height);

		ImageView conentContenView = (ImageView) findViewById(R.id.content_cnt_topleft_r);
		conentContenView.setImageBitmap(conentContenBitmap);
		BitmapHelper.setLayoutSize(conentContenView, width, height);
		
		ImageView imageView = (ImageView) findViewById(R.id.content_cnt_top_r);
		imageView.setImageBitmap(conentContenBitmap);
		BitmapHelper.setLayoutSize(imageView, width, height);

		width = (int) res.getDimension(R.dimen.article_navbar_width);
		height = (int) res.getDimension(R.dimen.article_navbar_height);
		
		navigationLayout = (FrameLayout) findViewById(R.id.tip_navbar);
		BitmapHelper.setLayoutSize(navigationLayout, width, height);

		width = (int) res
				.getDimension(R.dimen.article_navbar_button_width);
		height = (int) res
				.getDimension(R.dimen.article_navbar_button_height);

		Drawable resourceDrawable = res.getDrawable(R.drawable.tip_front);

		titleButton = (Button) navigationLayout.findViewById(R.id.tip_front);
		BitmapHelper.setLayoutSize(titleButton, width, height);
		titleButton.setBackgroundDrawable(resourceDrawable);
		
		resourceDrawable = res.getDrawable(R.drawable.tip_share);

		titleButton = (Button) navigationLayout.findViewById(R.id.tip_share);
		BitmapHelper.setLayoutSize(titleButton, width, height);
		titleButton.setBackgroundDrawable(resourceDrawable);
		
		resourceDrawable = res.getDrawable(R.drawable.tip_next);

		titleButton = (Button) navigationLayout.findViewById(R.id.tip_next);
		BitmapHelper.setLayoutSize(titleButton, width, height);
		titleButton.setBackgroundDrawable(resourceDrawable);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tip_front:
			showPrevious();
			break;
		case R.id.tip_next:
			showNext();
			break;
		case R.id.tip_share:
			share();
			break;
		case R.id.titlebar_return_button:
			finish();
			break;
		case R.id.titlebar_button://查看列表
			// The list button returns RESULT_OK with "Finish" set to true before closing, while
			// the back button closes without setting a result.
			Intent intent = new Intent();
			intent.putExtra("Finish", true);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
	}	

	@Override
	protected void onResume()
	{
		super.onResume();
	
		// initViews must run before setup, because setup reads the webView assigned there.
		initViews();
		
		setup();		
	}
}
