package com.belratro.main.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.bk;
import android.widget.ImageView;

import com.belratro.main.R;

class LogoPageChangeListener implements bk {

	final LogoActivity activity;

	LogoPageChangeListener(LogoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Marks dot i as selected and every other dot as normal. An i outside the list leaves all dots
	 * normal.
	 */
	@Override
	public void a(int i) {
		Resources resources = activity.getResources();

		int number = activity.dotViews.size();
		for (int j = 0; j < number; ++j) {
			ImageView dotView = (ImageView) activity.dotViews.get(j);

			Drawable background;
			if (j == i) {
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
	public void b(int i) {

	}

	/**
	 * No action.
	 */
	@Override
	public void a(int i, float v, int i1) {

	}
}
