/*
 * Shows the user's saved songs for the category passed in the intent, with paging on scroll, an
 * edit mode for removing songs, and tap to play or pause. loadCategory binds the first songs;
 * reaching the end of the list launches a page request whose reply returns through onMessage as
 * what 203 and is appended. A removal reply arrives as what 205, with the song id in arg1; it
 * keeps the player in step, removes the row and relaunches the category list task. The loading
 * flag, shared by onScroll and onMessage, keeps one page request open at a time. onResume builds
 * the views, then attaches the receiver and list listeners, and then loads.
 */
package com.belratro.main.activity;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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
import com.belratro.main.service.TimerService;
import com.belratro.main.task.TaskLauncher;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.CategoryMusics;
import com.belratro.net.objects.Music;
import com.belratro.util.BitmapHelper;
import com.belratro.util.PreferencesUtil;
import com.belratro.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

public class MyMusicsActivity extends BaseActivity implements OnItemClickListener, OnScrollListener {
	MyMusicsReceiver receiver;
	Category category;
	ListView listView;
	MusicAdapter adapter;
	Button editButton;
	ImageView emptyView; 
	/**
	 * Holds the most recent page reply; its paginator.page decides which page is asked for next.
	 * It is null until the first reply arrives.
	 */
	CategoryMusics musics;
	/**
	 * Set true when a page request is sent and false when its 203 reply is handled; while it is
	 * true, onScroll sends nothing.
	 */
	boolean loading = false;
	void loadCategory() {
		category = getIntent().getParcelableExtra("Category");
		// With no songs no adapter is created, so adapter stays null and the page-reply handler
		// skips appending.
		if (category.musics != null) {
			emptyView.setVisibility(View.GONE);
			adapter = new MusicAdapter(handler, category, bitmapCache);
			adapter.setSelectable(false);
			listView.setAdapter(adapter);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onMessage(Message msg) {
		switch(msg.what) {
		case 201:
			if (msg.obj instanceof Boolean) {
				((Boolean) msg.obj).booleanValue();
			}
			break;
		// Page result. Songs are appended. Paging stops when the last page has arrived (for
		// example page 3 of totalPage 3) or when the result is not a CategoryMusics.
		case 203:
			if (msg.obj instanceof CategoryMusics) {
				musics = (CategoryMusics) msg.obj;
				// A category without songs has no adapter, and its list stays empty.
				if (musics.musics != null && adapter != null) {
					adapter.addMusics(musics.musics);
					adapter.notifyDataSetChanged();
				}
				if (musics.paginator.page == musics.paginator.totalPage) {
					listView.setOnScrollListener(null);
				}
			} else {
				listView.setOnScrollListener(null);
			}
			// Cleared on both branches so a later scroll can ask for the next page while the
			// scroll listener is still attached.
			loading = false;
			break;
		case 205:
			// Only a Boolean true counts as success; any other obj shows the failure toast. The
			// local musics list here hides the field of the same name.
			if ((msg.obj instanceof Boolean) && (Boolean)msg.obj == true) {
				MusicPlayer player = App.getInstance().getPlayerService();
				List<Music> musics = adapter.getMusics();
				for(Iterator<Music> iter = musics.iterator(); iter.hasNext();) {
					Music m = iter.next();
					if (msg.arg1 == m.musicId) {
						// keep the player in step with the removed song
						try {							
							Category playCategory = player.getCategory();
							Music playingMusic = player.getMusic();
							// The player is adjusted only when it is playing this category;
							// removing the current song stops playback.
							if (playCategory != null && playCategory.id == category.id) {
								if (playingMusic != null && playingMusic.musicId == m.musicId) {
									player.stop();
								} else {
									// pos is taken before iter.remove, so it is the index in the
									// list before removal. With index 4 playing and index 1
									// removed, the player's position becomes 3 and still points at
									// the same song; removing index 6 leaves it at 4.
									int pos = musics.indexOf(m);
									int playingPos = player.getCurrentIndex();
									if (pos < playingPos) {
										player.setPosition(playingPos - 1);
									}
								}
							}
						} catch(Exception e) {	}
						// Removal happens even if a player call threw, because that exception is
						// swallowed first.
						iter.remove();
						break;
					}
				}				
				// When the last song is gone, the list is hidden and the empty image shown instead
				// of refreshing the adapter.
				if (adapter.getCount() != 0) {
					adapter.notifyDataSetChanged();
				} else {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
				TaskLauncher.launchCategoryListTask(handler);
			} else {
				ToastUtil.showToast(this, "取消失败");
			}
			break;
		}
	}
	/**
	 * The label is set from the old value before the edit-mode flag flips, so true gives "编辑"
	 * and then false.
	 */
	void toggleEditMode() {
		// Without an adapter, which is the case for a category with no songs, the button does
		// nothing.
		if (adapter != null) {
			if (adapter.isEditing()) {
				editButton.setText("编辑");				
			} else {
				editButton.setText("完成");
			}
			adapter.setEditing(!adapter.isEditing());
			// Rows are redrawn so each shows the new edit state.
			adapter.notifyDataSetChanged();
		}
	}
	protected void registerPlayerReceiver() {
		receiver = new MyMusicsReceiver(this);
		registerReceiver(receiver, new IntentFilter("com.belratro.main.player.PlayerService"));
		// Set here after initViews has found listView; the scroll listener is attached again on
		// each resume, even if a final page removed it earlier.
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

	}
	protected void initViews() {
		Resources res = getResources();
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.my_music_list, null);
		contentLayout.addView(v);		
		// title bar
		int width = (int)res.getDimension(R.dimen.title_bar_width);
		int height = (int)res.getDimension(R.dimen.title_bar_height);
		Drawable d = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, res, R.drawable.title_bar_bg, width, height);
		FrameLayout titleBar = (FrameLayout)findViewById(R.id.title_bar);
		BitmapHelper.setLayoutSize(titleBar, width, height);		
		titleBar.setBackgroundDrawable(d);
		// title icon
		width = (int)res.getDimension(R.dimen.my_music_title_icon_width);
		height = (int)res.getDimension(R.dimen.my_music_title_icon_height);
		Bitmap b = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.my_music_title_icon, width, height);
		ImageView titleIcon = (ImageView)titleBar.findViewById(R.id.icon);
		BitmapHelper.setLayoutSize(titleIcon, width, height);	
		titleIcon.setImageBitmap(b);
		// back button
		width = (int)res.getDimension(R.dimen.btn_back_width);
		height = (int)res.getDimension(R.dimen.btn_back_height);
		d = res.getDrawable(R.layout.selector_title_btn_back);
		Button backBtn = (Button)titleBar.findViewById(R.id.back_btn);
		BitmapHelper.setLayoutSize(backBtn, width, height);	
		backBtn.setBackgroundDrawable(d);
		// edit button
		float textSize = res.getDimension(R.dimen.text_size_2);
		d = res.getDrawable(R.layout.selector_title_btn_right);
		editButton = (Button)titleBar.findViewById(R.id.edit_btn);
		editButton.setBackgroundDrawable(d);
		// The edit button takes the back button's size, still held in width and height.
		BitmapHelper.setLayoutSize(editButton, width, height);	
		BitmapHelper.setTextSizeScaled(editButton, textSize);
		editButton.setText("编辑");
		// empty icon
		width = (int)res.getDimension(R.dimen.my_music_empty_icon_width);
		height = (int)res.getDimension(R.dimen.my_music_empty_icon_height);
		float marginTop = res.getDimension(R.dimen.my_music_empty_icon_marginTop);
		b = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.my_music_empty_icon, width, height);
		// This image stands in for the list when the category has no songs or every song has been
		// removed.
		emptyView = (ImageView)findViewById(R.id.empty_text);
		emptyView.setImageBitmap(b);
		BitmapHelper.setLayoutSize(emptyView, width, height);
		BitmapHelper.setMargins(emptyView, 0, marginTop, 0, 0);
		// music list
		width = (int)res.getDimension(R.dimen.list_width);
		marginTop = res.getDimension(R.dimen.list_marginTop);
		listView = (ListView)findViewById(R.id.list);	
		BitmapHelper.setLayoutSize(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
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
		case R.id.edit_btn:
			toggleEditMode();
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int pos, long l) {
		Category c = adapter.getCategory();
		Music m = (Music) c.musics.musics.get(pos);
		// Set before any player call, so it holds even if a later call throws.
		TimerService.setOverlayShowing(true);
		MusicPlayer player = App.getInstance().getPlayerService();
		try {
			Category playingCategory = player.getCategory();
			Music playingMusic = player.getMusic();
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
			// Play mode 0 is stored only when the player calls succeed; an exception skips it.
			PreferencesUtil.putInt("play_mode", 0);
		} catch (Exception e) {
		}
	}
	@Override
	protected void onPause() {
		unregisterReceiver(receiver);		
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		initViews();
		registerPlayerReceiver();	
		loadCategory();
	}
	@Override
	public void onScroll(AbsListView view, int firstIndex, int visibleCount,
			int totalCount) {
		// fetch the next page once the end of the list is visible
		if (!loading) {			
			// True once the last row is visible, for example 12 + 8 == 20. It also holds when
			// every row fits on screen, as with 0 + 5 == 5.
			if (firstIndex + visibleCount == totalCount) {
				loading = true;
				// After a reply for page 3 the next request is for page 4; before any reply the
				// request is for page 2.
				int page = musics != null ? musics.paginator.page + 1 : 2;
				TaskLauncher.launchFavoritesPage(handler, page, 20);
			}
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}
}
