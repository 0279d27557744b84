/*
 * Builds and drives the home screen: on each resume it either hands off to LogoActivity, sends the
 * user to birthday setup when no registration flag is stored, or builds its views once, reloads
 * the category list and shows the first category's title, cover and play state. recordRegistration
 * runs from onCreate and starts background tasks. onMessage stores their WeekTip reply under
 * "tips", and loadData shows that text on a later resume. Clicks open a slide-in settings panel, a
 * custom menu or child screens. Request codes tie each result back to flags such as
 * autoPlayPending and resumePlayback, which the next onActivityResult or onResume reads. The
 * category list and the player broadcast receiver are set up on resume and dropped on pause.
 */
package com.belratro.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.main.player.MusicPlayer;
import com.belratro.main.service.DownloadService;
import com.belratro.main.task.CategoryListTask;
import com.belratro.main.task.TaskLauncher;
import com.belratro.main.views.HintPanel;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.CategoryList;
import com.belratro.net.objects.Music;
import com.belratro.net.objects.WeekTip;
import com.belratro.util.ActivityUtils;
import com.belratro.util.AudioFocusLauncher;
import com.belratro.util.BitmapHelper;
import com.belratro.util.BitmapLoader;
import com.belratro.util.ImageDownloader;
import com.belratro.util.NumberFormatUtil;
import com.belratro.util.PreferencesUtil;
import com.belratro.util.StringUtil;
import com.umeng.fb.UMFeedbackService;

/**
 * 目录展示
 */
public class DirectoryActivity extends BaseActivity {
	/**
	 * Cover size is read from dimension resources in initViews, and showCategory scales both
	 * values before building the image URL, so showCategory must run after initViews.
	 */
	int coverWidth, coverHeight;
	ImageView coverImage;
	TextView titleText, tipsText;
	FrameLayout panelLayout;
	LinearLayout menuLayout;
	ImageView playIcon, playingIndicator;
	
	/**
	 * Vertical offset computed in initViews from the label-button layout and passed to HintPanel
	 * the first time the usage guide is shown.
	 */
	float guideOffset;
	
	/**
	 * Request codes matched in onActivityResult; any other code is passed on to the base class.
	 */
	final int REQUEST_PLAYER = 10000;
	final int REQUEST_MY_MUSICS = 10001;
	final int REQUEST_BIRTHDAY = 10002;
	final int REQUEST_LOGO = 10003;
	/**
	 * Set when openBirthdayForResult paused playback, and cleared when a non-OK birthday result
	 * resumes it.
	 */
	boolean resumePlayback = false;
	/**
	 * True at start and after an OK birthday result or a logo result. onResume plays the first
	 * category once and then clears it, so a plain return to this screen does not restart
	 * playback.
	 */
	boolean autoPlayPending = true;
	/**
	 * Reloaded in loadData on every resume that builds the screen and set to null in onPause, so
	 * it only holds data between those two calls.
	 */
	CategoryList directory;
	/**
	 * Created and registered in loadData and unregistered in onPause; a new instance is made on
	 * each such resume.
	 */
	DirectoryRefreshReceiver playerReceiver;
	private com.umeng.fb.util.FeedBackListener feedbackListener = new DirectoryCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);		
		//计划获得焦点
		AudioFocusLauncher.scheduleAudioFocus(this, handler);
		//登记注册
		recordRegistration();
	}
	
	/**
	 * 登记注册
	 */
	void recordRegistration(){
		// Only a stored value of exactly 1 starts the tasks, while onResume treats any non-zero
		// value as registered. The month + 1 turns a zero-based stored month into a calendar
		// month, so a stored 0 becomes 1. Month and day are each padded to two places, so the key
		// is the year followed by two month places and two day places.
		int registered = PreferencesUtil.getInt("Reg");
		if(1 == registered){
			int year = PreferencesUtil.getInt("year");
			int month = PreferencesUtil.getInt("month");
			int dayOfMonth = PreferencesUtil.getInt("dayofmonth");	
			//年 月 日组合
			StringBuilder builder = new StringBuilder(String.valueOf(year));
			builder.append(NumberFormatUtil.padNumber(month + 1, 2));
			builder.append(NumberFormatUtil.padNumber(dayOfMonth, 2));
			String date = builder.toString();
			//加载指定日期的数据
			TaskLauncher.launchGestationalAge(handler, date);
			//分类列表
			TaskLauncher.launchCategoryListTask(handler);
		}		
	}
	
	/**
	 * The week's tip fetched by recordRegistration is stored where loadData reads it.
	 */
	@Override
	protected void onMessage(Message msg){
		// Messages with any other code or payload are ignored here.
		if(102 == msg.what && msg.obj instanceof WeekTip){
			PreferencesUtil.putString("tips", ((WeekTip) msg.obj).tips);
		}
	}
	
	/**
	 * 打开生日设置
	 */
	void openBirthdayForResult(){
		// Pausing and setting resumePlayback lets onActivityResult restart playback if the
		// birthday screen is left without RESULT_OK. A RemoteException from the player service
		// only skips the pause.
		try{
			MusicPlayer player = App.getInstance().getPlayerService();
			if(null != player && player.isPlaying()){
				//暂停播放
				player.pause();
				//记录播放标识
				resumePlayback = true;
			}
		}catch(RemoteException e){}
		clearOnPause = false;
		ActivityUtils.startForResult(this, BirthdayActivity.class, REQUEST_BIRTHDAY);
	}
	
	/**
	 * 启动LogoActivity
	 */
	void launchLogo(){
		// Started for a result so that onActivityResult can clear the app's active flag when it
		// returns; without that, onResume would launch it again.
		ActivityUtils.startForResult(this, LogoActivity.class, REQUEST_LOGO);
	}
	
	/**
	 * 启动BirthdayActivity
	 */
	void launchBirthday(){
		// Started without a result, unlike openBirthdayForResult, so returning from it only runs
		// onResume, which reads the registration flag again.
		ActivityUtils.start(this, BirthdayActivity.class);
	}
	
	/**
	 * 展示分类
	 */
	void showCategory(Category category){
		//图像尺寸缩放
		int width = BitmapHelper.scale(coverWidth);
		// The downloader gets a URL built for these scaled sizes and a CategoryRequestCallback for
		// this category. A non-empty returned path is a file that is decoded right away below.
		int height = BitmapHelper.scale(coverHeight);
		//图片路径
		String imagePath = null;
		//封面图片
		if(!StringUtil.isEmpty(category.imageUrl)){
			//缩放
			String imageUrl = BitmapLoader.buildSizedUrl(category.imageUrl, width, height);
			//图片下载
			imagePath = ImageDownloader.loadImage(imageUrl, new CategoryRequestCallback(this, category));
		}
		// With no path, the default cover resource is decoded at the scaled width and height. With
		// a path, the file is decoded by width only. Both lookups go through bitmapCache.
		Bitmap bitmap = null; 
		int cover = R.drawable.default_cover;
		if(StringUtil.isEmpty(imagePath)){
			//缓存图片
			bitmap = BitmapHelper.getCachedResourceBitmap(bitmapCache, getResources(), cover, width, height);
		}else{
			//封面图片
			bitmap = BitmapHelper.getCachedFileBitmap(bitmapCache, imagePath, width);
		}
		//图片
		coverImage.setImageBitmap(bitmap);
	}

	/**
	 * 打开播放
	 */
	void playOpen(){
		// Index 0 of the list is the category played and shown on the cover, so this needs at
		// least one entry. It is passed to PlayerActivity under the key "Category".
		if(null != directory && null != directory.categories){
			//不清除缓存
			clearOnPause = false;
			//播放分类
			Category category = (Category) directory.categories.get(0);
			//Bundle
			Bundle args = new Bundle();
			args.putParcelable("Category", category);
			//启动
			ActivityUtils.startForResult(this, PlayerActivity.class, args, REQUEST_PLAYER);
		}
	}
	
	/**
	 * 打开我的音乐
	 */
	void openMyMusics(){
		// Index 1 is used here, so the list needs at least two entries; the player screen uses
		// index 0.
		if(null != directory && null != directory.categories){
			//不清除缓存
			clearOnPause = false;
			//"我的音乐"分类
			Category category = (Category) directory.categories.get(1);
			//Bundle
			Bundle args = new Bundle();
			args.putParcelable("Category", category);
			//启动
			ActivityUtils.startForResult(this, MyMusicsActivity.class, args, REQUEST_MY_MUSICS);			
		}
	}
	
	/**
	 * 播放分类
	 */
	void playCategory(Category category){
		//分类是否存在
		if(null != category && null != category.musics){
			//校验下载完整性
			DownloadService.isDownloaded(((Music) category.musics.musics.get(0)).mp3Url);
			//播放器
			MusicPlayer player = App.getInstance().getPlayerService();
			// The first track's URL is checked with DownloadService beforehand, so musics.musics
			// must not be empty. If the player already holds a category with the same id, the tap
			// only toggles play and pause. Otherwise the whole category becomes the playlist,
			// starting from track 0. Any exception from the player is swallowed.
			if(null != player){
				try{
					//当前分类
					Category current = player.getCategory();
					//判断是否相等
					if(null != current && current.id == category.id){
						//播放切换
						player.togglePlayback();
					}else{
						//播放音乐
						player.setPlaylist(category, 0);
						//准备播放
						player.play(0);
					}
				}catch(Exception e){}
			}
		}
	}
	
	/**
	 * 刷新分类
	 */
	void refreshCategory(){
		//分类
		Category category = null;
		// Nothing on screen changes when there is no list; otherwise the first category drives the
		// title, the cover and the play icon.
		if(null != directory && null != directory.categories){
			category = (Category) directory.categories.get(0);
		}
		//不为空
		if(null != category){
			//分类名称
			titleText.setText(category.name);
			//封面设置
			showCategory(category);
			//播放图标
			updatePlayIcon(category);			
		}
	}
	
	/**
	 * Shows the animated playing indicator only when the player service's current category has the
	 * same id as the given one, and starts or stops its animation to match isPlaying. Every other
	 * case falls through to the static play icon, including an exception such as one from a
	 * missing player service.
	 */
	void updatePlayIcon(Category category){
		//播放器
		MusicPlayer player = App.getInstance().getPlayerService();
		try{
			//当前分类
			Category current = player.getCategory();
			//判断是否相等
			if(null != current && category.id == current.id){
				//播放图标
				playIcon.setVisibility(View.GONE);
				//播放表示
				playingIndicator.setVisibility(View.VISIBLE);
				//强制转型
				AnimationDrawable anim = (AnimationDrawable)playingIndicator.getDrawable();
				//播放动画|停止动画
				if(player.isPlaying()){
					// The cast relies on the play_anim drawable that initViews sets on this view
					// being an AnimationDrawable.
					anim.start();
				}else{
					anim.stop();
				}
				return;
			}			
		}catch(Exception e){}
		//播放图标
		playIcon.setVisibility(View.VISIBLE);
		//播放表示
		playingIndicator.setVisibility(View.GONE);
	}
	
	/**
	 * The panel is made visible and then slides in; hidePanel hides it first and then runs the
	 * slide-out animation.
	 */
	void showPanel(){
		panelLayout.setVisibility(View.VISIBLE);
		//Animation
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.panel_slidein);
		//Animation播放
		panelLayout.startAnimation(anim);
	}
	
	void hidePanel(){
		panelLayout.setVisibility(View.GONE);
		//Animation
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.panel_slideout);
		//Animation播放
		panelLayout.startAnimation(anim);
	}
	
	/**
	 * Dispatches by view id. The panel actions hide the settings panel before opening the next
	 * screen, so the panel is closed on return.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menu_options://隐藏菜单
			if(null != menuLayout){
				menuLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_cal_ok://设置现在
			hidePanel();
			openBirthdayForResult();
			break;
		case R.id.panel_settings://关闭设置面板
			hidePanel();
			break;
		case R.id.btn_play://显示|隐藏设置面板
			// btn_play toggles the settings panel, using isShown to choose between slide-in and
			// slide-out.
			if(panelLayout.isShown()){
				//隐藏设置
				hidePanel();
			}else{
				//显示设置
				showPanel();
			}
			break;
		case R.id.btn_about://关于
			hidePanel();
			openAbout();
			break;
		case R.id.btn_feedback://反馈
			hidePanel();
			openFeedback();
			break;
		case R.id.btn_ok://确定菜单
			// btn_ok sits in the menu layout, so the menu is visible when it is tapped, and this
			// toggle hides it before the exit dialog opens.
			onPrepareOptionsMenu(null);
			DialogUtil.showExitConfirmDialog(this);
			break;
		case R.id.img_cover://播放控制
			playOpen();
			break;
		case R.id.btn_tips://打开贴士
			openTips();
			break;
		case R.id.btn_mymusic://我的音乐
			openMyMusics();
			break;
		case R.id.btn_calendar://日历设置
			openDiaryCalendar();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 打开反馈
	 */
	void openFeedback() {
		// The same listener object is registered on every call; it is built once with this
		// activity when the field is initialised.
		clearOnPause = false;
		//反馈
		UMFeedbackService.setGoBackButtonVisible();
		//反馈监听
		UMFeedbackService.setFeedBackListener(feedbackListener);
		//打开反馈
		UMFeedbackService.openUmengFeedbackSDK(this);
	}
	
	/**
	 * 日历设置
	 */
	void openDiaryCalendar() {
		clearOnPause = false;
		//启动
		ActivityUtils.start(this, DiaryCalendarActivity.class);
	}

	/**
	 * 关于
	 */
	void openAbout() {
		clearOnPause = false;
		//启动
		ActivityUtils.start(this, AboutActivity.class);
	}

	/**
	 * 妙说
	 */
	void openTips(){
		//不清除缓存
		clearOnPause = false;
		//启动
		ActivityUtils.start(this, TipsActivity.class);
	}
	
	/**
	 * Player and my-music results are consumed with no action. A birthday result of RESULT_OK
	 * schedules auto-play for the next onResume; any other birthday result resumes playback only
	 * if openBirthdayForResult paused it. A logo result clears the app's active flag, so onResume
	 * builds this screen instead of launching the logo again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//PlayerActivity|MyMusicActivity
		if(REQUEST_PLAYER == requestCode
			|| REQUEST_MY_MUSICS == requestCode){
		}else if(REQUEST_BIRTHDAY == requestCode){
			//OK
			if(Activity.RESULT_OK == resultCode){
				//计划自动播放
				autoPlayPending = true;
			}else{
				//需要恢复播放
				if(resumePlayback){
					//设置为false
					resumePlayback = false;
					//播放器
					MusicPlayer player = App.getInstance().getPlayerService();
					// togglePlayback is used because openBirthdayForResult paused the player, so
					// toggling it resumes playback.
					if(null != player){
						try {
							//播放切换
							player.togglePlayback();
						} catch (RemoteException e) {}
					}
				}
			}
		}else if(REQUEST_LOGO == requestCode){
			//清除标志
			App.getInstance().setActive(false);
			//计划自动播放
			autoPlayPending = true;
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Back closes the settings panel first, then the custom menu, and only after that sends the
	 * task to the background instead of finishing this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			if(panelLayout.isShown()){
				//隐藏设置面板
				hidePanel();
			}else if(menuLayout.isShown()){
				//隐藏菜单
				menuLayout.setVisibility(View.GONE);
			}else{
				//退到后台
				moveTaskToBack(true);
			}
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

    /**
     * Returning false keeps the system options menu from showing. The menu key instead toggles the
     * custom menuLayout, and onClick also calls this to hide it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
    	boolean shown = menuLayout.isShown();
    	menuLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
    	return false;
    }
	
	/**
	 * Each onResume that reaches loadData registers a new receiver, so it is released here.
	 * directory is dropped so that the next onResume reloads it.
	 */
	@Override
	protected void onPause() {
		//播放器广播接收器
		if(null != playerReceiver){
			unregisterReceiver(playerReceiver);
		}
		//分类列表
		directory = null;
		//pause父类
		super.onPause();
	}
	
	/**
	 * Branch order matters. An active app always goes to the logo first. Otherwise views are built
	 * and data loaded, and a missing list or a Reg value of 0 removes the flag and sends the user
	 * to birthday setup.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		//应用
		App app = App.getInstance();
		//是否激活
		if(app.isActive()){
			launchLogo();
		}else{
			//初始化
			initViews();
			//数据加载
			loadData();
			//分类非空
			if(null != directory && PreferencesUtil.getInt("Reg") != 0){
				// The upgrade check runs only while the app's visible flag is set and clears that
				// flag. Auto-play runs once per autoPlayPending. The usage guide runs once, as
				// recorded in the "directory_guide" preference.
				refreshCategory();
				//是否可见
				if(app.isVisible()){
					//标志
					app.setVisible(false);
					//错误信息
					DialogUtil.checkUpgrade(new MessageResultHandler(), true);
				}
				//自动播放
				if(autoPlayPending
						&& null != directory
						&& null != directory.categories){
					//标志
					autoPlayPending = false;
					//播放分类
					playCategory((Category) directory.categories.get(0));
				}
				//使用提示
				if(!PreferencesUtil.getBoolean("directory_guide")){
					//持久标志
					PreferencesUtil.putBoolean("directory_guide", true);
					//显示使用提示
					new HintPanel(this, guideOffset).attachTo(contentLayout);
				}
			}else{
				PreferencesUtil.remove("Reg");
				launchBirthday();
			}
		}
	}
	
	/**
	 * Registers the player receiver, then loads the category list through CategoryListTask
	 * directly on the calling thread, then shows the tip text that onMessage stored.
	 */
	protected void loadData(){
		//播放器广播
		playerReceiver = new DirectoryRefreshReceiver(this);
		//注册播放器广播
		registerReceiver(playerReceiver, new IntentFilter("com.belratro.main.player.PlayerService"));
		//CategoryListTask
		CategoryListTask task = new CategoryListTask();
		directory = task.loadCategoryList();
		//妙说
		String tips = PreferencesUtil.getString("tips");
		//简介
		tipsText.setText(tips);
	}
	
	protected void initViews(){
		// The layout is inflated and sized only while contentLayout is empty, so later resumes
		// keep the same views and the fields set here.
		if(contentLayout.getChildCount() <= 0){
			//资源对象
			Resources resources = getResources();
			//布局加载
			View content = getLayoutInflater().inflate(R.layout.item_directory, null);
			//内容布局
			contentLayout.addView(content);
			//布局加载
			menuLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_menu, null);
			//菜单布局
			contentLayout.addView(menuLayout);
			
			//play-img-bg 图片尺寸
			int width = (int)resources.getDimension(R.dimen.play_img_w);
			// Every size in this block comes from a dimension resource and is applied through the
			// BitmapHelper setters.
			int height = (int)resources.getDimension(R.dimen.play_img_h);
			//缓存图片容器背景
			Drawable drawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources, R.drawable.bg_play, width, height);
			//图片容器
			LinearLayout layout = (LinearLayout) findViewById(R.id.container);
			//背景设置
			layout.setBackgroundDrawable(drawable);
			//调整布局
			BitmapHelper.setLayoutSize(layout, width, height);	
			
			//ok|play-text-h
			float marginLeft = resources.getDimension(R.dimen.ok_margin_left);
			float marginTop = resources.getDimension(R.dimen.ok_margin_top);	
			float textSize = resources.getDimension(R.dimen.play_text_h);
			//标题
			TextView txtTitle = (TextView) layout.findViewById(R.id.txt_title);
			//调整布局
			BitmapHelper.setMargins(txtTitle, marginLeft, marginTop, 0, 0);
			//文字尺寸设置
			BitmapHelper.setTextSizeScaled(txtTitle, textSize);
			
			//play-desc-h
			textSize = resources.getDimension(R.dimen.play_desc_h);
			//妙说
			tipsText = (TextView) layout.findViewById(R.id.txt_tips);
			//调整布局
			BitmapHelper.setMargins(tipsText, marginLeft, 0f, 0f, 0f);
			//文字尺寸设置
			BitmapHelper.setTextSizeScaled(tipsText, textSize);
			
			//play_bt_width|play_bt_h
			width = (int) resources.getDimension(R.dimen.play_bt_width);
			height = (int) resources.getDimension(R.dimen.play_bt_h);
			//按钮背景
			drawable = resources.getDrawable(R.drawable.bt_indicator);
			//按钮
			Button button = (Button) layout.findViewById(R.id.btn_play);
			//按钮背景
			button.setBackgroundDrawable(drawable);
			//调整布局
			BitmapHelper.setLayoutSize(button, width, height);
			
			//label_play-img_w|label_play-img_h
			width = (int) resources.getDimension(R.dimen.label_play_img_w);
			height = (int) resources.getDimension(R.dimen.label_play_img_h);
			//缓存图片
			Bitmap bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, R.drawable.icon_play, width, height);
			//播放图标
			ImageView img = (ImageView) findViewById(R.id.btn_image);
			//播放图标
			img.setImageBitmap(bitmap);
			//调整布局
			BitmapHelper.setLayoutSize(img, width, height);
			
			//图片尺寸
			coverWidth = (int) resources.getDimension(R.dimen.cover_image_w);
			// coverWidth and coverHeight are kept in fields because showCategory reads them later.
			coverHeight = (int) resources.getDimension(R.dimen.cover_image_h);
			//分类图片
			coverImage = (ImageView) findViewById(R.id.img_cover);
			//调整布局
			BitmapHelper.setLayoutSize(coverImage, coverWidth, coverHeight);

			//play-play-w|play-play-h|indicator_play_top
			width = (int) resources.getDimension(R.dimen.play_play_w);
			height = (int) resources.getDimension(R.dimen.play_play_h);
			float iconTop = resources.getDimension(R.dimen.indicator_play_top);
			//加载
			bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, R.drawable.play_play, width, height);
			//播放图标
			playIcon = (ImageView) findViewById(R.id.img_play);
			//播放图标
			playIcon.setImageBitmap(bitmap);
			//调整布局
			BitmapHelper.setLayoutSize(playIcon, width, height);
			//调整布局
			BitmapHelper.setMargins(playIcon, 0.0f, iconTop, 0.0f, 0.0f);
			
			//label_indicator-img-w|label_indicator-img-h|indicator-img-top
			width = (int)resources.getDimension(R.dimen.label_indicator_img_w);
			height = (int)resources.getDimension(R.dimen.label_indicator_img_h);
			iconTop = resources.getDimension(R.dimen.indicator_img_top);
			//播放图标
			drawable = resources.getDrawable(R.drawable.play_anim);
			//图片播放标记
			img = (ImageView) findViewById(R.id.img_indicator);
			//播放图标
			img.setImageDrawable(drawable);
			//调整布局
			BitmapHelper.setLayoutSize(img, width, height);
			//调整布局
			BitmapHelper.setMargins(img, 0.0f, iconTop, 0.0f, 0.0f);
			//播放标记
			playingIndicator = img;
			
			//indicator_text_h|indicator_text_bottom
			float bottom = resources.getDimension(R.dimen.indicator_text_bottom);
			textSize = resources.getDimension(R.dimen.indicator_text_h);
			//标题
			titleText = (TextView) findViewById(R.id.txt_maintitle);
			//调整布局
			BitmapHelper.setMargins(titleText, 0f, 0f, 0f, bottom);
			//文字尺寸设置
			BitmapHelper.setTextSizeScaled(titleText, textSize);
			
			//main-btn_width|main-btn_h
			width = (int) resources.getDimension(R.dimen.main_btn_width);
			height = (int) resources.getDimension(R.dimen.main_btn_h);
			
			//缓存主菜单按钮背景
			drawable = BitmapHelper.getTiledResourceDrawable(bitmapCache, resources, R.drawable.main_rectangle_ref, width, height);
			//主按钮容器
			FrameLayout mainLayout = (FrameLayout) findViewById(R.id.layout_main);
			//背景设置
			mainLayout.setBackgroundDrawable(drawable);
			
			//settings_panel_img_w|settings_panel_img_h
			width = (int) resources.getDimension(R.dimen.settings_panel_img_w);
			height = (int) resources.getDimension(R.dimen.settings_panel_img_h);
			bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, R.drawable.panel_settings, width, height);
			//图标
			img = (ImageView) findViewById(R.id.img_settings);
			//图标设置
			img.setImageBitmap(bitmap);
			//调整布局
			BitmapHelper.setLayoutSize(img, width, height);
			
			//主面板布局
			FrameLayout panel = (FrameLayout) findViewById(R.id.panel_main);
			//屏幕尺寸
			int screenWidth = BitmapHelper.screenWidth;
			int screenHeight = BitmapHelper.screenHeight;
			// The available height is the screen height rescaled to a width of 640, minus 38 and
			// the heights of the three rows above. For a 720x1280 screen the integer part is
			// 1280*640/720 = 1137, which becomes 1099 before the dimension values are subtracted.
			int actualWidth = 640;
			//实际尺寸减去上方布局高度
			int actualHeight = (int) (screenHeight * actualWidth / screenWidth - 38
					- resources.getDimension(R.dimen.play_img_h)
					- resources.getDimension(R.dimen.label_play_img_h)
					- resources.getDimension(R.dimen.settings_panel_img_h));
			//lable-btn_w|lable-btn_h|main-lable_h|main-lable-top|main-lable-right
			width = (int) resources.getDimension(R.dimen.label_btn_w);
			height = (int) resources.getDimension(R.dimen.label_btn_h);
			float labelHeight = resources.getDimension(R.dimen.main_lable_h);
			float labelTop = resources.getDimension(R.dimen.main_lable_top);
			float labelRight = resources.getDimension(R.dimen.main_lable_right);
			// bottom centres the label buttons vertically in the remaining height using integer
			// halving; for example, 401 remaining and a height of 100 give 150. guideOffset adds
			// the settings panel row, and marginTop starts from it. Each label text sits
			// labelHeight lower than its button, and the my-music and calendar buttons are raised
			// by labelTop.
			bottom = (actualHeight - height) / 2;
			//guide-panel-h
			guideOffset = bottom + resources.getDimension(R.dimen.settings_panel_img_h);
			//调整高度
			marginTop = guideOffset;
			//标签文字尺寸
			textSize = resources.getDimension(R.dimen.main_lable_text_h);
			//资源
			drawable = BitmapHelper.getTiledResourceDrawable(bitmapCache, resources, R.drawable.lable_play, width, height);			
			//底部对齐
			button = (Button) panel.findViewById(R.id.btn_tips);
			//布局调整
			BitmapHelper.setLayoutSize(button, width, height);
			//调整布局
			BitmapHelper.setMargins(button, 0.0f, 0.0f, 0.0f, marginTop);
			//图片
			button.setBackgroundDrawable(drawable);
			//妙说
			txtTitle = (TextView) panel.findViewById(R.id.txt_lable_tips);
			//调整布局
			BitmapHelper.setMargins(txtTitle, 0.0f, 0.0f, 0.0f, marginTop - labelHeight);
			//文字尺寸设置
			BitmapHelper.setTextSizeScaled(txtTitle, textSize);

			//调整高度
			marginTop += labelTop;
			//资源
			drawable = BitmapHelper.getTiledResourceDrawable(bitmapCache, resources, R.drawable.lable_mymusic, width, height);			
			//底部对齐
			button = (Button) panel.findViewById(R.id.btn_mymusic);
			//布局调整
			BitmapHelper.setLayoutSize(button, width, height);
			//调整布局
			BitmapHelper.setMargins(button, 0.0f, 0.0f, labelRight, marginTop);
			//图片
			button.setBackgroundDrawable(drawable);
			//故事
			txtTitle = (TextView) panel.findViewById(R.id.txt_lable_mymusic);
			//调整布局
			BitmapHelper.setMargins(txtTitle, 0.0f, 0.0f, labelRight, marginTop - labelHeight);
			//文字尺寸设置
			BitmapHelper.setTextSizeScaled(txtTitle, textSize);
			
			//资源
			drawable = BitmapHelper.getTiledResourceDrawable(bitmapCache, resources, R.drawable.lable_add, width, height);			
			//底部对齐
			button = (Button) panel.findViewById(R.id.btn_calendar);
			//布局调整
			BitmapHelper.setLayoutSize(button, width, height);
			//调整布局
			BitmapHelper.setMargins(button, labelRight, 0.0f, 0.0f, marginTop);
			//资源
			button.setBackgroundDrawable(drawable);
			//日记
			txtTitle = (TextView) panel.findViewById(R.id.txt_lable_calendar);
			//调整布局
			BitmapHelper.setMargins(txtTitle, labelRight, 0.0f, 0.0f, marginTop - labelHeight);
			//文字尺寸设置
			BitmapHelper.setTextSizeScaled(txtTitle, textSize);
			
			//settings-panel-margin-top|settings-padding-right
			float topMargin = resources.getDimension(R.dimen.settings_panel_margin_top);
			// The settings panel is placed by a top margin and right padding; its close image and
			// its title row get the same size.
			float rightPadding = resources.getDimension(R.dimen.settings_panel_padding_right);
			//日历设置	
			panelLayout = (FrameLayout) findViewById(R.id.panel_settings);
			//边界调整
			BitmapHelper.setMargins(panelLayout, 0, topMargin, 0, 0);
			//边界调整
			BitmapHelper.setPaddings(panelLayout, 0.0f, 0.0f, rightPadding, 0.0f);
			
			//btn_close_img_w|btn_close_img_h
			width = (int) resources.getDimension(R.dimen.btn_close_img_w);
			height = (int) resources.getDimension(R.dimen.btn_close_img_h);
			//缓存关闭按钮图片
			bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, R.drawable.bt_close, width, height);
			//关闭按钮布局
			img = (ImageView) panelLayout.findViewById(R.id.btn_cal_close);
			//调整布局
			BitmapHelper.setLayoutSize(img, width, height);
			//背景图片
			img.setImageBitmap(bitmap);
			//调整布局
			BitmapHelper.setLayoutSize((LinearLayout) panelLayout.findViewById(R.id.title_settings), width, height);

			//cal_okbt_w|cal_okbt_h|cal_okbt1_top
			width = (int) resources.getDimension(R.dimen.cal_okbt_w);
			height = (int) resources.getDimension(R.dimen.cal_okbt_h);
			// The first panel button uses cal_okbt1_top, while the about and feedback buttons both
			// use cal_okbt2_top and share the same size.
			topMargin = resources.getDimension(R.dimen.cal_okbt1_top);
			//立即设置背景
			drawable = resources.getDrawable(R.drawable.bt_bc_now);
			//设置现在布局
			button = (Button) panelLayout.findViewById(R.id.btn_cal_ok);
			//布局设置
			BitmapHelper.setLayoutSize(button, width, height);
			//边界调整
			BitmapHelper.setMargins(button, 0.0f, topMargin, 0.0f, 0.0f);
			//按钮背景
			button.setBackgroundDrawable(drawable);
			
			//cal_okbt2_top
			topMargin = resources.getDimension(R.dimen.cal_okbt2_top);
			//关于背景
			drawable = resources.getDrawable(R.drawable.bt_about);
			//关于按钮
			button = (Button) panelLayout.findViewById(R.id.btn_about);
			//布局设置
			BitmapHelper.setLayoutSize(button, width, height);
			//边界调整
			BitmapHelper.setMargins(button, 0.0f, topMargin, 0.0f, 0.0f);
			//按钮背景
			button.setBackgroundDrawable(drawable);
			
			//反馈意见背景
			drawable = resources.getDrawable(R.drawable.bt_feedback);
			//反馈意见按钮
			button = (Button) panelLayout.findViewById(R.id.btn_feedback);
			//布局设置
			BitmapHelper.setLayoutSize(button, width, height);
			//边界调整
			BitmapHelper.setMargins(button, 0.0f, topMargin, 0.0f, 0.0f);
			//按钮背景
			button.setBackgroundDrawable(drawable);
						
			//closebt_w|closebt_h
			width = (int) resources.getDimension(R.dimen.closebt_w);
			// The menu's OK button is sized last; menuLayout was inflated at the top of this
			// block.
			height = (int) resources.getDimension(R.dimen.closebt_h);
			//菜单按钮背景
			drawable = resources.getDrawable(R.drawable.bt_closebtn);
			//菜单确定按钮
			button = (Button) menuLayout.findViewById(R.id.btn_ok);
			//按钮背景
			button.setBackgroundDrawable(drawable);
			//布局调整
			BitmapHelper.setLayoutSize(button, width, height);
		}
	}	

}
