/*
 * Adapter for the list of diary entries, backed by the activity's diaries list. getView follows
 * the view-holder pattern: a new row is inflated, sized from dimension resources and given its
 * icon bitmaps once, with its DiaryItemHolder stored as the row's tag, while a recycled row just
 * fetches that holder. Every call then sets the row's title, its time of day taken from addDate
 * and the visibility of the audio and video icons.
 */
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
		// Each element of diaries must be a Diary; anything else fails this cast.
		Diary diary = (Diary) activity.diaries.get(position);
		DiaryItemHolder holder;
		// A null convertView means no row is available for reuse, so the full row is built, sized
		// and tagged below.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.diary_list_item_layout, null);
			holder = new DiaryItemHolder(activity);
			int containerWidth = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_item_container_width);
			int containerHeight = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_item_container_height);
			holder.container = (LinearLayout) convertView.findViewById(R.id.bg_container);
			BitmapHelper.setLayoutSize(holder.container, containerWidth, containerHeight);
			float titleMargin = resources.getDimension(R.dimen.diary_calendar_diary_item_list_title_margin);
			float titleTopMargin = resources.getDimension(R.dimen.diary_calendar_diary_item_list_title_top_margin);
			holder.titleView = (TextView) convertView.findViewById(R.id.diary_title_view);
			BitmapHelper.setMargins(holder.titleView, titleMargin, 0, titleMargin, 0);
			BitmapHelper.setTextSizeScaled(holder.titleView, titleTopMargin);
			int audioIconWidth = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_audio_icon_width);
			int audioIconHeight = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_audio_icon_height);
			// Icon bitmaps are looked up through the activity's bitmapCache at the target size
			// instead of being decoded from resources here.
			Bitmap audioImage = BitmapHelper.getCachedScaledResourceBitmap(activity.bitmapCache, resources, R.drawable.record_of_diary_icon,
					audioIconWidth, audioIconHeight);
			holder.audioIcon = (ImageView) convertView.findViewById(R.id.audio_icon);
			holder.audioIcon.setImageBitmap(audioImage);
			BitmapHelper.setLayoutSize(holder.audioIcon, audioIconWidth, audioIconHeight);
			// The video icon reuses the audio icon's width and height, so the two badges always
			// match in size.
			Bitmap videoImage = BitmapHelper.getCachedScaledResourceBitmap(activity.bitmapCache, resources, R.drawable.video_icon,
					audioIconWidth, audioIconHeight);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
			holder.videoIcon.setImageBitmap(videoImage);
			BitmapHelper.setLayoutSize(holder.videoIcon, audioIconWidth, audioIconHeight);
			float timeLabelSize = resources.getDimension(R.dimen.diary_calendar_diary_item_list_time_label_size);
			holder.timeView = (TextView) convertView.findViewById(R.id.diary_time_view);
			BitmapHelper.setTextSizeScaled(holder.timeView, timeLabelSize);
			int lockIconWidth = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_lock_icon_width);
			int lockIconHeight = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_lock_icon_height);
			float lockMargin = resources.getDimension(R.dimen.diary_calendar_diary_item_list_lock_icon_margin);
			Bitmap lockImage = BitmapHelper.getCachedScaledResourceBitmap(activity.bitmapCache, resources, R.drawable.diary_lock_icon,
					lockIconWidth, lockIconHeight);
			holder.lockIcon = (ImageView) convertView.findViewById(R.id.lock_icon);
			BitmapHelper.setLayoutSize(holder.lockIcon, lockIconWidth, lockIconHeight);
			BitmapHelper.setMargins(holder.lockIcon, lockMargin, 0, lockMargin, 0);
			// The lock and flag icons get their images here but no per-row visibility change, so
			// every row keeps the layout's visibility for them.
			holder.lockIcon.setImageBitmap(lockImage);
			int markIconWidth = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_mark_icon_width);
			int markIconHeight = (int) resources.getDimension(R.dimen.diary_calendar_diary_item_list_mark_icon_height);
			Bitmap markImage = BitmapHelper.getCachedScaledResourceBitmap(activity.bitmapCache, resources, R.drawable.flag_icon,
					markIconWidth, markIconHeight);
			holder.flagIcon = (ImageView) convertView.findViewById(R.id.flag_icon);
			BitmapHelper.setLayoutSize(holder.flagIcon, markIconWidth, markIconHeight);
			holder.flagIcon.setImageBitmap(markImage);
			// Tagging the holder is what lets the else branch skip inflation and every
			// findViewById call on reused rows.
			convertView.setTag(holder);
		} else {
			// convertView is expected to come from this adapter, so its tag is the DiaryItemHolder
			// set above.
			holder = (DiaryItemHolder) convertView.getTag();
		}

		holder.titleView.setText(diary.title);
		// The pattern keeps only hours and minutes on a 24-hour clock, so an entry added at 2:05
		// pm shows as 14:05.
		holder.timeView.setText(DateUtils.formatDate(diary.addDate, "HH:mm"));

		// Recycled rows keep their old visibility, so both branches must set it. The icon is shown
		// only when both the local file and the server url are non-empty.
		if (!StringUtil.isEmpty(diary.recordUri)
				&& !StringUtil.isEmpty(diary.recordUrl)) {
			holder.audioIcon.setVisibility(View.VISIBLE);
		} else {
			holder.audioIcon.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(diary.imageUri)
				&& !StringUtil.isEmpty(diary.imageUrl)) {
			holder.videoIcon.setVisibility(View.VISIBLE);
		} else {
			holder.videoIcon.setVisibility(View.GONE);
		}

		return convertView;
	}
}
