package com.belratro.main.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.belratro.main.R;

class LogoPageChangeListener implements ViewPager.OnPageChangeListener {

	final LogoActivity activity;

	LogoPageChangeListener(LogoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Marks the dot at position as selected and every other dot as normal. A position outside the list leaves all dots
	 * normal.
	 */
	@Override
	public void onPageSelected(int position) {
		Resources resources = activity.getResources();

		int number = activity.dotViews.size();
		for (int j = 0; j < number; ++j) {
			ImageView dotView = (ImageView) activity.dotViews.get(j);

			Drawable background;
			if (j == position) {
				background = resources.getDrawable(R.drawable.point_selected);
			} else {
				background = resources.getDrawable(R.drawable.point);
			}
			dotView.setImageDrawable(background);
		}
	}

	/**
	 * No action.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * No action.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}
}
