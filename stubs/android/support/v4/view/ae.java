/*
 * Stand-in for the support-v4 library's page adapter (android.support.v4.view.PagerAdapter, shipped
 * obfuscated as android.support.v4.view.ae). Only the members the app overrides are declared.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class ae {

	/**
	 * Number of pages.
	 */
	public abstract int a();

	/**
	 * Whether the page view belongs to the key that a(ViewGroup, int) returned.
	 */
	public abstract boolean a(View view, Object object);

	/**
	 * Removes the page at position from the container.
	 */
	public abstract void a(ViewGroup container, int position, Object object);

	/**
	 * Adds the page at position to the container and returns its key.
	 */
	public abstract Object a(ViewGroup container, int position);

	/**
	 * Position of a page key. The stand-in pager never asks for it.
	 */
	public abstract int a(Object object);
}
