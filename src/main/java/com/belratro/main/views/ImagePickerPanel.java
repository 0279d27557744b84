/*
 * Offers a panel with cancel, take-photo and pick-image buttons over the activity's content
 * layout. show attaches the inflated root, and 100 ms later PanelHandler makes the panel visible
 * with an animation; hide goes through the same handler to hide the panel and detach the root.
 * Each button hides the panel first. The two image buttons then set imagePath to a new timestamped
 * .jpg path in the cover directory and start an external activity, with request code 2001 for the
 * camera and 2002 for the content picker.
 */
package com.belratro.main.views;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belratro.main.R;
import com.belratro.main.activity.BaseActivity;
import com.belratro.util.BitmapHelper;
import com.belratro.util.DateUtils;
import com.belratro.util.FileUtils;

import java.io.File;

public class ImagePickerPanel implements View.OnClickListener {
	
	BaseActivity activity;
	/**
	 * Public, so it can be read from outside the panel; takePhoto and pickImage each overwrite it
	 * with a fresh path.
	 */
	public String imagePath;
	PanelHandler handler;
	View rootView;
	LinearLayout panelLayout;
	
	public ImagePickerPanel(BaseActivity activity) {
		this.activity = activity;
		handler = new PanelHandler(this);
		initViews();
	}
	
	/**
	 * Stays false during the 100 ms before message 0 arrives, because initViews leaves the panel
	 * GONE.
	 */
	public boolean isVisible() {
		return panelLayout.isShown();
	}
	
	/**
	 * The root must have no parent when this runs, since addView throws for a view that already
	 * has one.
	 */
	public void show() {
		activity.contentLayout.addView(rootView);
		// message 0 shows the panel, message 1 hides it
		handler.sendMessageDelayed(handler.obtainMessage(0), 100);
	}
	
	public void hide() {
		handler.obtainMessage(1).sendToTarget();
	}

	void takePhoto() {
		// clearOnPause is set to false before the camera activity is started, so the pause that
		// follows runs with it false.
		activity.clearOnPause = false;
		imagePath = FileUtils.buildFilePath(FileUtils.coverDir, String.valueOf(DateUtils.currentTimeMillis()), ".jpg");
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write its photo to imagePath, whose file name is the
		// current time in milliseconds.
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
		activity.startActivityForResult(i, 2001);
	}
	
	void pickImage() {
		activity.clearOnPause = false;
		// The path is prepared here as well, but the intent does not carry it; only the image
		// type, the openable category and the return-data extra go with request code 2002.
		imagePath = FileUtils.buildFilePath(FileUtils.coverDir, String.valueOf(DateUtils.currentTimeMillis()), ".jpg");
		
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		
		activity.startActivityForResult(intent, 2002);
	}
	
	void initViews() {
		Resources resources = activity.getResources();
		
		rootView = activity.getLayoutInflater().inflate(R.layout.dialog_photo, null);
		// A click listener makes the backdrop clickable, so taps on it do not reach views beneath
		// it.
		rootView.setOnClickListener(this);
		
		int width = (int)resources.getDimension(R.dimen.activity_share_layout_width);
		int height = (int)resources.getDimension(R.dimen.activity_share_layout_height);
		
		Drawable drawable = BitmapHelper.getCachedScaledResourceDrawable(activity.bitmapCache, resources, R.drawable.share_background, width, height);
		panelLayout = (LinearLayout)rootView.findViewById(R.id.panel_layout);
		panelLayout.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(panelLayout, width, height);
		panelLayout.setVisibility(View.GONE);
		
		width = (int)resources.getDimension(R.dimen.activity_share_btn_cancel_width);
		height = (int)resources.getDimension(R.dimen.activity_share_btn_cancel_height);
		float topMargin = resources.getDimension(R.dimen.activity_share_btn_cancel_top_margin);
		float textSize = resources.getDimension(R.dimen.activity_share_btn_cancel_font_size);
		
		drawable = resources.getDrawable(R.layout.selector_share_btn_cancel);
		Button cancelButton = (Button)panelLayout.findViewById(R.id.button_cancel);
		cancelButton.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(cancelButton, width, height);
		BitmapHelper.setMargins(cancelButton, 0.0f, topMargin, 0.0f, 0.0f);
		BitmapHelper.setTextSizeScaled(cancelButton, textSize);
		cancelButton.setOnClickListener(this);
		
		// The take-photo and pick-image buttons reuse the cancel button's width, height and text
		// size; only the top margin and background differ.
		topMargin = resources.getDimension(R.dimen.dialog_button_top_margin);
		drawable = resources.getDrawable(R.layout.selector_dialog_button);
		Button takePhotoButton = (Button)panelLayout.findViewById(R.id.button_take_photo);
		takePhotoButton.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(takePhotoButton, width, height);
		BitmapHelper.setMargins(takePhotoButton, 0.0f, topMargin, 0.0f, 0.0f);
		BitmapHelper.setTextSizeScaled(takePhotoButton, textSize);
		takePhotoButton.setOnClickListener(this);
		
		topMargin = resources.getDimension(R.dimen.dialog_button_top_margin);
		drawable = resources.getDrawable(R.layout.selector_dialog_button);
		Button pickImageButton = (Button)panelLayout.findViewById(R.id.button_pick_image);
		pickImageButton.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(pickImageButton, width, height);
		BitmapHelper.setMargins(pickImageButton, 0.0f, topMargin, 0.0f, 0.0f);
		BitmapHelper.setTextSizeScaled(pickImageButton, textSize);
		pickImageButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.button_cancel:
			hide();
			break;
			
		case R.id.button_take_photo:
			hide();
			takePhoto();
			break;
		
		case R.id.button_pick_image:
			hide();
			pickImage();
			break;
		
		default:
			break;
		}
	}

}
