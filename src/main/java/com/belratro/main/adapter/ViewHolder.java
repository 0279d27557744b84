/*
 * Holds the child views of one inflated tip row so that TipAdapter.getView can refill a recycled
 * row without repeating the findViewById lookups.
 */
package com.belratro.main.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder
{

	final TipAdapter adapter;

	LinearLayout container;
	FrameLayout thumbFrame;
	ImageView thumbnail;
	ImageView leftIcon;
	TextView titleView;
	TextView subtitleView;
	ImageView arrowIcon;
	ImageView rightIcon;
	
	ViewHolder(TipAdapter adapter)
	{

		this.adapter = adapter;
	}
}
