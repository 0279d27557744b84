/*
 * Pages through the logo activity's pageViews list, using each view itself as its page key, so
 * isViewFromObject is a plain identity check.
 */
package com.belratro.main.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class LogoPagerAdapter extends PagerAdapter {

	final LogoActivity activity;

	LogoPagerAdapter(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view stored at position, which is the object passed in only while the list
		// has not changed.
		container.removeView((View) activity.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) activity.pageViews.get(position));

		return activity.pageViews.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// A view that is no longer in the list gives -1, which ViewPager reads as
		// POSITION_UNCHANGED.
		return activity.pageViews.indexOf(object);
	}
}
