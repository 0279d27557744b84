/*
 * Stand-in for the support-v4 library's page listener (ViewPager.OnPageChangeListener, shipped
 * obfuscated as android.support.v4.view.bk). Only the members the app implements are declared.
 */
package android.support.v4.view;

public interface bk {

	/**
	 * A page became the current one.
	 */
	void a(int position);

	/**
	 * The scroll state changed: 0 idle, 1 dragging.
	 */
	void b(int state);

	/**
	 * The pages moved: position is the page at the left edge, offset the fraction of it that is off
	 * screen, offsetPixels the same in pixels.
	 */
	void a(int position, float offset, int offsetPixels);
}
