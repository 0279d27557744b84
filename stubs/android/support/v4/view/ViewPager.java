/*
 * Stand-in for the support-v4 library's android.support.v4.view.ViewPager: a plain pager that shows
 * one page at a time, built through its PagerAdapter, reports page changes to its OnPageChangeListener,
 * takes the current item from code and flips one page on a horizontal swipe. It can be declared in
 * a layout, hence the (Context, AttributeSet) constructor.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewPager extends ViewGroup {

	/**
	 * The page listener (ViewPager.OnPageChangeListener). Only the members the app implements are
	 * declared.
	 */
	public interface OnPageChangeListener {

		/**
		 * A page became the current one.
		 */
		void onPageSelected(int position);

		/**
		 * The scroll state changed: 0 idle, 1 dragging.
		 */
		void onPageScrollStateChanged(int state);

		/**
		 * The pages moved: position is the page at the left edge, offset the fraction of it that is off
		 * screen, offsetPixels the same in pixels.
		 */
		void onPageScrolled(int position, float offset, int offsetPixels);
	}

	private PagerAdapter adapter;
	private OnPageChangeListener listener;
	private int currentItem;
	/**
	 * Key the adapter returned for the current page, null while no page is shown.
	 */
	private Object currentPage;

	private final int touchSlop;
	/**
	 * A drag longer than this flips the page on release.
	 */
	private final int swipeDistance;
	private float downX;
	private float downY;
	private boolean dragging;

	public ViewPager(Context context) {
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		swipeDistance = (int) (25 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Drops the old adapter's page and shows the first page of the new one.
	 */
	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null && currentPage != null) {
			this.adapter.destroyItem(this, currentItem, currentPage);
		}
		this.adapter = adapter;
		currentItem = 0;
		currentPage = null;
		if (adapter != null && adapter.getCount() > 0) {
			currentPage = adapter.instantiateItem(this, 0);
		}
		requestLayout();
		invalidate();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Shows page item (clamped to the adapter's pages) and reports it to the listener when it
	 * changes.
	 */
	public void setCurrentItem(int item) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		int count = adapter.getCount();
		if (item < 0) {
			item = 0;
		} else if (item >= count) {
			item = count - 1;
		}
		if (item == currentItem && currentPage != null) {
			return;
		}
		if (currentPage != null) {
			adapter.destroyItem(this, currentItem, currentPage);
		}
		currentItem = item;
		currentPage = adapter.instantiateItem(this, item);
		requestLayout();
		invalidate();
		if (listener != null) {
			listener.onPageSelected(item);
			listener.onPageScrolled(item, 0.0f, 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);

		int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
		int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
		int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(childWidthSpec, childHeightSpec);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			}
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			checkDragStart(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() <= 0) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			checkDragStart(ev);
			if (dragging) {
				dragBy(clampDrag(ev.getX() - downX));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				float dx = clampDrag(ev.getX() - downX);
				endDrag();
				if (dx <= -swipeDistance) {
					setCurrentItem(currentItem + 1);
				} else if (dx >= swipeDistance) {
					setCurrentItem(currentItem - 1);
				}
				if (listener != null) {
					listener.onPageScrollStateChanged(0);
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				endDrag();
				if (listener != null) {
					listener.onPageScrollStateChanged(0);
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Starts a drag once the finger has moved past the touch slop, mostly sideways.
	 */
	private void checkDragStart(MotionEvent ev) {
		if (dragging) {
			return;
		}
		float dx = Math.abs(ev.getX() - downX);
		float dy = Math.abs(ev.getY() - downY);
		if (dx > touchSlop && dx > dy) {
			dragging = true;
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			if (listener != null) {
				listener.onPageScrollStateChanged(1);
			}
		}
	}

	/**
	 * No drag past the first or the last page.
	 */
	private float clampDrag(float dx) {
		if (dx > 0 && currentItem == 0) {
			return 0;
		}
		if (dx < 0 && currentItem >= adapter.getCount() - 1) {
			return 0;
		}
		return dx;
	}

	/**
	 * Moves the shown page with the finger and reports the position as the real pager would.
	 */
	private void dragBy(float dx) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setTranslationX(dx);
		}
		if (listener != null) {
			int width = Math.max(1, getWidth());
			if (dx <= 0) {
				listener.onPageScrolled(currentItem, -dx / width, (int) -dx);
			} else {
				listener.onPageScrolled(currentItem - 1, 1.0f - dx / width, (int) (width - dx));
			}
		}
	}

	private void endDrag() {
		dragging = false;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setTranslationX(0);
		}
	}
}
