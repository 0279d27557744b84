/*
 * Renders one row of a music list. initViews inflates the row layout, adds it to this FrameLayout,
 * and sizes the texts and the two icons from dimension resources. bindMusic fills the texts from a
 * Music object, and setPlayState chooses which trailing element is visible. setBackground or
 * setSelectBackground paints the row background and the play icon. Clicking the delete button
 * starts a favorite-removal task for the bound music's id, passing the handler given to the
 * constructor. All images come through the shared bitmap cache map.
 */
package com.belratro.main.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.main.task.TaskLauncher;
import com.belratro.net.objects.Music;
import com.belratro.util.BitmapHelper;
import com.belratro.util.NumberFormatUtil;

import java.util.Map;

public class MusicItemView extends FrameLayout implements View.OnClickListener {

	/**
	 * Handed to TaskLauncher when delete is tapped; this class posts nothing to it itself.
	 */
	Handler handler;
	View contentView;
	
	TextView indexText;
	TextView titleText;
	TextView artistText;
	TextView durationText;
	
	ImageView deleteButton;
	ImageView playIcon;
	
	Music music;
	/**
	 * Shared map passed to every BitmapHelper cached lookup in this row.
	 */
	Map bitmapCache;
	
	public MusicItemView(Context context, Handler handler, Map cache) {
		super(context);
		
		this.handler = handler;
		this.bitmapCache = cache;
		initViews();
	}

	void initViews() {
		Resources resources = getResources();
		
		// Inflated with a null parent and then added to this FrameLayout, so the layout root's own
		// layout attributes are not applied here.
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_music_item, null);
		addView(contentView);
		
		int width = (int)resources.getDimension(R.dimen.layout_music_txt_num_width);
		int height = (int)resources.getDimension(R.dimen.layout_music_txt_num_height);
		float margin = resources.getDimension(R.dimen.layout_music_txt_num_left_margin);
		float textSize = resources.getDimension(R.dimen.layout_music_txt_num_textsize);
		indexText = (TextView)contentView.findViewById(R.id.text_music_index);
		BitmapHelper.setLayoutSize(indexText, width, height);
		BitmapHelper.setTextSizeScaled(indexText, textSize);
		// The index text gets the same margin on its left and right.
		BitmapHelper.setMargins(indexText, margin, 0.0f, margin, 0.0f);
		
		textSize = resources.getDimension(R.dimen.layout_music_txt_textsize);
		titleText = (TextView)contentView.findViewById(R.id.text_music_title);
		BitmapHelper.setTextSizeScaled(titleText, textSize);
		
		artistText = (TextView)contentView.findViewById(R.id.text_music_artist);
		BitmapHelper.setTextSizeScaled(artistText, textSize);
		
		// The duration text and the play icon share this right margin, so whichever of them is
		// shown sits at the same inset.
		float bitmapMarginRight = resources.getDimension(R.dimen.layout_music_txt_duration_right_margin);
		durationText = (TextView)contentView.findViewById(R.id.text_time);
		BitmapHelper.setMargins(durationText, 0.0f, 0.0f, bitmapMarginRight, 0.0f);
		BitmapHelper.setTextSizeScaled(durationText, textSize);
		
		width = (int)resources.getDimension(R.dimen.activity_my_musics_img_play_width);
		height = (int)resources.getDimension(R.dimen.activity_my_musics_img_play_height);
		playIcon = (ImageView)contentView.findViewById(R.id.playing_flag_view);
		BitmapHelper.setLayoutSize(playIcon, width, height);
		BitmapHelper.setMargins(playIcon, 0.0f, 0.0f, bitmapMarginRight, 0.0f);
		
		width = (int)resources.getDimension(R.dimen.activity_my_musics_img_del_width);
		height = (int)resources.getDimension(R.dimen.activity_my_musics_img_del_height);
		// initViews gives only the delete button its image; the play icon's bitmap is set by
		// setBackground and setSelectBackground.
		Bitmap bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, R.drawable.activity_musics_img_del, width, height);
		// The delete button is looked up by the id button_music_play, and onClick matches that
		// same id.
		deleteButton = (ImageView)contentView.findViewById(R.id.button_music_play);
		deleteButton.setImageBitmap(bitmap);
		BitmapHelper.setLayoutSize(deleteButton, width, height);
	}
	
	/**
	 * index is zero-based and shown one-based: index 0 displays 1. The Music is kept for onClick,
	 * so bindMusic must run before the delete button can be tapped.
	 */
	public void bindMusic(int index, Music m) {
		music = m;
		indexText.setText(String.valueOf(index + 1));
		titleText.setText(m.name);
		artistText.setText(m.artist);
		durationText.setText(NumberFormatUtil.formatTime(m.duration));
	}
	
	/**
	 * When selectable is true, only the duration shows. Otherwise editing shows the delete button and
	 * its absence shows playIcon. The listener is attached only while the button is visible.
	 */
	public void setPlayState(boolean selectable, boolean editing) {
		if (selectable) {
			durationText.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			deleteButton.setOnClickListener(null);
		} else {
			durationText.setVisibility(View.GONE);
			
			if (editing) {
				playIcon.setVisibility(View.GONE);
				deleteButton.setVisibility(View.VISIBLE);
				deleteButton.setOnClickListener(this);
			} else {
				playIcon.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.GONE);
				deleteButton.setOnClickListener(null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_music_play:
			TaskLauncher.launchFavoriteRemove(handler, music.musicId);
			break;
		default:
			break;
		}
	}
	
	/**
	 * position 1 selects the top-row background, and every other value, including 0, gets the
	 * center background. Each call also sets the play icon to the play image.
	 */
	public void setBackground(int position) {
		Resources resources = getResources();
		Drawable drawable;
		int width;
		int height;
		
		switch (position) {
		case 1:
			width = (int)resources.getDimension(R.dimen.layout_music_item_top_width);
			height = (int)resources.getDimension(R.dimen.layout_music_item_top_height);
			drawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.activity_music_list_top_bg, width, height);
			break;
		
		default:
			width = (int)resources.getDimension(R.dimen.layout_music_item_center_width);
			height = (int)resources.getDimension(R.dimen.layout_music_item_center_height);
			drawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.activity_music_list_center_bg, width, height);
			break;
		}
		
		contentView.setBackgroundDrawable(drawable);
		
		width = (int)resources.getDimension(R.dimen.activity_my_musics_img_play_width);
		height = (int)resources.getDimension(R.dimen.activity_my_musics_img_play_height);
		Bitmap bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources,
				R.drawable.activity_musics_img_play, width, height);
		playIcon.setImageBitmap(bitmap);
	}
	
	/**
	 * Works like setBackground but uses the _d backgrounds and the pause image; calling
	 * setBackground afterwards restores both.
	 */
	public void setSelectBackground(int position) {
		Resources resources = getResources();
		Drawable drawable;
		int width;
		int height;
		
		switch (position) {
		case 1:
			width = (int)resources.getDimension(R.dimen.layout_music_item_top_width);
			height = (int)resources.getDimension(R.dimen.layout_music_item_top_height);
			drawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.activity_music_list_top_bg_d, width, height);
			break;
		default:
			width = (int)resources.getDimension(R.dimen.layout_music_item_center_width);
			height = (int)resources.getDimension(R.dimen.layout_music_item_center_height);
			drawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources,
					R.drawable.activity_music_list_center_bg_d, width, height);
			break;
		}
		
		contentView.setBackgroundDrawable(drawable);
		
		width = (int)resources.getDimension(R.dimen.activity_my_musics_img_play_width);
		height = (int)resources.getDimension(R.dimen.activity_my_musics_img_play_height);
		Bitmap bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources,
				R.drawable.activity_musics_img_pause, width, height);
		playIcon.setImageBitmap(bitmap);
	}
}
