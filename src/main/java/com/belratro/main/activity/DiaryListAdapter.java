package com.belratro.main.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.database.entity.Diary;
import com.belratro.main.R;
import com.belratro.util.BitmapHelper;
import com.belratro.util.DateUtils;
import com.belratro.util.StringUtil;

/**
 * List of the diaries for the chosen day, using the usual view-holder recycling through setTag.
 */
class DiaryListAdapter extends BaseAdapter {
	final DiaryCalendarActivity activity;
	
	DiaryListAdapter(DiaryCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.diaries.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.diaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Resources resources = activity.getResources();
		Diary diaryInfo = (Diary) activity.diaries.get(position);
		DiaryItemHolder diary;
		// Sizes, margins and icon bitmaps are set only when a row is first inflated. Recycled rows
		// keep them.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.diary_list_item_layout, null);
			diary = new DiaryItemHolder(activity);
			int containerWidth = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_item_container_width);
			int containerHeight = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_item_container_height);
			diary.container = (LinearLayout) convertView.findViewById(R.id.bg_container);
			BitmapHelper.setLayoutSize(diary.container, containerWidth, containerHeight);
			float titleMargin = resources.getDimension(R.dimen.diary_calendar_diary_item_list_title_margin);
			float titleMarginT = resources.getDimension(R.dimen.diary_calendar_diary_item_list_title_top_margin);
			diary.titleView = (TextView) convertView.findViewById(R.id.diary_title_view);
			BitmapHelper.setMargins(diary.titleView, titleMargin, 0, titleMargin, 0);
			BitmapHelper.setTextSizeScaled(diary.titleView, titleMarginT);
			int audioIconWidth = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_audio_icon_width);
			int audioIconHeight = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_audio_icon_height);
			Bitmap audioImage = BitmapHelper.getCachedScaledResourceBitmap(activity.bitmapCache, resources, R.drawable.record_of_diary_icon,
					audioIconWidth, audioIconHeight);
			diary.audioIcon = (ImageView) convertView.findViewById(R.id.audio_icon);
			diary.audioIcon.setImageBitmap(audioImage);
			BitmapHelper.setLayoutSize(diary.audioIcon, audioIconWidth, audioIconHeight);
			// The video icon reuses the audio icon's width and height.
			Bitmap videoImage = BitmapHelper.getCachedScaledResourceBitmap(activity.bitmapCache, resources, R.drawable.video_icon,
					audioIconWidth, audioIconHeight);
			diary.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
			diary.videoIcon.setImageBitmap(videoImage);
			BitmapHelper.setLayoutSize(diary.videoIcon, audioIconWidth, audioIconHeight);
			float timeLabelSize = resources.getDimension(R.dimen.diary_calendar_diary_item_list_time_label_size);
			diary.timeView = (TextView) convertView.findViewById(R.id.diary_time_view);
			BitmapHelper.setTextSizeScaled(diary.timeView, timeLabelSize);
			int lockIconWidth = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_lock_icon_width);
			int lockIconHeight = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_lock_icon_height);
			float lockMargin = resources.getDimension(R.dimen.diary_calendar_diary_item_list_lock_icon_margin);
			Bitmap lockImage = BitmapHelper.getCachedScaledResourceBitmap(activity.bitmapCache, resources, R.drawable.diary_lock_icon,
					lockIconWidth, lockIconHeight);
			diary.lockIcon = (ImageView) convertView.findViewById(R.id.lock_icon);
			BitmapHelper.setLayoutSize(diary.lockIcon, lockIconWidth, lockIconHeight);
			BitmapHelper.setMargins(diary.lockIcon, lockMargin, 0, lockMargin, 0);
			diary.lockIcon.setImageBitmap(lockImage);
			int markIconWidth = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_mark_icon_width);
			int markIconHeight = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_mark_icon_height);
			Bitmap markImage = BitmapHelper.getCachedScaledResourceBitmap(activity.bitmapCache, resources, R.drawable.flag_icon,
					markIconWidth, markIconHeight);
			diary.flagIcon = (ImageView) convertView.findViewById(R.id.flag_icon);
			BitmapHelper.setLayoutSize(diary.flagIcon, markIconWidth, markIconHeight);
			diary.flagIcon.setImageBitmap(markImage);
			convertView.setTag(diary);
		} else {
			diary = (DiaryItemHolder) convertView.getTag();
		}

		diary.titleView.setText(diaryInfo.title);
		// 24-hour time, for example 14:05.
		diary.timeView.setText(DateUtils.formatDate(diaryInfo.addDate, "HH:mm"));

		// Recycled rows keep their old visibility, so both branches must set it. The icon is shown
		// only when both the local file and the server url are non-empty.
		if (!StringUtil.isEmpty(diaryInfo.recordUri)
				&& !StringUtil.isEmpty(diaryInfo.recordUrl)) {
			diary.audioIcon.setVisibility(View.VISIBLE);
		} else {
			diary.audioIcon.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(diaryInfo.imageUri)
				&& !StringUtil.isEmpty(diaryInfo.imageUrl)) {
			diary.videoIcon.setVisibility(View.VISIBLE);
		} else {
			diary.videoIcon.setVisibility(View.GONE);
		}

		return convertView;
	}
}
