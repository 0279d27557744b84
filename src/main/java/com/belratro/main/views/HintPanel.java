/*
 * Shows a two-step guide overlay over a FrameLayout. attachTo adds the inflated root with the top
 * step visible and the bottom step gone. A tap anywhere on the root switches to the bottom step,
 * and a second tap removes the overlay from its parent. initViews runs once, from the constructor:
 * it sizes both steps' images from dimension resources and fits the bottom step to the height
 * passed in.
 */
package com.belratro.main.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belratro.main.R;
import com.belratro.main.activity.BaseActivity;
import com.belratro.util.BitmapHelper;

public class HintPanel implements View.OnClickListener {
	
	BaseActivity activity;
	View rootView;
	float height;
	Resources resources;
	LinearLayout topLayout;
	LinearLayout bottomLayout;
	
	public HintPanel(BaseActivity activity, float height) {
		this.activity = activity;
		resources = activity.getResources();
		this.height = height;
		initViews();
	}
	
	/**
	 * Does nothing when the overlay has no parent; when it has one, that parent must be a
	 * FrameLayout or the cast throws.
	 */
	public void removeFromParent() {
		FrameLayout parent = (FrameLayout)rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
	}
	
	/**
	 * The steps are reset on every attach, so attaching again after the guide was dismissed starts
	 * from the top step.
	 */
	public void attachTo(FrameLayout layout) {
		topLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);
		layout.addView(rootView);
	}

	public void initViews() {
		rootView = activity.getLayoutInflater().inflate(R.layout.layout_directory_guide, null);
		rootView.setOnClickListener(this);
		
		topLayout = (LinearLayout)rootView.findViewById(R.id.layout_top);
		
		// This local height hides the field; the height given to the constructor is read further
		// down as this.height.
		int height = (int)resources.getDimension(R.dimen.layout_directory_guide_img_guide1_top_margin);
		ImageView top = (ImageView)rootView.findViewById(R.id.background_top);
		BitmapHelper.setLayoutSize(top, LayoutParams.FILL_PARENT, height);
		
		int width = (int)resources.getDimension(R.dimen.layout_directory_guide_img_guide1_width);
		height = (int)resources.getDimension(R.dimen.layout_directory_guide_img_guide1_height);
		Bitmap bitmap = BitmapHelper.getCachedResourceBitmap(activity.bitmapCache, resources, R.drawable.layout_directory_guide1, width, height);
		ImageView view = (ImageView)rootView.findViewById(R.id.home_arrow_view);
		view.setImageBitmap(bitmap);
		BitmapHelper.setLayoutSize(view, width, height);
		
		bottomLayout = (LinearLayout)rootView.findViewById(R.id.layout_bottom);
		
		width = (int)resources.getDimension(R.dimen.layout_directory_guide_img_guide2_width);
		height = (int)resources.getDimension(R.dimen.layout_directory_guide_img_guide2_height);
		bitmap = BitmapHelper.getCachedResourceBitmap(activity.bitmapCache, resources, R.drawable.layout_directory_guide2, width, height);
		view = (ImageView)rootView.findViewById(R.id.home_round_view);
		view.setImageBitmap(bitmap);
		BitmapHelper.setLayoutSize(view, width, height);
		
		// fill the remaining space below, or shift the image up when there is none
		int delta  = (int)(this.height - resources.getDimension(R.dimen.layout_directory_guide_img_guide2_bottom_margin));
		if (delta > 0) {
			view = (ImageView)rootView.findViewById(R.id.background_bottom);
			BitmapHelper.setLayoutSize(view, LayoutParams.FILL_PARENT, delta);
		} else {
			// view still refers to home_round_view here, since only the other branch reassigns it.
			BitmapHelper.setMargins(view, 0.0f, 0.0f, 0.0f, delta);
		}
	}

	@Override
	public void onClick(View v) {
		if (topLayout.isShown()) {
			topLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
		} else if (bottomLayout.isShown()) {
			removeFromParent();
		}
	}

}
