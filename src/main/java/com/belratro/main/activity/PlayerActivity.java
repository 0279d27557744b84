/*
 * Shows one album (a Category) on a player screen and drives the shared MusicPlayer service from
 * it. On each resume, the views are built once and a player broadcast receiver is registered. Then
 * the saved repeat mode is restored, the album is read from the launching Intent, and refreshUi
 * syncs the title, artist, favorite state and total time with the service. Button clicks either
 * control the service (resume, pause, skip, or start the album at a chosen position) or launch
 * favorite tasks, whose results come back through onMessage on the shared handler. The same
 * handler runs the progress task and hides the song tip a minute after it is shown.
 */
package com.belratro.main.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.main.player.MusicPlayer;
import com.belratro.main.service.DownloadService;
import com.belratro.main.service.TimerService;
import com.belratro.main.task.TaskLauncher;
import com.belratro.net.download.ModelList;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.Music;
import com.belratro.util.ActivityUtils;
import com.belratro.util.BitmapHelper;
import com.belratro.util.BitmapLoader;
import com.belratro.util.ImageDownloader;
import com.belratro.util.NumberFormatUtil;
import com.belratro.util.PreferencesUtil;
import com.belratro.util.StringUtil;
import com.belratro.util.ToastUtil;

/**
 * <p>Summary: 音乐播放</p>
 */
public class PlayerActivity extends BaseActivity
{	
	/**
	 * 播放（暂停）
	 */
	ImageView playButton;
	
	/**
	 * 暂停（播放）
	 */
	ImageView pauseButton;
	
	/**
	 * 加入收藏
	 */
	ImageView addFavoriteButton;
	
	/**
	 * 删除收藏
	 */
	ImageView removeFavoriteButton;
	
	/**
	 * 单曲循环
	 */
	ImageView repeatSingleButton;
	
	/**
	 * 列表循环
	 */
	ImageView repeatListButton;
	
	/**
	 * 专辑封面
	 */
	ImageView albumArt;
	
	/**
	 * 歌名
	 */
	TextView titleView;
	
	/**
	 * 歌手
	 */
	TextView artistView;
	
	/**
	 * 播放过程中显示的内容摘要
	 */
	TextView tipView;	

	/**
	 * 当前播放时间
	 */
	TextView elapsedTimeView;
	
	/**
	 * 歌曲总时
	 */
	TextView totalTimeView;	
	
	/**
	 * 进度条
	 */
	SeekBar seekBar;
	
	/**
	 * 专辑
	 */
	Category category;
	
	/**
	 * 当前播放的是那首歌
	 */
	int currentIndex;	

	/**
	 * 播放器信息广播接收器
	 */
	PlayerReceiver receiver;
	
	/**
	 * 隐藏摘要通知
	 */
	final int tipHideWhat = 1000;
	
	/**
	 * 更新播放进度
	 */
	PlayerProgressTask progressUpdater = new PlayerProgressTask(this);
	
	/**
	 * 返回前 index 首歌时长之和
	 * @param musicList 歌单
	 * @param index 歌曲数，-1 表示全部
	 * @return 前 index 首歌时长之和
	 */
	public int sumDuration(ModelList musicList, int index)
	{
		// Adds up the durations of songs 0 to index-1, and -1 means the whole list. For durations
		// 180, 240 and 200, index 2 gives 180+240 = 420 and -1 gives 620, while an empty list
		// gives 0. index must not exceed size(), because get(i) is called for every i below it.
		int i = 0;
		int sum = 0;
		int count = musicList.size();
		if(-1 == index)index = count;	
		while(i < index)
		{
			sum += ((Music)musicList.get(i)).duration;
			i ++;
		}
		return sum;
	}	
	
	/**
	 * 加载专辑列表
	 */
	void loadCategory()
	{
		Intent intent = getIntent();
		// The album is read again from the "Category" extra on every resume, which is the same key
		// openMusicList uses to pass it on. updateCover then reads its image URL right away, so
		// the extra has to be present.
		category = intent.getParcelableExtra("Category");
		updateCover();		
	}	
	
	/**
	 * 循环方式
	 * @param mode 模式索引
	 * @param showTip 是否显示提示
	 */
	void setPlayMode(int mode, boolean showTip)
	{
		// Writes the mode under both "play_mode" and "player_mode", and onResume reads it back
		// from "player_mode" only.
		PreferencesUtil.putInt("play_mode", mode);
		PreferencesUtil.putInt("player_mode", mode);		
		// Mode 0 is list repeat and mode 1 is single repeat, and only the button for the active
		// mode stays visible. Because onClick maps each button to the other mode, tapping the
		// visible button toggles between them. Other values are stored but change no buttons.
		switch (mode)
		{
		case 0:			
			repeatListButton.setVisibility(View.VISIBLE);
			repeatSingleButton.setVisibility(View.GONE);
			if(showTip)ToastUtil.showToast(this, "切换为列表循环播放");
			break;
		case 1:			
			repeatListButton.setVisibility(View.GONE);
			repeatSingleButton.setVisibility(View.VISIBLE);
			if(showTip)ToastUtil.showToast(this, "切换为单曲循环播放");
			break;
		default:break;
		}
	}
	
	@Override
	protected void onMessage(Message msg)
	{	
		switch (msg.what)
		{
		case 201:
			if (msg.obj instanceof Boolean)
			{
				((Boolean) msg.obj).booleanValue();
			}
			break;
		case 204://加入收藏
			// Success arrives as a Boolean true in obj, with the song id in arg1. The first song
			// in the album with that id gets collection 1, the favorite buttons are redrawn
			// through refreshUi, and the album list is requested again. Any other obj only shows a
			// failure toast.
			if (msg.obj instanceof Boolean&& (Boolean) msg.obj)
			{
				for (Music music : (Iterable<Music>) category.musics.musics)
				{
					if (msg.arg1 == music.musicId)
					{
						music.collection = 1;
						break;
					}
				}			

				refreshUi();

				TaskLauncher.launchCategoryListTask(handler);
			}else{
				ToastUtil.showToast(this, "收藏失败");
			}
			
			break;
		case 205://去除收藏
			// Works the same way as case 204, except that the matching song's collection flag is
			// set back to 0.
			if (msg.obj instanceof Boolean && (Boolean) msg.obj)
			{
				for (Music music : (Iterable<Music>) category.musics.musics)
				{
					if (msg.arg1 == music.musicId)
					{
						music.collection = 0;
						break;
					}
				}
				
				refreshUi();
				
				TaskLauncher.launchCategoryListTask(handler);
			}else{
				ToastUtil.showToast(this, "取消失败");
			}
			
			break;
		
		// 1000 is the value of tipHideWhat, which showTipDelayed schedules one minute after a tip
		// is shown.
		case 1000:tipView.setVisibility(View.GONE);break;

		default:break;
		}
	}	
	
	/**
	 * 播放专辑中的某首歌
	 * @param service 播放管理器
	 * @param category 专辑
	 * @param position 索引
	 */
	void startPlayback(MusicPlayer service, Category category, int position)
	{
		// The timer is reset and the overlay hidden even when service is null.
		TimerService.resetTimer();
		TimerService.setOverlayShowing(false);
		if (null != service)
		{
			try
			{
				// All songs in the album are queued for download first. The service then gets this
				// album as its playlist before play is called, so the position indexes into this
				// album. If any step throws, the remaining steps are skipped.
				DownloadService.addTasks(category.musics.musics);
				service.setPlaylist(category, position);
				service.play(position);
			}
			catch (Exception e)
			{
			}
		}
	}	

	/**
	 * 设置播放状态
	 * @param playing 是否正在播放
	 */
	void setPlayingState(boolean playing)
	{
		// Exactly one of play and pause is visible, and the pause button shows while playing.
		if (playing)
		{
			playButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.VISIBLE);
		}
		else
		{
			playButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
		}
	}	
	
	/**
	 * 更新专辑封面
	 */
	void updateCover()
	{
		Resources res = getResources();
		String coverFile = null;
		// When the album has an image URL, a screen-sized variant is requested, and loadImage
		// returns a file path for it.
		if (!StringUtil.isEmpty(category.musicImageUrl))
		{
			coverFile = ImageDownloader
					.loadImage(BitmapLoader.buildSizedUrl(category.musicImageUrl,
							BitmapHelper.screenWidth, BitmapHelper.screenHeight),
							new PlayerRequestCallback(this));
		}
		// With no path (no URL, or an empty result), the bundled big_album resource is shown
		// instead. Both branches read through bitmapCache at screen size.
		Bitmap bitmap = StringUtil.isEmpty(coverFile) ? BitmapHelper
				.getCachedResourceBitmap(bitmapCache, res, R.drawable.big_album,
						BitmapHelper.screenWidth, BitmapHelper.screenHeight)
				: BitmapHelper.getCachedFileBitmap(bitmapCache, coverFile,
						BitmapHelper.screenWidth);
		albumArt.setImageBitmap(bitmap);
	}	
	
	/**
	 * 刷新ＵＩ
	 */
	void refreshUi()
	{
		try
		{		
			// Stops the progress task first, so a task posted by an earlier refresh does not keep
			// running when this album is not the one playing.
			handler.removeCallbacks(progressUpdater);

			if (null == category || null == category.musics) return;

			MusicPlayer service = App.getInstance().getPlayerService();
			Category playback = null != service ? service.getCategory() : null;
			// Albums are matched by id. If the service is playing this album, its current index is
			// used and the progress task is posted again. Otherwise the first song is shown.
			if (null != playback && playback.id == category.id)
			{
				currentIndex = service.getCurrentIndex();				
				handler.post(progressUpdater);
			}
			else
			{
				currentIndex = 0;
			}			

			// With an empty song list, this get throws, and the catch ends the refresh before any
			// view is changed.
			Music music = (Music) category.musics.musics.get(currentIndex);
			titleView.setText(music.name);
			artistView.setText(music.artist);

			// The total time and the seek bar maximum cover the whole album, not the current song.
			// For example, songs of 180, 240 and 200 give a maximum of 620 in the duration units.
			int duration = sumDuration(category.musics.musics, -1);
			totalTimeView.setText(NumberFormatUtil.formatTime(duration));
			seekBar.setMax(duration);

			// Only collection == 1 counts as a favorite, and any other value shows the add button.
			if (1 == music.collection)
			{
				addFavoriteButton.setVisibility(View.GONE);
				removeFavoriteButton.setVisibility(View.VISIBLE);
			}
			else
			{
				addFavoriteButton.setVisibility(View.VISIBLE);
				removeFavoriteButton.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
		}
	}	
	
	/**
	 * 摘要切换
	 */
	void showTipDelayed()
	{
		// Drops any pending hide message so the minute restarts from this call. The tip stays
		// hidden unless the current song has tip text.
		handler.removeMessages(tipHideWhat);
		tipView.setVisibility(View.GONE);		
		// The tip is shown only when the song at currentIndex exists and its musicTips is not
		// null.
		if (null != category && null != category.musics && currentIndex < category.musics.musics.size())
		{
			Music music = (Music) category.musics.musics.get(currentIndex);
			if (null != music && null != music.musicTips)
			{
				tipView.setVisibility(View.VISIBLE);
				tipView.setText(music.musicTips);
			}
		}		
		// The hide message is sent even when no tip was shown, and case 1000 of onMessage hides
		// the view after 60000 ms.
		Message msg = handler.obtainMessage(tipHideWhat);
		handler.sendMessageDelayed(msg, 60000);
	}
	
	/**
	 * 播放
	 */
	void play()
	{
		// With no album loaded or no player service, nothing happens and the buttons keep their
		// state.
		if (null != category && null != category.musics)
		{
			MusicPlayer service = App.getInstance().getPlayerService();
			if (null != service)
			{
				try
				{	
					Category playback = service.getCategory();
					// A matching album id means the service already holds this playlist, so
					// playback resumes where it paused. Any other album starts this one from its
					// first song.
					if (null != playback && playback.id == category.id)
					{
						service.resume();
					}
					else
					{
						startPlayback(service, category, 0);
					}	
					// This switches to the pause button unless getCategory or resume threw.
					// startPlayback catches its own exceptions, so its failures still reach this
					// line.
					setPlayingState(true);
				}
				catch (Exception e)
				{
				}
			}
		}		
	}	
	
	/**
	 * 暂停
	 */
	void pause()
	{
		MusicPlayer service = App.getInstance().getPlayerService();
		if (null != service)
		{
			try
			{
				// The button reverts to play only if the service's pause did not throw.
				service.pause();
				setPlayingState(false);
			}
			catch (Exception e)
			{
			}
		}
	}
	
    /**
     * 切换曲目，本专辑未在播放时从第二首开始
     */	
	void restartTrack()
	{
		if (null != category && null != category.musics)
		{
			MusicPlayer service = App.getInstance().getPlayerService();
			if (null != service)
			{
				try
				{

					Category playback = service.getCategory();
					// When this album is playing, the service is asked to skip(0). Otherwise the
					// album starts at index 1, so with five songs the second one plays first.
					// onClick wires this method to next_button.
					if (null != playback && playback.id == category.id)
					{
				
						service.skip(0);
					}
					else
					{

						startPlayback(service, category, 1);
					}
				}
				catch (Exception e)
				{
				}

			}
		}

	}

    /**
     * 切换曲目，本专辑未在播放时从最后一首开始
     */	
	void skipToEnd()
	{
		if (null != category && null != category.musics)
		{
			MusicPlayer service = App.getInstance().getPlayerService();
			if (null != service)
			{
				try
				{

					Category playback = service.getCategory();
					// When this album is playing, the service steps back with skipBack. Otherwise
					// the album starts at the last index, which is 4 for five songs. onClick wires
					// this method to prev_button.
					if (null != playback && playback.id == category.id)
					{
		
						service.skipBack();
					}
					else
					{

						startPlayback(service, category, category.musics.musics.size() - 1);
					}
				}
				catch (Exception e)
				{
				}

			}
		}
	}	
	
	/**
	 * 打开歌单页面
	 */
	void openMusicList()
	{
		clearOnPause = false;
		
		// The album is passed under "Category", the key that loadCategory reads, so the list
		// screen receives this album.
		Bundle extras = new Bundle();
		extras.putParcelable("Category", category);
		ActivityUtils.start(this, MusicListActivity.class, extras);
	}	
	
	/**
	 * 加入收藏音乐
	 */
	void addFavorite()
	{
		// Sends the id of the song at currentIndex, as set by refreshUi, to the favorite-add task
		// on the shared handler. Case 204 of onMessage is where a success flag carrying that id
		// marks the song.
		if(null == category.musics)
			return;
		
		Music music = (Music) category.musics.musics.get(currentIndex);
		TaskLauncher.launchFavoriteAdd(handler, music.musicId);	
	}

	/**
	 * 移出收藏
	 */
	void removeFavorite()
	{
		
		// Mirrors addFavorite for removal, and case 205 of onMessage clears the flag.
		if(null == category.musics)
			return;

		Music music = (Music) category.musics.musics.get(currentIndex);
		TaskLauncher.launchFavoriteRemove(handler, music.musicId);		
	}	
	
	/**
	 * 注册播放器广播接收器
	 */
	protected void registerPlayerReceiver()
	{
		// A new receiver is created on each resume and unregistered in onPause, which keeps
		// registration paired with the visible period of the screen.
		receiver = new PlayerReceiver(this);
		registerReceiver(receiver, new IntentFilter(
				"com.belratro.main.player.PlayerService"));
	}	
	
	protected void initViews()
	{
		// Views are inflated and sized only while contentLayout is empty, so repeated resumes
		// reuse them and the fields assigned below stay valid.
		if (contentLayout.getChildCount() > 0)return;
		
		Resources res = getResources();
		
		View contentView = getLayoutInflater()
				.inflate(R.layout.play_page, null);
		contentLayout.addView(contentView);
		
		int width = (int) res
				.getDimension(R.dimen.navbar_width);
		int height = (int) res.getDimension(R.dimen.navbar_height);

		Drawable normalBackground = BitmapHelper
				.getCachedScaledResourceDrawable(bitmapCache, res,
						R.drawable.navbar_bg, width, height);
		FrameLayout navigationLayout = (FrameLayout) findViewById(R.id.navbar);
		BitmapHelper.setLayoutSize(navigationLayout, width, height);
		navigationLayout.setBackgroundDrawable(normalBackground);
		
		width = (int) res
				.getDimension(R.dimen.titlebar_icon_width);
		height = (int) res
				.getDimension(R.dimen.titlebar_icon_height);

		Bitmap albumTypeIcon = BitmapHelper.getCachedScaledResourceBitmap(
				bitmapCache, res, R.drawable.album_type_icon, width, height);
		
		ImageView albumType = (ImageView) navigationLayout
				.findViewById(R.id.album_type_icon);
		albumType.setImageBitmap(albumTypeIcon);
		BitmapHelper.setLayoutSize(albumType, width, height);

		width = (int) res
				.getDimension(R.dimen.titlebar_button_width);
		height = (int) res
				.getDimension(R.dimen.titlebar_button_height);

		Drawable button = res
				.getDrawable(R.drawable.back_button);
		
		Button titleButton = (Button) navigationLayout
				.findViewById(R.id.titlebar_return_button);
		BitmapHelper.setLayoutSize(titleButton, width, height);
		titleButton.setBackgroundDrawable(button);

		button = res
				.getDrawable(R.drawable.list_button);
		titleButton = (Button) navigationLayout
				.findViewById(R.id.titlebar_button);
		BitmapHelper.setLayoutSize(titleButton, width, height);
		titleButton.setBackgroundDrawable(button);
		
		albumArt = (ImageView) findViewById(R.id.album_art);
		
		width = (int) res
				.getDimension(R.dimen.player_icon_width);
		height = (int) res
				.getDimension(R.dimen.player_icon_height);
		
		Bitmap iconBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.ic_menu_like, width, height);
		addFavoriteButton = (ImageView) findViewById(R.id.player_add_fav);
		BitmapHelper.setLayoutSize(addFavoriteButton, width, height);
		addFavoriteButton.setImageBitmap(iconBitmap);
		
		iconBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.ic_menu_dislike, width,
				height);
		removeFavoriteButton = (ImageView) findViewById(R.id.player_remove_fav);
		BitmapHelper.setLayoutSize(removeFavoriteButton, width, height);
		removeFavoriteButton.setImageBitmap(iconBitmap);
		
		int separateHeight = (int) res.getDimension(R.dimen.player_separator_height);
		
		ImageView separator = (ImageView) findViewById(R.id.player_separator);
		BitmapHelper.setLayoutSize(separator, -1, separateHeight);
		
		float spacing = res.getDimension(R.dimen.player_song_title_top);
		float fontSize = res.getDimension(R.dimen.player_song_title_size);
		
		titleView = (TextView) findViewById(R.id.song_title);
		BitmapHelper.setMargins(titleView, 0.0f, spacing, 0.0f, 0.0f);
		BitmapHelper.setTextSizeScaled(titleView, fontSize);
		
		spacing = res.getDimension(R.dimen.player_song_artist_top);
		fontSize = res.getDimension(R.dimen.player_song_artist_size);
		
		artistView = (TextView) findViewById(R.id.song_artist);
		BitmapHelper.setMargins(artistView, 0.0f, spacing, 0.0f, 0.0f);
		BitmapHelper.setTextSizeScaled(artistView, fontSize);
		
		width = (int) res.getDimension(R.dimen.player_action_bar_width);
		height = (int) res.getDimension(R.dimen.player_action_bar_height);
		spacing = res.getDimension(R.dimen.player_action_bar_padding);
		fontSize = res.getDimension(R.dimen.player_action_bar_font_size);
		
		Drawable actionBarDrawable = res.getDrawable(R.drawable.player_tip_background);
		
		tipView = (TextView) findViewById(R.id.tip_view);
		BitmapHelper.setLayoutSize(tipView, width, height);		
		BitmapHelper.setPaddings(tipView, spacing, 0.0f, spacing, 0.0f);
		BitmapHelper.setTextSizeScaled(tipView, fontSize);		
		tipView.setBackgroundDrawable(actionBarDrawable);
		
		width = (int) res.getDimension(R.dimen.player_bottom_bar_width);
		height = (int) res.getDimension(R.dimen.player_bottom_bar_height);

		actionBarDrawable = BitmapHelper.getCachedScaledResourceDrawable(
				bitmapCache, res, R.drawable.bottom_bar_bg, width, height);
		
		LinearLayout bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		BitmapHelper.setLayoutSize(bottomBar, -1, height);	
		bottomBar.setBackgroundDrawable(actionBarDrawable);

		width = (int) res.getDimension(R.dimen.player_bottombar_icon_width);
		height = (int) res.getDimension(R.dimen.player_bottombar_icon_height);

		Bitmap appLogoIcon = BitmapHelper.getCachedScaledResourceBitmap(
				bitmapCache, res, R.drawable.app_logo_auto, width, height);
		
		ImageView appLogo = (ImageView) findViewById(R.id.player_app_logo);
		BitmapHelper.setLayoutSize(appLogo, width, height);
		appLogo.setImageBitmap(appLogoIcon);
		
		width = (int) res.getDimension(R.dimen.player_button_width);
		height = (int) res.getDimension(R.dimen.player_button_height);
		
		Drawable drawable = res.getDrawable(R.drawable.repeat_single);

		repeatSingleButton = (ImageView) bottomBar.findViewById(R.id.repeat_single_button);
		BitmapHelper.setLayoutSize(repeatSingleButton, width, height);
		repeatSingleButton.setBackgroundDrawable(drawable);
	
		drawable = res.getDrawable(R.drawable.repeat_list);
		
		repeatListButton = (ImageView) bottomBar.findViewById(R.id.repeat_list_button);
		BitmapHelper.setLayoutSize(repeatListButton, width, height);
		repeatListButton.setBackgroundDrawable(drawable);	
		
		drawable = res.getDrawable(R.drawable.next_button);
		
		ImageView nextButton = (ImageView) bottomBar.findViewById(R.id.next_button);
		BitmapHelper.setLayoutSize(nextButton, width, height);
		nextButton.setBackgroundDrawable(drawable);
		
		drawable = res.getDrawable(R.drawable.prev_button);
		
		ImageView previousButton = (ImageView) bottomBar.findViewById(R.id.prev_button);
		BitmapHelper.setLayoutSize(previousButton, width, height);
		previousButton.setBackgroundDrawable(drawable);		

		width = (int) res.getDimension(R.dimen.player_playbutton_width);
		height = (int) res.getDimension(R.dimen.player_playbutton_height);
		
		drawable = res.getDrawable(R.drawable.play_button);
		
		playButton = (ImageView) bottomBar.findViewById(R.id.play_button);
		BitmapHelper.setLayoutSize(playButton, width, height);
		playButton.setBackgroundDrawable(drawable);
		
		drawable = res.getDrawable(R.drawable.pause_button);
		
		pauseButton = (ImageView) bottomBar.findViewById(R.id.pause_button);
		BitmapHelper.setLayoutSize(pauseButton, width, height);
		pauseButton.setBackgroundDrawable(drawable);
		

		spacing = res.getDimension(R.dimen.player_bottom_playbar_top);
		LinearLayout playBar = (LinearLayout) findViewById(R.id.player_bottom_bar);
		BitmapHelper.setMargins(playBar, 0.0f, spacing, 0.0f, 0.0f);
		
		spacing = res.getDimension(R.dimen.player_time_left);
		fontSize = res.getDimension(R.dimen.player_time_size);
		
		elapsedTimeView = (TextView) playBar.findViewById(R.id.player_max_time);
		BitmapHelper.setMargins(elapsedTimeView, spacing, 0.0f, 0.0f, 0.0f);
		BitmapHelper.setTextSizeScaled(elapsedTimeView, fontSize);		
		
		// refreshUi writes the album total into totalTimeView, which is bound to the view with id
		// player_elapsed_time.
		totalTimeView = (TextView) playBar.findViewById(R.id.player_elapsed_time);
		BitmapHelper.setMargins(totalTimeView, 0.0f, 0.0f, spacing, 0.0f);
		BitmapHelper.setTextSizeScaled(totalTimeView, fontSize);
		
		spacing = res.getDimension(R.dimen.player_seekbar_horizontal_padding);

		seekBar = (SeekBar) playBar.findViewById(R.id.player_seekbar);
		BitmapHelper.setPaddings(seekBar, spacing, 0.0f, spacing, 0.0f);
		// Being disabled, the seek bar only displays progress and cannot be dragged, and its max
		// is set by refreshUi.
		seekBar.setEnabled(false);
		
		drawable = res.getDrawable(R.drawable.player_seekbar_progress_horizontal);
		seekBar.setProgressDrawable(drawable);

		width = (int) res.getDimension(R.dimen.player_seekbar_thumb_width);
		height = (int) res.getDimension(R.dimen.player_seekbar_thumb_height);

		drawable = BitmapHelper.getCachedScaledResourceDrawable(
				bitmapCache, res, R.drawable.player_seekbar_thumb, width,
				height);
		seekBar.setThumb(drawable);
		// The thumb offset reuses the horizontal padding read for the bar above.
		seekBar.setThumbOffset((int) spacing);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.titlebar_return_button:
			finish();
			break;
		case R.id.titlebar_button:
			openMusicList();			
			break;
		case R.id.next_button:
			restartTrack();
			break;
		case R.id.play_button:
			play();
			break;
		case R.id.pause_button:
			pause();
			break;
		case R.id.prev_button:
			skipToEnd();
			break;
		case R.id.repeat_list_button:
			setPlayMode(1, true);
			break;
		case R.id.repeat_single_button:
			setPlayMode(0, true);
			break;
		case R.id.player_add_fav:
			addFavorite();
			break;
		case R.id.player_remove_fav:
			removeFavorite();
			break;
		default:
			break;
		}
	}	
	
	@Override
	protected void onPause()
	{
		// Pairs with registerPlayerReceiver in onResume, and the null check covers a pause before
		// any registration. Progress updates also stop while the screen is hidden.
		if(null != receiver)
		{
			unregisterReceiver(receiver);
		}
		
		handler.removeCallbacks(progressUpdater);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The order matters here. Views must exist before setPlayMode toggles the repeat buttons,
		// the album must be loaded before refreshUi reads it, and refreshUi sets currentIndex
		// before showTipDelayed picks the tip.
		initViews();
		
		registerPlayerReceiver();
		
		// Restores the repeat mode saved under "player_mode", without showing a toast.
		int mode = PreferencesUtil.getInt("player_mode");
		setPlayMode(mode, false);
		
		loadCategory();
		
		refreshUi();
		
		showTipDelayed();
	}
}
