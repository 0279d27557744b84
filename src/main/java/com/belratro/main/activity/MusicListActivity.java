/*
 * Shows the songs of the category passed in the launching intent as a selectable list, and plays,
 * pauses or resumes a song when its row is tapped. Each onResume inflates the layout, sizes the
 * title bar, back button, list and bottom tile from dimension resources, registers a player
 * broadcast receiver and then binds the list. onPause unregisters that receiver, so registration
 * and removal pair up over each resume and pause. Taps drive the shared MusicPlayer held by App.
 */
package com.belratro.main.activity;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.main.adapter.MusicAdapter;
import com.belratro.main.player.MusicPlayer;
import com.belratro.main.service.DownloadService;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.Music;
import com.belratro.util.BitmapHelper;
import com.belratro.util.PreferencesUtil;

public class MusicListActivity extends BaseActivity implements OnItemClickListener{
	MusicListReceiver receiver;
	ListView listView;
	MusicAdapter adapter;
	/**
	 * If the category has no songs, no adapter and no item-click listener are set, so the list
	 * stays empty and onItemClick is never reached.
	 */
	void loadCategory() {
		Category c = getIntent().getParcelableExtra("Category");
		if (c.musics == null)	return;
		adapter = new MusicAdapter(handler, c, bitmapCache);
		adapter.setSelectable(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	/**
	 * A new receiver is created on each resume and replaces the field, which onPause then
	 * unregisters.
	 */
	protected void registerPlayerReceiver() {
		receiver = new MusicListReceiver(this);
		registerReceiver(receiver, new IntentFilter("com.belratro.main.player.PlayerService"));
	}
	protected void initViews() {
		Resources res = getResources();
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.music_list, null);
		contentLayout.addView(v);
		// title bar
		int width = (int)res.getDimension(R.dimen.title_bar_width);
		int height = (int)res.getDimension(R.dimen.title_bar_height);
		Drawable d = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, res, R.drawable.title_bar_bg, width, height);
		FrameLayout titleBar = (FrameLayout)findViewById(R.id.title_bar);
		BitmapHelper.setLayoutSize(titleBar, width, height);		
		titleBar.setBackgroundDrawable(d);
		// title icon
		width = (int)res.getDimension(R.dimen.title_bar_icon_width);
		height = (int)res.getDimension(R.dimen.title_bar_icon_height);
		Bitmap b = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.title_bar_tile, width, height);
		ImageView titleIcon = (ImageView)titleBar.findViewById(R.id.icon);
		BitmapHelper.setLayoutSize(titleIcon, width, height);	
		titleIcon.setImageBitmap(b);
		// back button
		width = (int)res.getDimension(R.dimen.btn_back_width);
		height = (int)res.getDimension(R.dimen.btn_back_height);
		// This drawable is not taken through the bitmap cache or scaled; only the button's view
		// size is set.
		d = res.getDrawable(R.layout.selector_title_btn_back);
		Button backBtn = (Button)titleBar.findViewById(R.id.back_btn);
		BitmapHelper.setLayoutSize(backBtn, width, height);	
		backBtn.setBackgroundDrawable(d);
		Button editBtn = (Button)titleBar.findViewById(R.id.edit_btn);
		// This list has no edit mode, so the shared title bar's edit button is hidden.
		editBtn.setVisibility(View.GONE);
		// music list
		width = (int)res.getDimension(R.dimen.list_width);
		float marginTop = res.getDimension(R.dimen.list_marginTop);
		listView = (ListView)findViewById(R.id.list);	
		BitmapHelper.setLayoutSize(listView, width, 0);
		BitmapHelper.setMargins(listView, 0, marginTop, 0, 0);
		// bottom tile
		width = (int)res.getDimension(R.dimen.bottom_tile_width);
		height = (int)res.getDimension(R.dimen.bottom_tile_height);
		b = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.bottom_tile, width, height);
		ImageView bottomIcon = (ImageView)findViewById(R.id.bottom_tile);
		BitmapHelper.setLayoutSize(bottomIcon, width, height);	
		bottomIcon.setImageBitmap(b);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int pos, long l) {
		// pos indexes the same song list the adapter was built from, so it selects the tapped
		// song.
		Category c = adapter.getCategory();
		Music m = (Music) c.musics.musics.get(pos);
		MusicPlayer player = App.getInstance().getPlayerService();
		try {
			Category playingCategory = player.getCategory();
			Music playingMusic = player.getMusic();
			// A new song starts when the player has nothing loaded, holds another category, or
			// holds another song id. For example, with song 12 of category 5 playing, tapping song
			// 12 in category 5 pauses it, while tapping song 13 queues the category's songs for
			// download and plays from that row.
			if (playingCategory == null || playingMusic == null 
					|| playingCategory.id != c.id || playingMusic.musicId != m.musicId) {
				DownloadService.addTasks(c.musics.musics);
				player.setPlaylist(c, pos);
				player.play(pos);
			} else {
				// the tapped song is the current one: toggle pause / resume
				if (player.isPlaying()) player.pause();
				else	player.resume();
			}
			PreferencesUtil.putInt("play_mode", PreferencesUtil.getInt("player_mode"));
		} catch (Exception e) {
		}
	}
	@Override
	protected void onPause() {
		// Unregistered before super.onPause so the receiver is removed before the activity leaves
		// the foreground.
		unregisterReceiver(receiver);		
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// initViews must run first because loadCategory uses the listView it finds.
		initViews();
		registerPlayerReceiver();	
		loadCategory();
	}
}
