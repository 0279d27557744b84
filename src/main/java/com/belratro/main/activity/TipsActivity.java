/*
 * Shows tips in three tabs, each with its own list that is fetched once by a background task and
 * then reused. onResume drives the screen: BaseActivity finds the container, initViews builds the
 * views only when the container is empty, and setupContent fills in the date, attaches a fresh
 * adapter and calls updateTabs. updateTabs repaints the tabs and calls loadTips. loadTips either
 * fills the adapter from a cached list or starts a fetch, whose reply onMessage caches by type and
 * shows for the selected tab. Tapping a tip opens a detail screen that returns a result.
 */
package com.belratro.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.main.adapter.TipAdapter;
import com.belratro.main.task.TaskLauncher;
import com.belratro.net.download.ModelList;
import com.belratro.util.ActivityUtils;
import com.belratro.util.BitmapHelper;
import com.belratro.util.NumberFormatUtil;
import com.belratro.util.PreferencesUtil;

public class TipsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Rebuilt on every setupContent call, so it always belongs to the current resume; onItemClick
	 * reads the tips on display back from it.
	 */
	TipAdapter tipsAdapter;

	ListView tipsList;

	TextView dateView;

	Button typeButton1;

	Button typeButton2;

	Button typeButton3;

	/**
	 * Request code for the tip detail screen. onActivityResult matches it with the literal 1000,
	 * so the two must change together.
	 */
	final int requestCode = 1000;

	/**
	 * Caches for types 1, 2 and 3. They are set only by message 206 replies and stay null until
	 * that tab's fetch returns. They outlive pauses, so coming back to the screen shows cached
	 * tips without a new fetch.
	 */
	ModelList firstTips;

	ModelList secondTips;

	ModelList thirdTips;

	/**
	 * The selected tab type, from 1 to 3, set by onClick before updateTabs runs. It starts at 1,
	 * so the first tab is selected on first display.
	 */
	int selectedType = 1;

	/**
	 * Gives the selected tab its selected background and text colour and the other two their
	 * normal ones, then loads that tab's tips. The backgrounds are scaled to the tab dimensions
	 * and taken through bitmapCache, which BaseActivity.onPause passes to recycleBitmaps on a
	 * clearing pause. With selectedType 2, tabs 1 and 3 get their normal images and tab 2 its
	 * selected one.
	 */
	void updateTabs() {
		Resources resources = getResources();

		int width = (int) resources.getDimension(R.dimen.layout_width_tab);
		int height = (int) resources.getDimension(R.dimen.layout_height_tab);

		Drawable backgroundDrawable0;
		int textColor0;
		if (selectedType == 1) {
			backgroundDrawable0 = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.bg_tips_tab_1_selected, width, height);
			textColor0 = resources.getColor(R.color.tips_tab_text_color_selected);
		} else {
			backgroundDrawable0 = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.bg_tips_tab_1_normal, width, height);
			textColor0 = resources.getColor(R.color.tips_tab_text_color_normal);
		}

		typeButton1.setBackgroundDrawable(backgroundDrawable0);
		typeButton1.setTextColor(textColor0);

		Drawable backgroundDrawable1;
		int textColor1;
		if (selectedType == 2) {
			backgroundDrawable1 = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.bg_tips_tab_2_selected, width, height);
			textColor1 = resources.getColor(R.color.tips_tab_text_color_selected);
		} else {
			backgroundDrawable1 = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.bg_tips_tab_2_normal, width, height);
			textColor1 = resources.getColor(R.color.tips_tab_text_color_normal);
		}

		typeButton2.setBackgroundDrawable(backgroundDrawable1);
		typeButton2.setTextColor(textColor1);

		Drawable backgroundDrawable2;
		int textColor2;
		if (selectedType == 3) {
			backgroundDrawable2 = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.bg_tips_tab_3_selected, width, height);
			textColor2 = resources.getColor(R.color.tips_tab_text_color_selected);
		} else {
			backgroundDrawable2 = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.bg_tips_tab_3_normal, width, height);
			textColor2 = resources.getColor(R.color.tips_tab_text_color_normal);
		}

		typeButton3.setBackgroundDrawable(backgroundDrawable2);
		typeButton3.setTextColor(textColor2);

		// Runs after repainting so the list matches the highlighted tab.
		loadTips(selectedType);
	}

	/**
	 * Shows the cached list for type when one exists, replacing the adapter's contents. Otherwise
	 * it starts a background fetch and leaves the list as it is until the reply comes. A type
	 * outside 1 to 3 has no cache slot, so it always starts a fetch. Calling again before a reply
	 * arrives starts another fetch, since only onMessage fills the cache.
	 */
	void loadTips(int type) {
		ModelList tips = null;

		switch(type) {
		case 1:
			tips = firstTips;
			break;
		case 2:
			tips = secondTips;
			break;
		case 3:
			tips = thirdTips;
			break;
		default:
			break;
		}

		// Null means this type has not arrived yet; the reply comes back through handler as
		// message 206 with the type in arg1.
		if (tips == null) {
			TaskLauncher.launchTipsList(handler, type);
		} else {
			// Clearing first makes a tab switch replace the previous tab's tips instead of adding
			// to them.
			tipsAdapter.clear();
			tipsAdapter.addTips(tips);
			tipsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onMessage(Message msg) {
		switch (msg.what) {
		// tips of one type were loaded
		case 206:
			if (msg.obj instanceof ModelList) {
				switch (msg.arg1) {
				case 1:
					firstTips = (ModelList) msg.obj;
					break;
				case 2:
					secondTips = (ModelList) msg.obj;
					break;
				case 3:
					thirdTips = (ModelList) msg.obj;
					break;
				default:
					break;
				}

				// The list is cached above; the selected tab is shown, so a late reply for a tab
				// left meanwhile does not replace it.
				loadTips(selectedType);
			}

			break;
		}
	}

	/**
	 * Needs initViews to have run, since it uses dateView and tipsList. The stored month is
	 * zero-based, so month 0 and day 5 come out as 01 and 05, padNumber widening each to two
	 * digits.
	 */
	protected void setupContent() {
		int year = PreferencesUtil.getInt("year");
		int month = PreferencesUtil.getInt("month");
		int day = PreferencesUtil.getInt("dayofmonth");

		dateView.setText(getString(R.string.dairy_format_date,
				String.valueOf(year),
				NumberFormatUtil.padNumber((month + 1), 2),
				NumberFormatUtil.padNumber(day, 2)));

		// A new adapter on each resume, bound to the current handler and bitmapCache; updateTabs
		// below refills it from the cached lists.
		tipsAdapter = new TipAdapter(handler, bitmapCache);

		tipsList.setAdapter(tipsAdapter);
		tipsList.setOnItemClickListener(this);

		updateTabs();
	}

	protected void initViews() {
		// Builds the screen only when the container is empty, which happens on the first resume or
		// after BaseActivity.onPause removed all views. When the views survive a pause, the fields
		// set here keep pointing at them.
		if (contentLayout.getChildCount() <= 0) {

			Resources resources = getResources();

			View view = getLayoutInflater().inflate(R.layout.activity_tips, null);

			contentLayout.addView(view);

			int layoutWidth = (int) resources.getDimension(R.dimen.layout_width_main);
			int layoutHeight = (int) resources.getDimension(R.dimen.layout_height_main);
			Drawable backgroundDrawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.bg_main, layoutWidth, layoutHeight);
			// Looked up on the activity after addView, so the inflated content has to be attached
			// first.
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout_content);
			BitmapHelper.setLayoutSize(frameLayout, layoutWidth, layoutHeight);
			frameLayout.setBackgroundDrawable(backgroundDrawable);

			int logoWidth = (int) resources.getDimension(R.dimen.layout_width_main_logo);
			int logoHeight = (int) resources.getDimension(R.dimen.layout_height_main_logo);
			Bitmap logoBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, R.drawable.logo,
					logoWidth, logoHeight);
			ImageView logoView = (ImageView) frameLayout.findViewById(R.id.logo_main);
			BitmapHelper.setLayoutSize(logoView, logoWidth, logoHeight);
			logoView.setImageBitmap(logoBitmap);

			int typeButtonWidth = (int) resources.getDimension(R.dimen.layout_width_main_type);
			int typeButtonHeight = (int) resources.getDimension(R.dimen.layout_height_main_type);
			Drawable typeButtonBackground = resources.getDrawable(R.layout.bg_goback);
			Button typeButton = (Button) frameLayout.findViewById(R.id.btn_type);
			BitmapHelper.setLayoutSize(typeButton, typeButtonWidth, typeButtonHeight);
			typeButton.setBackgroundDrawable(typeButtonBackground);

			Button myMusicButton = (Button) frameLayout.findViewById(R.id.btn_my_music);
			// This screen hides the shared header's my-music button.
			myMusicButton.setVisibility(View.GONE);

			// 状态栏
			int statusIcon1Width = (int) resources.getDimension(R.dimen.layout_width_status_icon_1);
			int statusIcon1Height = (int) resources.getDimension(R.dimen.layout_height_status_icon_1);
			Bitmap statusBitmap1 = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources,
					R.drawable.tips, statusIcon1Width, statusIcon1Height);
			ImageView statusIcon1 = (ImageView) findViewById(R.id.status_icon_1);
			BitmapHelper.setLayoutSize(statusIcon1, statusIcon1Width, statusIcon1Height);
			statusIcon1.setImageBitmap(statusBitmap1);

			int statusIcon2Width = (int) resources.getDimension(R.dimen.layout_width_status_icon_2);
			int statusIcon2Height = (int) resources.getDimension(R.dimen.layout_height_status_icon_2);
			Bitmap statusBitmap2 = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources,
					R.drawable.icon_tip_notice, statusIcon2Width, statusIcon2Height);
			ImageView statusIcon2 = (ImageView) findViewById(R.id.status_icon_2);
			BitmapHelper.setLayoutSize(statusIcon2, statusIcon2Width, statusIcon2Height);
			statusIcon2.setImageBitmap(statusBitmap2);

			int statusWidth = (int) resources.getDimension(R.dimen.layout_width_status);
			int statusHeight = (int) resources.getDimension(R.dimen.layout_height_status);
			Drawable statusBackground = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.status_bg, statusWidth, statusHeight);
			LinearLayout titleLayout = (LinearLayout) findViewById(R.id.layout_status);
			BitmapHelper.setLayoutSize(titleLayout, statusWidth, statusHeight);
			titleLayout.setBackgroundDrawable(statusBackground);

			// 状态文字
			float statusMarginLeft = resources.getDimension(R.dimen.layout_status_margin_left);
			float statusMarginTop = resources.getDimension(R.dimen.layout_status_margin_top);
			float statusTextSize = resources.getDimension(R.dimen.text_size_status);
			TextView statusText = (TextView) findViewById(R.id.status_text);
			BitmapHelper.setTextSizeScaled(statusText, statusTextSize);
			BitmapHelper.setMargins(statusText, statusMarginLeft, statusMarginTop, 0, 0);

			float dateMarginLeft = resources.getDimension(R.dimen.layout_date_margin_left);
			float dateMarginTop = resources.getDimension(R.dimen.layout_date_margin_top);
			float dateTextSize = resources.getDimension(R.dimen.text_size_date);
			dateView = (TextView) findViewById(R.id.text_date);
			BitmapHelper.setTextSizeScaled(dateView, dateTextSize);
			BitmapHelper.setMargins(dateView, dateMarginLeft, dateMarginTop, 0, 0);

			int tabLayoutWidth = (int) resources.getDimension(R.dimen.layout_width_tab_parent);
			int tabLayoutHeight = (int) resources.getDimension(R.dimen.layout_height_tab_parent);
			Drawable tabBackgroundDrawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.bg_tips_tabs, tabLayoutWidth, tabLayoutHeight);
			LinearLayout tabParent = (LinearLayout) findViewById(R.id.layout_tab);
			BitmapHelper.setLayoutSize(tabParent, tabLayoutWidth, 0);
			tabParent.setBackgroundDrawable(tabBackgroundDrawable);

			int tabWidth = (int) resources.getDimension(R.dimen.layout_width_tab);
			int tabHeight = (int) resources.getDimension(R.dimen.layout_height_tab);
			float tabMarginTop = resources.getDimension(R.dimen.layout_tab_margin_top);
			float tabTextSize = resources.getDimension(R.dimen.text_size_tab);

			// All three tabs get the same size, top margin and text size; updateTabs sets their
			// backgrounds and colours later.
			typeButton1 = (Button) findViewById(R.id.tab_1);
			BitmapHelper.setLayoutSize(typeButton1, tabWidth, tabHeight);
			BitmapHelper.setMargins(typeButton1, 0, tabMarginTop, 0, 0);
			BitmapHelper.setTextSizeScaled(typeButton1, tabTextSize);

			typeButton2 = (Button) findViewById(R.id.tab_2);
			BitmapHelper.setLayoutSize(typeButton2, tabWidth, tabHeight);
			BitmapHelper.setMargins(typeButton2, 0, tabMarginTop, 0, 0);
			BitmapHelper.setTextSizeScaled(typeButton2, tabTextSize);

			typeButton3 = (Button) findViewById(R.id.tab_3);
			BitmapHelper.setLayoutSize(typeButton3, tabWidth, tabHeight);
			BitmapHelper.setMargins(typeButton3, 0, tabMarginTop, 0, 0);
			BitmapHelper.setTextSizeScaled(typeButton3, tabTextSize);

			tipsList = (ListView) findViewById(R.id.list_tips);

			int listIconWidth = (int) resources.getDimension(R.dimen.layout_width_list_icon);
			int listIconHeight = (int) resources.getDimension(R.dimen.layout_height_list_icon);
			Bitmap listIconBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources,
					R.drawable.icon_tips_title, listIconWidth, listIconHeight);
			ImageView listIcon = (ImageView) findViewById(R.id.icon_list_title);
			BitmapHelper.setLayoutSize(listIcon, listIconWidth, listIconHeight);
			listIcon.setImageBitmap(listIconBitmap);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply from the detail screen carrying Finish true closes this screen.
		// Any other result, including Finish false, reaches the default case.
		switch (requestCode) {
		case 1000:
			if (Activity.RESULT_OK == resultCode) {
				boolean quit = data.getBooleanExtra("Finish", false);
				if (quit) {
					finish();
					break;
				}
			}
			// otherwise fall through to the default handling
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The tab buttons change selectedType and repaint, and btn_type closes the screen. Clicks
		// on any other view do nothing here.
		switch (v.getId()) {
		case R.id.tab_1:
			selectedType = 1;
			updateTabs();
			break;
		case R.id.tab_2:
			selectedType = 2;
			updateTabs();
			break;
		case R.id.tab_3:
			selectedType = 3;
			updateTabs();
			break;
		case R.id.btn_type:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Gives the detail screen every tip now in the adapter, plus the tapped position and the
		// tab type.
		Bundle data = new Bundle();

		data.putParcelableArrayList("Tips", tipsAdapter.getTips());
		data.putInt("Position", position);
		data.putInt("Type", selectedType);

		// Keeps the views and cached bitmaps through the pause caused by opening the detail
		// screen. BaseActivity.onResume sets the flag back to true on return.
		clearOnPause = false;

		ActivityUtils.startForResult(this, TipInfoActivity.class, data, requestCode);
	}

	@Override
	protected void onResume() {
		// The order matters. super.onResume sets contentLayout, which initViews reads, and
		// initViews sets the views that setupContent uses.
		super.onResume();
		initViews();
		setupContent();
	}
}
