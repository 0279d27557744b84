/*
 * Builds an about screen inside the base activity's contentLayout and refreshes it on each resume.
 * onResume calls initViews, which inflates about_layout only while contentLayout is still empty.
 * It then sizes and places each image, text and button from dimension resources, drawing the
 * frame, title, logo and picture bitmaps through bitmapCache. showVersion then writes the version
 * label into versionText, which initViews must have assigned first. onClick either closes the
 * screen or opens one of three external pages.
 */
package com.belratro.main.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.net.config.AppConfig;
import com.belratro.util.ActivityUtils;
import com.belratro.util.BitmapHelper;

public class AboutActivity extends BaseActivity {
	
	/**
	 * Null until initViews finds it; only showVersion writes to it.
	 */
	TextView versionText;
	
	// Shows the version name without its last segment
	protected void showVersion() {
		versionText.setText("V" + AppConfig.versionName.substring(0, AppConfig.versionName.lastIndexOf(".")));
	}

	protected void initViews() {
		// The child count check makes the inflation happen once. onResume runs on every return to
		// this screen, and without the check another about_layout would be added each time.
		if (contentLayout.getChildCount() <= 0) {
			Resources res = getResources();
			
			View view = getLayoutInflater().inflate(R.layout.about_layout, null);
			contentLayout.addView(view);
			
			// getDimension returns pixels for the current display, and the int casts drop the
			// fraction, so a 120.7 px width becomes 120.
			int frameWidth = (int)res.getDimension(R.dimen.frameWidth);
			int frameHeight = (int)res.getDimension(R.dimen.frameHeight);
			// The frame background and the title, logo and picture bitmaps go through bitmapCache,
			// pre-scaled to their target size. The button selector drawables below are loaded
			// directly with getDrawable.
			Drawable framBg = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, res, R.drawable.frame, frameWidth, frameHeight);
			FrameLayout frameLayout = (FrameLayout)findViewById(R.id.frameLayout);
			
			BitmapHelper.setLayoutSize(frameLayout, frameWidth, frameHeight);
			frameLayout.setBackgroundDrawable(framBg);
			
			int titleWidth = (int)res.getDimension(R.dimen.titleWidth);
			int titleHeight = (int)res.getDimension(R.dimen.titleHeight);
			Bitmap titleBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.title, titleWidth, titleHeight);
			ImageView titleImage = (ImageView)frameLayout.findViewById(R.id.titleImage);
			
			BitmapHelper.setLayoutSize(titleImage, titleWidth, titleHeight);
			titleImage.setImageBitmap(titleBitmap);
			
			int closeButtonWidth = (int)res.getDimension(R.dimen.closeButtonWidth);
			int closeButtonHeight = (int)res.getDimension(R.dimen.closeButtonHeight);
			Drawable closeButtonBg = res.getDrawable(R.drawable.close_selector);
			Button closeButton = (Button)frameLayout.findViewById(R.id.closeButton);
			
			BitmapHelper.setLayoutSize(closeButton, closeButtonWidth, closeButtonHeight);
			closeButton.setBackgroundDrawable(closeButtonBg);
			
			// GONE hides revertButton and also frees its space in the frame.
			Button revertButton = (Button)frameLayout.findViewById(R.id.revertButton);
			revertButton.setVisibility(View.GONE);
			
			int logoWidth = (int)res.getDimension(R.dimen.logoWidth);
			int logoHeight = (int)res.getDimension(R.dimen.logoHeight);
			float logoLeft = res.getDimension(R.dimen.logoLeft);
			float logoTop = res.getDimension(R.dimen.logoTop);
			Bitmap logoBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.about_logo, logoWidth, logoHeight);
			ImageView logoImage = (ImageView)findViewById(R.id.logoImage);
			
			BitmapHelper.setLayoutSize(logoImage, logoWidth, logoHeight);
			BitmapHelper.setMargins(logoImage, logoLeft, logoTop, 0f, 0f);
			logoImage.setImageBitmap(logoBitmap);
			
			float appNameLeft = res.getDimension(R.dimen.appNameLeft);
			float appNameTop = res.getDimension(R.dimen.appNameTop);
			float appNameSize = res.getDimension(R.dimen.appNameSize);
			TextView appNameText = (TextView)findViewById(R.id.appNameText);
			
			BitmapHelper.setMargins(appNameText, appNameLeft, appNameTop, 0f, 0f);
			BitmapHelper.setTextSizeScaled(appNameText, appNameSize);
			
			float versionLeft = res.getDimension(R.dimen.versionLeft);
			float versionTop = res.getDimension(R.dimen.versionTop);
			float versionSize = res.getDimension(R.dimen.versionSize);
			versionText = (TextView)findViewById(R.id.versionText);
			
			BitmapHelper.setMargins(versionText, versionLeft, versionTop, 0f, 0f);
			BitmapHelper.setTextSizeScaled(versionText, versionSize);
			
			float brandLeft = res.getDimension(R.dimen.brandLeft);
			float brandTop = res.getDimension(R.dimen.brandTop);
			float brandSize = res.getDimension(R.dimen.brandSize);
			TextView brandText = (TextView)findViewById(R.id.brandText);
			
			BitmapHelper.setMargins(brandText, brandLeft, brandTop, 0f, 0f);
			BitmapHelper.setTextSizeScaled(brandText, brandSize);
			
			int editionWidth = (int)res.getDimension(R.dimen.editionWidth);
			int editionHeight = (int)res.getDimension(R.dimen.editionHeight);
			float editionTop = res.getDimension(R.dimen.editionTop);
			// The edition image gets only a size and a top margin, with no left margin, and no
			// bitmap is assigned here.
			ImageView editionImage = (ImageView)findViewById(R.id.editionImage);
			
			BitmapHelper.setLayoutSize(editionImage, editionWidth, editionHeight);
			BitmapHelper.setMargins(editionImage, 0f, editionTop, 0f, 0f);
			
			// All three link buttons share one width, height, top offset and text size. The first
			// gets left margin 0, while the other two get siteLeft.
			int menuButtonWidth = (int)res.getDimension(R.dimen.menuButtonWidth);
			int menuButtonHeight = (int)res.getDimension(R.dimen.menuButtonHeight);
			float siteLeft = res.getDimension(R.dimen.siteLeft);
			float siteTop = res.getDimension(R.dimen.siteTop);
			float siteSize = res.getDimension(R.dimen.siteSize);
			Drawable weiboBg = res.getDrawable(R.drawable.button_selector);
			Button weiboButton = (Button)findViewById(R.id.weiboButton);
			
			weiboButton.setBackgroundDrawable(weiboBg);
			BitmapHelper.setLayoutSize(weiboButton, menuButtonWidth, menuButtonHeight);
			BitmapHelper.setMargins(weiboButton, 0f, siteTop, 0f, 0f);
			BitmapHelper.setTextSizeScaled(weiboButton, siteSize);
			
			Drawable qqBg = res.getDrawable(R.drawable.button_selector);
			Button qqButton = (Button)findViewById(R.id.qqButton);
			
			qqButton.setBackgroundDrawable(qqBg);
			BitmapHelper.setLayoutSize(qqButton, menuButtonWidth, menuButtonHeight);
			BitmapHelper.setMargins(qqButton, siteLeft, siteTop, 0f, 0f);
			BitmapHelper.setTextSizeScaled(qqButton, siteSize);
			
			Drawable siteBg = res.getDrawable(R.drawable.button_selector);
			Button siteButton = (Button)findViewById(R.id.siteButton);
			
			siteButton.setBackgroundDrawable(siteBg);
			BitmapHelper.setLayoutSize(siteButton, menuButtonWidth, menuButtonHeight);
			BitmapHelper.setMargins(siteButton, siteLeft, siteTop, 0f, 0f);
			BitmapHelper.setTextSizeScaled(siteButton, siteSize);
			
			float copyrightTop = res.getDimension(R.dimen.copyrightTop);
			float copyrightSize = res.getDimension(R.dimen.copyrightSize);
			TextView copyrightText = (TextView)findViewById(R.id.copyrightText);
			
			BitmapHelper.setMargins(copyrightText, 0f, copyrightTop, 0f, 0f);
			BitmapHelper.setTextSizeScaled(copyrightText, copyrightSize);
			
			int pictureWidth = (int)res.getDimension(R.dimen.pictureWidth);
			int pictureHeight = (int)res.getDimension(R.dimen.pictureHeight);
			Bitmap pictureBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.html5p, pictureWidth, pictureHeight);
			ImageView pictureImage = (ImageView)findViewById(R.id.pictureImage);
			
			BitmapHelper.setLayoutSize(pictureImage, pictureWidth, pictureHeight);
			pictureImage.setImageBitmap(pictureBitmap);
		}
	}

	@Override
	public void onClick(View v) {
		// Each link case sets clearOnPause to false before openUrl hands off to the external page.
		// closeButton just finishes, and clicks from any other view fall to default and do
		// nothing.
		switch (v.getId()) {
			case R.id.closeButton:
				finish();
				break;
			case R.id.weiboButton:
				clearOnPause = false;
				ActivityUtils.openUrl(this, "http://m.weibo.cn/u/1234567890");
				break;
			case R.id.qqButton:
				clearOnPause = false;
				ActivityUtils.openUrl(this, "http://t.qq.com/example_account");
				break;
			case R.id.siteButton:
				clearOnPause = false;
				ActivityUtils.openUrl(this, "http://app-site.example/h5index.htm");
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onResume() {
		// initViews must run before showVersion, because showVersion writes into versionText,
		// which initViews assigns.
		super.onResume();
		initViews();
		showVersion();
	}
}
