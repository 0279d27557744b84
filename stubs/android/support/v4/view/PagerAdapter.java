/*
 * Stand-in for the support-v4 library's android.support.v4.view.PagerAdapter. Only the members the
 * app overrides are declared.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

	/**
	 * Number of pages.
	 */
	public abstract int getCount();

	/**
	 * Whether the page view belongs to the key that instantiateItem returned.
	 */
	public abstract boolean isViewFromObject(View view, Object object);

	/**
	 * Removes the page at position from the container.
	 */
	public abstract void destroyItem(ViewGroup container, int position, Object object);

	/**
	 * Adds the page at position to the container and returns its key.
	 */
	public abstract Object instantiateItem(ViewGroup container, int position);

	/**
	 * Position of a page key. The stand-in pager never asks for it.
	 */
	public abstract int getItemPosition(Object object);
}
