/*
 * Shows a splash screen and, after a delay, hands control to advanceTask, a LogoGuideTask built
 * with this activity. onResume inflates the splash into contentLayout and cancels any pending
 * advanceTask before posting it again for 3000 ms, so only one is queued at a time. initGuidePages
 * replaces the content with a three-page ViewPager and a row of dots that LogoPageChangeListener
 * keeps in step. The last page's next button stores the "Guide" flag and runs advanceTask at once.
 * The back key is consumed throughout.
 */
package com.belratro.main.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.util.BitmapHelper;
import com.belratro.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用Logo
 */
public class LogoActivity extends BaseActivity {
	/**
	 * Cleared in onAppNotReady and set nowhere else in this class.
	 */
	boolean running = true;
	ViewPager pager;
	LinearLayout dotContainer;
	/**
	 * Filled by initGuidePages with one page view and one dot per guide page. Both lists are
	 * cleared first, so repeated calls do not add duplicate entries.
	 */
	List pageViews = new ArrayList();
	List dotViews = new ArrayList();
	
	/**
	 * Built once with this activity and posted through the handler from onResume and onClick.
	 */
	Runnable advanceTask = new LogoGuideTask(this);
	ViewPager.OnPageChangeListener pageListener = new LogoPageChangeListener(this);
	
	@Override
	protected void onResume(){
		super.onResume();
		//显示欢迎界面
		showSplash();
		//欢迎界面加载
		onContentReady();
		//置空
		pager = null;
		//移除过场
		handler.removeCallbacks(advanceTask);
		//发布过场
		handler.postDelayed(advanceTask, 3000L);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onAppNotReady(){
		super.onAppNotReady();
		running = false;
	}
	
	/**
	 * 欢迎界面加载完成
	 */
	protected void onContentReady(){
	}
	
	/**
	 * Each view's size and margins come from dimension resources, and the background drawable is
	 * requested at full screen size.
	 */
	protected void showSplash(){
		//资源对象
		Resources resources = getResources();
		//布局加载
		View content = getLayoutInflater().inflate(R.layout.item_logo, null);
		//内容布局
		contentLayout.addView(content);
		//缓存图片容器背景
		Drawable drawable = BitmapHelper.getCachedResourceDrawable(bitmapCache, resources, R.drawable.bg_logo, BitmapHelper.screenWidth, BitmapHelper.screenHeight);
		//图片容器
		FrameLayout layout = (FrameLayout) findViewById(R.id.logo_layout);
		//背景设置
		layout.setBackgroundDrawable(drawable);
		
		//height
		int height = (int) resources.getDimension(R.dimen.logo_h);
		//width
		int width = (int) resources.getDimension(R.dimen.logo_width);
		//top_y
		float topY = resources.getDimension(R.dimen.logo_top_y);			
		//缓存图片
		Bitmap bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, R.drawable.home_logo, width, height);
		//图标
		ImageView img = (ImageView) findViewById(R.id.logo_img);
		//图标
		img.setImageBitmap(bitmap);
		//调整布局
		BitmapHelper.setLayoutSize(img, width, height);
		//调整布局
		BitmapHelper.setMargins(img, 0.0f, topY, 0.0f, 0.0f);			

		//bottom_y
		float bottomY = resources.getDimension(R.dimen.logo_bottom_y);
		//text_h
		float textSize  = resources.getDimension(R.dimen.logo_text_h);			
		
		//版权信息
		TextView txtTitle = (TextView) findViewById(R.id.logo_title);
		//调整布局
		BitmapHelper.setMargins(txtTitle, 0, 0, 0, bottomY);
		//文字尺寸设置
		BitmapHelper.setTextSizeScaled(txtTitle, textSize);
	}
	
	/**
	 * 初始化引导页面
	 */
	void initGuidePages(){
		//页面高度
		int[] hs = {
			R.dimen.logo_h_1,
			R.dimen.logo_h_2,
			R.dimen.logo_h_3
		};
		//按钮（下一步）宽度
		int[] btnW = {
			R.dimen.logo_bt1_w,
			R.dimen.logo_bt2_w,
			R.dimen.logo_bt3_w
		};
		//按钮（下一步）高度
		int[] btnH = {
			R.dimen.logo_bt1_h,
			R.dimen.logo_bt2_h,
			R.dimen.logo_bt3_h
		};
		//背景图片
		int[] bgId = {
			R.drawable.guide_bg_1,
			R.drawable.guide_bg_2,
			R.drawable.guide_bg_3
		};
		//图标
		int[] iconId = {
			R.drawable.guide_img_1,
			R.drawable.guide_img_2
		};
		//资源对象
		Resources resources = getResources();
		//清空子布局
		contentLayout.removeAllViews();
		//布局加载
		View content = getLayoutInflater().inflate(R.layout.item_guide, null);
		//布局加载
		contentLayout.addView(content);
		//绑定pager
		pager = (ViewPager) content.findViewById(R.id.logo_pager);
		//绑定点容器
		dotContainer = (LinearLayout) findViewById(R.id.dotContainer);
		//缓存资源
		Drawable drawable = BitmapHelper.getCachedResourceDrawable(bitmapCache, resources, R.drawable.bg_guide, 
				BitmapHelper.screenWidth, BitmapHelper.screenHeight);
		//背景布局
		content.setBackgroundDrawable(drawable);
		
		//图标边距
		float dotY = resources.getDimension(R.dimen.logo_no_bottom_y);
		//图标
		BitmapHelper.setMargins(dotContainer, 0.0f, 0.0f, 0.0f, dotY);
		//清空
		pageViews.clear();
		// Pages 0 and 1 take an icon from iconId, so it has two entries. Page 2 instead gets the
		// next drawable, with this activity as its click listener.
		dotViews.clear();
		//遍历
		for(int i = 0, len = 3; i < len; i++){
			//布局加载
			View view = getLayoutInflater().inflate(R.layout.item_logo_guide, null);
			//width
			int width = (int) resources.getDimension(R.dimen.logo_w);
			//height
			int height = (int) resources.getDimension(hs[i]);
			//缓存图片
			Bitmap bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, bgId[i], width, height);
			//图标
			ImageView img = (ImageView) view.findViewById(R.id.logo_guide_img);
			//图标
			img.setImageBitmap(bitmap);
			//调整布局
			BitmapHelper.setLayoutSize(img, width, height);
			
			//width
			width = (int) resources.getDimension(btnW[i]);
			//height
			height = (int) resources.getDimension(btnH[i]);
			//底部边距
			float bottomY = resources.getDimension(R.dimen.logo_next_bottom_y);
			//左侧边距
			float leftX = resources.getDimension(R.dimen.logo_next_left_x);
			//图标
			img = (ImageView) view.findViewById(R.id.logo_next_bt);
			//调整布局
			BitmapHelper.setLayoutSize(img, width, height);
			//屏幕适配
			BitmapHelper.setMargins(img, leftX, 0.0f, 0.0f, bottomY);
			//最后一页
			if(i == 2){
				//下一步按钮绑定资源文件
				drawable = resources.getDrawable(R.drawable.next);
				//按钮背景
				img.setImageDrawable(drawable);
				//点击监听
				img.setOnClickListener(this);
			}else{
				//缓存图片
				bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, iconId[i], width, height);
				//图标设置
				img.setImageBitmap(bitmap);
			}
			//填充容器
			pageViews.add(view);
			//点
			ImageView dot = new ImageView(this);
			//点集合加入
			dotViews.add(dot);
			//图标布局
			dotContainer.addView(dot);
			//宽度
			width = (int) resources.getDimension(R.dimen.logo_dot_width);
			//高度
			height = (int) resources.getDimension(R.dimen.logo_dot_height);
			//左侧边距
			leftX = resources.getDimension(R.dimen.logo_dot_left_x);
			//资源设置
			dot.setImageDrawable(resources.getDrawable(R.drawable.dot_select));
			//调整布局
			BitmapHelper.setLayoutSize(dot, width, height);
			//屏幕适配
			BitmapHelper.setMargins(dot, leftX, 0.0f, 0.0f, 0.0f);			
		}
		//适配器
		LogoPagerAdapter adapter = new LogoPagerAdapter(this);
		//设置适配器
		pager.setAdapter(adapter);
		//监听
		pager.setOnPageChangeListener(pageListener);
		//重置dot
		pageListener.onPageSelected(pager.getCurrentItem());
	}
	
	/**
	 * Only the next button on the last guide page is handled. Removing the callback before posting
	 * keeps the delayed run scheduled in onResume from firing a second time.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.logo_next_bt://下一步
			PreferencesUtil.putBoolean("Guide", true);
			handler.removeCallbacks(advanceTask);
			handler.post(advanceTask);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Back returns true and so does nothing on this screen; other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

}
