/*
 * Shows one diary entry and lets the user move through, edit, share or delete entries. onCreate
 * takes the Diary parcel from the launching intent. Each onResume builds the layout once, creates
 * new audio and repository helpers, and fills in the title, date, content, cover image and voice
 * length. onClick sends taps to sharing, voice playback (which pauses and later resumes background
 * music), stepping to the neighbouring entry by addDate, editing through a screen that returns a
 * result, and deleting after a confirmation dialog. All of these read and replace the shared field
 * diary, which showDiary then redraws.
 */
package com.belratro.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belratro.database.DiaryRepository;
import com.belratro.database.entity.Diary;
import com.belratro.database.entity.DiaryDay;
import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.main.player.MusicPlayer;
import com.belratro.main.wxapi.WXEntryActivity;
import com.belratro.util.ActivityUtils;
import com.belratro.util.AudioRecorder;
import com.belratro.util.BitmapHelper;
import com.belratro.util.BitmapLoader;
import com.belratro.util.DateUtils;
import com.belratro.util.FileUtils;
import com.belratro.util.ImageDownloader;
import com.belratro.util.StringUtil;
import com.belratro.util.ToastUtil;

/**
 * @ClassName: DiaryInfoActivity
 * @Description: 显示日记信息
 */
public class DiaryInfoActivity extends BaseActivity {
	/** 请求编辑日记 */
	final int requestCode = 1000;

	/**
	 * The entry on screen. It is replaced by previous and next navigation, by an accepted edit
	 * result and by deletion. If it is null, showDiary finishes the activity.
	 */
	Diary diary;
	/**
	 * Created again on every onResume by initServices, so it is not available before the first
	 * resume.
	 */
	DiaryRepository diaryDatabase;
	AudioRecorder voiceHelper;

	/**
	 * Dismissed in onMessage whether the delete succeeds or fails.
	 */
	ProgressDialog progressDialog;

	TextView descriptionView;
	TextView dateView;
	TextView contentView;
	ImageView coverImage;

	FrameLayout voiceLayout;
	ImageView voiceIcon;
	TextView durationView;

	/**
	 * Set only when pauseMusic actually paused a playing player. This lets resumeMusic restart
	 * only music that this screen stopped, not music the user had paused.
	 */
	boolean musicPaused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		diary = intent.getParcelableExtra("Diary");
	}

	@Override
	protected void onResume() {
		super.onResume();

		initViews();
		initServices();
		showDiary();
	}

	@Override
	protected void onPause() {
		stopVoice();

		super.onPause();
	}

	protected void initViews() {
		/* 防止多次初始化 */
		if (contentLayout.getChildCount() > 0)
			return;

		Resources res = getResources();
		View layout = getLayoutInflater().inflate(R.layout.view_diary_info, null);
		contentLayout.addView(layout);

		int width;
		int height;
		float margin;

		/* 设置顶部框样式 */
		width = (int) res.getDimension(R.dimen.top_layout_width);
		height = (int) res.getDimension(R.dimen.top_layout_height);
		Drawable drawable = BitmapHelper.getCachedScaledResourceDrawable(this.bitmapCache, res,
				R.drawable.top_background, width, height);
		FrameLayout topLayout = (FrameLayout) findViewById(R.id.top_layout);
		BitmapHelper.setLayoutSize(topLayout, width, height);
		topLayout.setBackgroundDrawable(drawable);

		/* 设置显示和编辑按钮 */
		width = (int) res.getDimension(R.dimen.diary_info_menu_width);
		height = (int) res.getDimension(R.dimen.diary_info_menu_height);
		Bitmap bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache, res,
				R.drawable.icon_menu_background, width, height);
		ImageView cameraButton = (ImageView) topLayout.findViewById(R.id.diary_info_menu_show);
		BitmapHelper.setLayoutSize(cameraButton, width, height);
		cameraButton.setImageBitmap(bitmap);

		/* 设置返回按钮样式 */
		width = (int) res.getDimension(R.dimen.diary_info_back_width);
		height = (int) res.getDimension(R.dimen.diary_info_back_height);
		drawable = res.getDrawable(R.drawable.button_back);
		Button backButton = (Button) topLayout.findViewById(R.id.back);
		BitmapHelper.setLayoutSize(backButton, width, height);
		backButton.setBackgroundDrawable(drawable);

		/* 设置分享按钮样式 */
		drawable = res.getDrawable(R.drawable.button_share_background);
		// width and height are not reloaded here, so the share button takes the back button's
		// size.
		Button shareButton = (Button) topLayout.findViewById(R.id.share);
		BitmapHelper.setLayoutSize(shareButton, width, height);
		shareButton.setBackgroundDrawable(drawable);

		/* 设置左测装饰 */
		width = (int) res.getDimension(R.dimen.image_decoration_radius);
		height = (int) res.getDimension(R.dimen.image_decoration_height);
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache, res,
				R.drawable.image_decoration, width, height);
		ImageView decoration = (ImageView) findViewById(R.id.decoration);
		BitmapHelper.setLayoutSize(decoration, width, height);
		decoration.setImageBitmap(bitmap);

		/* 设置右侧装饰 */
		width = (int) res.getDimension(R.dimen.music_mode_imageview_width);
		height = (int) res.getDimension(R.dimen.music_mode_imageview_height);
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache, res,
				R.drawable.music_background, width, height);
		ImageView imageView = (ImageView) findViewById(R.id.music_right);
		BitmapHelper.setLayoutSize(imageView, width, height);
		imageView.setImageBitmap(bitmap);

		/* 设置滚动画板样式 */
		width = (int) res.getDimension(R.dimen.diary_info_layout_width);
		ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
		BitmapHelper.setLayoutSize(scrollView, width, 0);

		/* 设置心情显示 */
		float topMargin = res.getDimension(R.dimen.edit_count_diary_margin_top);
		float textSize = res.getDimension(R.dimen.edit_count_diary_textsize);
		descriptionView = (TextView) scrollView.findViewById(R.id.description);
		BitmapHelper.setMargins(descriptionView, 0, topMargin, 0, 0);
		BitmapHelper.setTextSizeScaled(descriptionView, textSize);

		/* 设置日期显示 */
		topMargin = res.getDimension(R.dimen.diary_info_date_margin_top);
		textSize = res.getDimension(R.dimen.diary_info_date_textsize);
		dateView = (TextView) scrollView.findViewById(R.id.date);
		BitmapHelper.setMargins(dateView, 0, topMargin, 0, 0);
		BitmapHelper.setTextSizeScaled(dateView, textSize);

		/* 设置内容显示 */
		topMargin = res.getDimension(R.dimen.diary_info_content_margin_top);
		textSize = res.getDimension(R.dimen.diary_info_content_textsize);
		contentView = (TextView) scrollView.findViewById(R.id.content);
		BitmapHelper.setMargins(contentView, 0, topMargin, 0, 0);
		BitmapHelper.setTextSizeScaled(contentView, textSize);

		/* 设置封面图片显示 */
		topMargin = res.getDimension(R.dimen.diary_info_image_margin_top);
		coverImage = (ImageView) scrollView.findViewById(R.id.cover_image);
		BitmapHelper.setMargins(coverImage, 0, topMargin, 0, 0);

		/* 设置语音播放按钮 */
		width = (int) res.getDimension(R.dimen.diary_info_voice_layout_width);
		height = (int) res.getDimension(R.dimen.diary_info_voice_layout_height);
		drawable = BitmapHelper.getCachedScaledResourceDrawable(this.bitmapCache, res,
				R.drawable.playing_background, width, height);
		voiceLayout = (FrameLayout) scrollView.findViewById(R.id.voice_layout);
		voiceLayout.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(voiceLayout, width, height);

		/* 设置播放图标 */
		width = (int) res.getDimension(R.dimen.diary_info_voice_icon_width);
		height = (int) res.getDimension(R.dimen.diary_info_voice_icon_height);
		float leftMargin = res.getDimension(R.dimen.diary_info_voice_icon_margin_left);
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache, res,
				R.drawable.voice_play_icon, width, height);
		voiceIcon = (ImageView) scrollView.findViewById(R.id.icon_voice);
		voiceIcon.setImageBitmap(bitmap);
		BitmapHelper.setLayoutSize(voiceIcon, width, height);
		BitmapHelper.setMargins(voiceIcon, leftMargin, 0, 0, 0);

		/* 设置播放时间显示 */
		leftMargin = res.getDimension(R.dimen.diary_info_voice_duration_margin_left);
		textSize = res.getDimension(R.dimen.diary_info_voice_duration_textsize);
		durationView = (TextView) scrollView.findViewById(R.id.duration_voice);
		BitmapHelper.setMargins(durationView, leftMargin, 0, 0, 0);
		BitmapHelper.setTextSizeScaled(durationView, textSize);

		/* 设置左右箭头图片样式 */
		width = (int) res.getDimension(R.dimen.scroll_arrow_width);
		height = (int) res.getDimension(R.dimen.scroll_arrow_height);
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache, res,
				R.drawable.diary_line_background, width, height);
		imageView = (ImageView) findViewById(R.id.diary_line_top);
		BitmapHelper.setLayoutSize(imageView, width, height);
		imageView.setImageBitmap(bitmap);
		imageView = (ImageView) findViewById(R.id.diary_line_bottom);
		BitmapHelper.setLayoutSize(imageView, width, height);
		imageView.setImageBitmap(bitmap);

		/* 设置下方按钮 */
		width = (int) res.getDimension(R.dimen.diary_info_nav_table_width);
		height = (int) res.getDimension(R.dimen.diary_info_nav_table_height);
		TableLayout navTable = (TableLayout) findViewById(R.id.nav_table);
		BitmapHelper.setLayoutSize(navTable, width, height);

		/* 设置上一篇和下一篇按钮 */
		{
			width = (int) res.getDimension(R.dimen.diary_info_nav_button_width);
			height = (int) res.getDimension(R.dimen.diary_info_nav_button_height);
			drawable = res.getDrawable(R.drawable.button_last_diary_background);
			Button lastButton = (Button) navTable.findViewById(R.id.last_diary);
			BitmapHelper.setLayoutSize(lastButton, width, height);
			lastButton.setBackgroundDrawable(drawable);

			drawable = res.getDrawable(R.drawable.button_next_diary_background);
			Button nextButton = (Button) navTable.findViewById(R.id.next_diary);
			BitmapHelper.setLayoutSize(nextButton, width, height);
			nextButton.setBackgroundDrawable(drawable);
		}

		/* 设置编辑和删除按钮 */
		{
			// This block reuses the nav button width and height loaded in the previous block, so
			// all four buttons share one size.
			drawable = res.getDrawable(R.drawable.button_edit_diary_background);
			Button editButton = (Button) navTable.findViewById(R.id.edit_diary);
			BitmapHelper.setLayoutSize(editButton, width, height);
			editButton.setBackgroundDrawable(drawable);

			drawable = res.getDrawable(R.drawable.button_delete_diary_background);
			Button deleteButton = (Button) navTable.findViewById(R.id.delete_diary);
			BitmapHelper.setLayoutSize(deleteButton, width, height);
			deleteButton.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * A new AudioRecorder replaces the previous one on each resume; onPause has already stopped
	 * its playback.
	 */
	protected void initServices() {
		this.voiceHelper = new AudioRecorder(this);
		this.diaryDatabase = new DiaryRepository();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.share:
			this.shareDiary();
			break;
		// pauseMusic runs first on every tap. If the voice is already playing, the music was
		// paused when playback began, so this call only matters if the music was restarted in
		// between. A second tap stops the voice and resumes the music this screen paused.
		case R.id.voice_layout:
			pauseMusic();
			if (voiceHelper.isPlaying()) {
				stopVoice();
				resumeMusic();
			} else
				playVoice();
			break;
		case R.id.next_diary:
			this.showNextDiary();
			break;
		case R.id.last_diary:
			this.showPreviousDiary();
			break;
		case R.id.edit_diary:
			this.editDiary();
			break;
		case R.id.delete_diary:
			this.confirmDelete();
			break;
		}
	}

	@Override
	protected void onMessage(Message msg) {
		// For what 209, only a Boolean true in obj counts as success. A null obj or any other type
		// takes the failure branch. On success, refreshDiary does the database removal and picks a
		// neighbouring entry, then showDiary draws it.
		switch (msg.what) {
		/* 删除日记的结果 */
		case 209:
			if (msg.obj instanceof Boolean && (Boolean) msg.obj) {
				this.refreshDiary();
				ToastUtil.showToast(this, "删除日记成功");
				DialogUtil.dismissProgressDialog(this.progressDialog);
				this.showDiary();
			} else {
				DialogUtil.dismissProgressDialog(this.progressDialog);
				ToastUtil.showToast(this, "删除日记失败");
			}
			break;

		}
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// The diary is replaced only when the edit screen returns RESULT_OK. A cancelled edit
		// keeps the current entry, which onResume then redraws unchanged.
		switch (reqCode) {
		case requestCode:
			if (RESULT_OK == resultCode)
				this.diary = data.getParcelableExtra("Diary");
			break;
		}
	}

	void showDiary() {
		// A null entry, from a missing intent extra or a failed parcel read, closes the screen
		// before any view is touched.
		if (this.diary == null) {
			this.finish();
			return;
		}

		this.descriptionView.setText(this.diary.title);
		// The date uses the pattern's year, month and day markers followed by a 24-hour time.
		this.dateView.setText(DateUtils.formatDate(this.diary.addDate, "yyyy年MM月dd日 HH:mm"));
		this.contentView.setText(this.diary.content);
		this.loadCoverImage();
		this.showVoiceDuration();
	}

	void loadCoverImage() {
		/* 如果本地文件不存在且地址不为空 */
		if (!FileUtils.fileExists(this.diary.imageUri)
				&& !StringUtil.isEmpty(this.diary.imageUrl)) {
			DiaryInfoCallback callback = new DiaryInfoCallback(this);
			String imageUrl = BitmapLoader.buildSizedUrl(this.diary.imageUrl,
					BitmapHelper.screenWidth, BitmapHelper.screenHeight);
			// An empty path (still downloading) clears the cover and returns early; nothing is
			// written to the database.
			String filePath = ImageDownloader.loadImage(imageUrl, callback);

			/* 保存图片文件路径 */
			if (StringUtil.isEmpty(filePath)) {
				this.coverImage.setImageBitmap(null);
				return;
			}
			// Saving the returned path to the database means later visits find the local file and
			// skip the download branch.
			this.diary.imageUri = filePath;
			this.diaryDatabase.updateDiary(diary);
		}

		/* 先设置图片的尺寸 */
		int imageSize = (int) getResources().getDimension(R.dimen.diary_info_layout_width);
		Bitmap bitmap = BitmapHelper.getCachedFileBitmapScaled(this.bitmapCache,
				this.diary.imageUri, imageSize);
		this.coverImage.setImageBitmap(bitmap);
	}

	void showVoiceDuration() {
		// The voice control is shown only when the recording file exists locally. A remote-only
		// recording leaves it hidden.
		if (FileUtils.fileExists(this.diary.recordUri)) {
			this.voiceLayout.setVisibility(View.VISIBLE);

			int duration = this.voiceHelper.getFileDuration(this.diary.recordUri);
			// The duration from getFileDuration is shown followed by a double quote, so 12 appears
			// as 12".
			this.durationView.setText(new StringBuilder().append(duration).append("\"").toString());
		} else
			this.voiceLayout.setVisibility(View.GONE);
	}

	void playVoice() {
		// The completion and error listeners hold this activity so they can react when playback
		// ends. The icon then switches to the animation, which is started only after it is set on
		// the view.
		voiceHelper.startPlaying(this.diary.recordUri, new DiaryInfoCompletionListener(this),
				new DiaryInfoErrorListener(this));

		AnimationDrawable animView = (AnimationDrawable) this.getResources().getDrawable(
				R.drawable.playing_animation);
		voiceIcon.setImageDrawable(animView);
		animView.start();
	}

	void stopVoice() {
		// The icon is restored using the voice_play_icon size dimensions, not the
		// diary_info_voice_icon ones that initViews used.
		this.voiceHelper.stopPlaying();

		Resources res = getResources();
		int width = (int) res.getDimension(R.dimen.voice_play_icon_width);
		int height = (int) res.getDimension(R.dimen.voice_play_icon_height);
		Bitmap bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res,
				R.drawable.voice_play_icon, width, height);
		this.voiceIcon.setImageBitmap(bitmap);
	}

	void pauseMusic() {
		// The player service can be null, and a RemoteException is swallowed, so a failed pause
		// leaves musicPaused false.
		MusicPlayer player = App.getInstance().getPlayerService();
		try {
			if (player != null && player.isPlaying()) {
				player.pause();

				/* 标志暂停了音乐 */
				this.musicPaused = true;
			}
		} catch (RemoteException e) {
		}
	}

	void resumeMusic() {
		/* 是否暂停过音乐 */
		if (this.musicPaused) {
			this.musicPaused = false;
		} else
			return;

		MusicPlayer player = App.getInstance().getPlayerService();
		try {
			if (player != null)
				player.resume();
		} catch (RemoteException e) {
		}
	}

	void showPreviousDiary() {
		// The previous entry is the last one dated before the current addDate. At the first entry
		// a toast is shown and the screen is left unchanged.
		Diary temp = this.diaryDatabase.findLastBefore(this.diary.addDate);
		if (temp == null) {
			ToastUtil.showToast(this, "已经是第一篇了哦");
		} else {
			this.diary = temp;
			this.showDiary();
		}
	}

	void showNextDiary() {
		// The next entry is the first one dated after the current addDate. At the last entry only
		// a toast is shown.
		Diary temp = this.diaryDatabase.findFirstAfter(this.diary.addDate);
		if (temp == null) {
			ToastUtil.showToast(this, "已经是最后一篇了哦");
		} else {
			this.diary = temp;
			this.showDiary();
		}
	}

	void editDiary() {
		// clearOnPause is turned off before opening another screen of this app, as shareDiary also
		// does.
		clearOnPause = false;

		Bundle bundle = new Bundle();
		bundle.putParcelable("Diary", diary);
		// The result comes back through onActivityResult under the same requestCode.
		ActivityUtils.startForResult(this, CreateDiaryActivity.class, bundle, requestCode);
	}

	void confirmDelete() {
		// The two listeners hold this activity and carry the confirm and cancel actions.
		DialogUtil.showDialog(this, "孕妈日记", "确定删除当前日记?", "确定", "取消",
				new DiaryDeleteListener(this), new DiaryCancelListener(this));
	}

	void refreshDiary() {
		// The day record is adjusted only if a row was actually deleted. A day at 1 entry drops to
		// 0 and is removed; a day at 3 drops to 2 and is saved.
		if (this.diaryDatabase.deleteDiaryById(diary.id) > 0) {
			/* 更新日记 */
			DiaryDay day = this.diaryDatabase.findDayById(diary.dayId);
			day.entryCount--;
			if (day.entryCount == 0)
				this.diaryDatabase.deleteDayById(day.dayId);
			else
				this.diaryDatabase.updateDay(day);
		}

		// 删除日记后设置显示日记
		Diary temp = this.diaryDatabase.findFirstAfter(this.diary.addDate);
		if (temp == null)
			temp = this.diaryDatabase.findLastBefore(this.diary.addDate);

		if (temp == null)
			this.finish();
		else
			this.diary = temp;
	}

	/**
	 * The bundle passes the title, share text, links and both the local and remote image to
	 * WXEntryActivity. The recording's remote path goes through BitmapLoader.toUrl before it is
	 * sent.
	 */
	void shareDiary() {
		clearOnPause = false;
		Bundle bundle = new Bundle();
		bundle.putString("title", "天才胎教音乐-孕妈日记");
		bundle.putString("description", this.diary.title);
		bundle.putString("share_content", "//分享#孕妈日记#:" + this.diary.title);
		bundle.putString("share_url", this.diary.shareUrl);
		bundle.putString("image_uri", this.diary.imageUri);
		bundle.putString("image_url", this.diary.imageUrl);
		bundle.putString("music_url", BitmapLoader.toUrl(this.diary.recordUrl));

		ActivityUtils.start(this, WXEntryActivity.class, bundle);
	}
}
