/*
 * Compose screen for sharing to Weibo (shareType 0) or Qzone (shareType 1), picked by the "Third"
 * intent extra. Each onResume builds the views, loads the preview, sets the type icon and
 * send-button label, then reads the share text and link; the later steps use views and sizes that
 * initViews assigns. ShareTextWatcher reads shareType, the limits, editText and countView straight
 * from this activity. A click on the send button runs doShare, which checks the limit and starts a
 * TaskLauncher task with this activity's handler; the task's messages return through onMessage,
 * which shows or dismisses the progress dialog.
 */
package com.belratro.main.wxapi;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.main.activity.BaseActivity;
import com.belratro.main.activity.DialogUtil;
import com.belratro.main.qq.QqShare;
import com.belratro.main.task.TaskLauncher;
import com.belratro.main.weibo.WeiboShare;
import com.belratro.main.weibo.WeiboTokenStore;
import com.belratro.util.AnalyticsUtil;
import com.belratro.util.BitmapHelper;
import com.belratro.util.BitmapLoader;
import com.belratro.util.StringUtil;
import com.belratro.util.ToastUtil;

/**
 * 类说明  ：是QQ分享和新浪微博分享的页面类
 */
@SuppressLint("HandlerLeak")
public class ShareThirdActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Preview image size, set in initViews and reused by loadPreviewImage to scale the bitmap.
	 */
	int imageWidth, imageHeight;

	EditText editText;
	TextView countView;
	Button sendButton;
	ImageView iconView;
	ImageView previewView;
	/**
	 * Assigned only when shareType is 1, and doShare and onActivityResult touch it only in that
	 * case.
	 */
	QqShare qzoneHelper;
	/**
	 * Fixed text and link from the intent; for Weibo they are appended after the typed text when
	 * sending, for Qzone they go to the task as separate arguments.
	 */
	String shareContent;
	String shareUrl;

	/**
	 * Holds whatever DialogUtil returns; onMessage replaces it on each show or dismiss.
	 */
	private ProgressDialog progressDialog;
	/**
	 * 0 selects Weibo and 1 selects Qzone; set from the "Third" extra in initShareTypeView.
	 */
	int shareType;
	/**
	 * Characters the user may type for Weibo; readShareExtras lowers it from 140 by the GBK length
	 * of the fixed content and link.
	 */
	int wordLimit = 140;
	/**
	 * Qzone limit, applied to the typed text alone because the fixed content and link are sent
	 * separately.
	 */
	final int qzoneLimit = 40;

	// 处理分享任务发来的消息
	@Override
	protected void onMessage(Message msg) {
		// Codes 800 to 804 come from the share task: 800 opens the progress dialog, 801 and 803
		// close it and leave the page, 802 and 804 only close it; any other code is ignored.
		switch (msg.what) {
		case 800:
			progressDialog = DialogUtil.showProgressDialog(this, null, "正在分享中...", 
					false, false);
			break;

		case 801:
		case 803:
			progressDialog = DialogUtil.dismissProgressDialog(progressDialog);
			finish();
			break;
			
		case 802:
		case 804:
			progressDialog = DialogUtil.dismissProgressDialog(progressDialog);
			break;
		}
	}
	
	/**
	 * Inflates the layout into contentLayout and sizes each view from dimension resources, using
	 * bitmapCache for scaled backgrounds. It must run before the other setup methods because it
	 * assigns editText, countView, sendButton, iconView, previewView, imageWidth and imageHeight.
	 */
	protected void initViews() {
		Resources resources = getResources();
		View contentView = getLayoutInflater().inflate(R.layout.activity_share_third,
				null);
		contentLayout.addView(contentView);

		// contentWidth and contentHeight are reused: first for the dialog frame, then the edit
		// box, then the word counter.
		int contentWidth = (int) resources.getDimension(R.dimen.activity_title_layout_title_width);
		int contentHeight = (int) resources
				.getDimension(R.dimen.activity_title_layout_title_height);
		float topMargin;
		float leftMargin;
		double textSize;

		Drawable backgroundDrawable = BitmapHelper.getCachedScaledResourceDrawable(
				bitmapCache, resources, R.drawable.activity_title_background, contentWidth,
				contentHeight);
		FrameLayout dialogLayout = (FrameLayout) findViewById(R.id.dialog_layout);
		BitmapHelper.setLayoutSize(dialogLayout, contentWidth, contentHeight);
		dialogLayout.setBackgroundDrawable(backgroundDrawable);
		
		iconView = (ImageView) dialogLayout.findViewById(R.id.share_type_icon);
		
		// The cancel and send buttons get the same size.
		int buttonWidth = (int) resources.getDimension(R.dimen.activity_title_btn_left_width);
		int buttonHeight = (int) resources.getDimension(R.dimen.activity_title_btn_left_height);
		Drawable drawable = resources.getDrawable(R.layout.selector_title_btn_back);
		Button cancelButton = (Button) dialogLayout.findViewById(R.id.share_cancel_btn);
		BitmapHelper.setLayoutSize(cancelButton, buttonWidth, buttonHeight);
		cancelButton.setBackgroundDrawable(drawable);

		drawable = resources.getDrawable(R.layout.selector_share_btn_share);
		sendButton = (Button) dialogLayout.findViewById(R.id.share_send_btn);
		BitmapHelper.setLayoutSize(sendButton, buttonWidth, buttonHeight);
		sendButton.setBackgroundDrawable(drawable);

		int logoWidth = (int) resources.getDimension(R.dimen.activity_img_bottom_width);
		int logoHeight = (int) resources.getDimension(R.dimen.activity_img_bottom_height);
		Bitmap logoBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, 
				R.drawable.activity_bg_bottom, logoWidth, logoHeight);
		ImageView logoView = (ImageView) findViewById(R.id.logo_image);
		BitmapHelper.setLayoutSize(logoView, logoWidth, logoHeight);	
		logoView.setImageBitmap(logoBitmap);

		topMargin = resources.getDimension(R.dimen.activity_share_third_layout_edit_top_margin);
		LinearLayout hintLayout = (LinearLayout) findViewById(R.id.share_hint_layout);
		BitmapHelper.setMargins(hintLayout, 0, topMargin, 0, 0);

		imageWidth = (int) resources.getDimension(R.dimen.activity_share_third_img_logo_width);
		imageHeight = (int) resources.getDimension(R.dimen.activity_share_third_img_logo_height);
		leftMargin = resources.getDimension(R.dimen.activity_share_third_img_logo_right_margin);
		
		previewView = (ImageView) findViewById(R.id.share_image_view);
		BitmapHelper.setLayoutSize(previewView, imageWidth, imageHeight);
		BitmapHelper.setMargins(previewView, leftMargin, 0, 0, 0);
		
		contentWidth = (int) resources.getDimension(R.dimen.activity_share_third_edt_content_width);
		contentHeight = (int) resources.getDimension(R.dimen.activity_share_third_edt_content_height);
		textSize = resources.getDimension(R.dimen.activity_share_third_edt_content_font_size);
		
		drawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources, 
				R.drawable.activity_share_edt_content, contentWidth, contentHeight);
		
		editText = (EditText) findViewById(R.id.share_edit);
		editText.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(editText, contentWidth, contentHeight);
		BitmapHelper.setTextSizeScaled(editText, textSize);
		
		contentWidth = (int) resources.getDimension(R.dimen.activity_share_third_txt_words_width);
		contentHeight = (int) resources.getDimension(R.dimen.activity_share_third_txt_words_height);
		topMargin = resources.getDimension(R.dimen.activity_share_third_txt_words_top_margin);
		float rightMargin = resources.getDimension(R.dimen.activity_share_third_txt_words_right_margin);
		textSize = resources.getDimension(R.dimen.activity_share_third_txt_words_font_size);
		
		drawable = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, resources, 
				R.drawable.activity_share_txt_words, contentWidth, contentHeight);

		countView = (TextView) findViewById(R.id.word_count);
		BitmapHelper.setLayoutSize(countView, contentWidth, contentHeight);
		BitmapHelper.setMargins(countView, 0, topMargin, rightMargin, 0);
		BitmapHelper.setTextSizeScaled(countView, textSize);
		countView.setBackgroundDrawable(drawable);
	}

	// 根据分享类型设置图标及发送按钮的文字
	private void initShareTypeView() {
		int iconWidth = 0;
		int iconHeight = 0;
		int sendButtonId = 0;
		Bitmap iconBitmap = null;
		Resources resources = getResources();
		// Defaults to 0, so an intent without the extra opens the Weibo variant.
		shareType = getIntent().getIntExtra("Third", 0);
		switch (shareType) {
		case 0:// 新浪微博
			iconWidth = (int) resources
					.getDimension(R.dimen.activity_share_third_img_sina_width);
			iconHeight = (int) resources
					.getDimension(R.dimen.activity_share_third_img_sina_height);

			iconBitmap = BitmapHelper.getCachedScaledResourceBitmap(
					bitmapCache, resources, R.drawable.activity_share_img_sina, iconWidth,
					iconHeight);
			// The send label depends on whether the stored Weibo token still has a valid session.
			if (WeiboTokenStore.load(ShareThirdActivity.this).isSessionValid()) {
				sendButtonId = R.string.share_sina_auth;
			} else {
				sendButtonId = R.string.share_sina_unauth;
			}
			break;

		case 1:// QQ空间
			iconWidth = (int) resources
					.getDimension(R.dimen.activity_share_third_img_qq_width);
			iconHeight = (int) resources
					.getDimension(R.dimen.activity_share_third_img_qq_height);

			iconBitmap = BitmapHelper.getCachedScaledResourceBitmap(
					bitmapCache, resources, R.drawable.activity_share_img_qq, iconWidth,
					iconHeight);
			// The instance from QqShare.getInstance() is bound to this activity before its login
			// state is checked, and is kept for doShare and onActivityResult.
			qzoneHelper = QqShare.getInstance();
			qzoneHelper.setActivity(this);
			if (!qzoneHelper.isLoggedIn()) {
				sendButtonId = R.string.share_sina_unauth;
			} else {
				sendButtonId = R.string.share_sina_auth;
			}
			break;
		}
		BitmapHelper.setLayoutSize(iconView, iconWidth, iconHeight);
		iconView.setImageBitmap(iconBitmap);
		sendButton.setText(sendButtonId);
	}

	// 读取分享内容并计算剩余可输入字数
	private void readShareExtras() {
		Intent intent = getIntent();
		shareContent = intent.getStringExtra("share_content");//获取分享的内容
		shareUrl = intent.getStringExtra("share_url");//获取要分享的url

		String text = shareContent + shareUrl;
		// Example: content and link with a combined GBK length of 60 leave wordLimit at 80, so the
		// sent Weibo text (typed text plus both) stays within 140.
		wordLimit = 140 - StringUtil.getGbkLength(text);

		editText.addTextChangedListener(new ShareTextWatcher(this));//是否达到限定字数文字检测监听

		// Setting the text back to itself fires the watcher, so the counter shows the remaining
		// count before the user types; the cursor then goes to the end.
		String content = editText.getText().toString();
		editText.setText(content);
		editText.setSelection(content.length());
	}

	private void doShare() {//发送分享内容
		String text = editText.getText().toString();//本次分享的文字内容
		switch (shareType) {
		case 0:// 新浪微博
			AnalyticsUtil.reportEvent(this, "sendshareweibo");
			int residual = wordLimit - StringUtil.getGbkLength(text);//剩余可输入字数
			// Exactly zero remaining is allowed; e.g. wordLimit 80 and a typed length of 81 give
			// -1, show the limit in a toast and send nothing.
			if (residual < 0) {//分享内容超过限制字数
				ToastUtil.showToast(this,
						getString(R.string.share_sina_max_words, wordLimit));
				return;
			}
			// Weibo uses the local image_uri extra, while Qzone below uses image_url passed
			// through BitmapLoader.toUrl.
			String imageUri = getIntent().getStringExtra("image_uri");//获取要分享的图片
			text = text + shareContent + shareUrl;//发送的全部文字
			// Progress and results arrive later as messages on handler and are handled in
			// onMessage.
			TaskLauncher.launchSinaShare(ShareThirdActivity.this,
					handler, text, imageUri);
			break;

		case 1://如果是qq空间的分享按钮
			AnalyticsUtil.reportEvent(this, "sendshareqzone");
			// Only the typed text counts against qzoneLimit; e.g. a length of 41 gives -1 and a
			// toast.
			residual = qzoneLimit - StringUtil.getGbkLength(text);
			if (residual < 0) {
				ToastUtil.showToast(this,
						getString(R.string.qzone_words_error, qzoneLimit));
				return;
			}
			String imageUrl = BitmapLoader.toUrl(
					getIntent().getStringExtra("image_url"));
			TaskLauncher.launchQzoneShare(handler, qzoneHelper, 
					text, shareContent, shareUrl, imageUrl);//进行qq空间的分享
			break;
		}
	}

	/**
	 * Needs imageWidth, imageHeight and previewView from initViews; both branches scale the bitmap
	 * to that size through bitmapCache.
	 */
	protected void loadPreviewImage() {
		Bitmap bitmap;
		Resources resources = getResources();
		String imageUri = getIntent().getStringExtra("image_uri");
		
		if (StringUtil.isEmpty(imageUri)) {//如果没有图片，则加载默认的缩小图
			bitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources, 
					R.drawable.activity_share_img_logo, imageWidth, imageHeight);
		} else {//如果有的话直接加载本地有的图片
			bitmap = BitmapHelper.getCachedScaledSizedBitmap(bitmapCache, 
					imageUri, imageWidth, imageHeight);
		}

		previewView.setImageBitmap(bitmap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the helper for the current type, relying on shareType and, for
		// Qzone, qzoneHelper set by an earlier initShareTypeView.
		switch (shareType) {
		case 0:
			WeiboShare.handleActivityResult(requestCode, resultCode, data);
			break;

		case 1:
			qzoneHelper.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Cancel leaves without sending; send runs doShare, which stays on the page when the text
		// is too long.
		switch (view.getId()) {
		case R.id.share_cancel_btn:
			finish();
			break;

		case R.id.share_send_btn:
			doShare();
			break;
		}
	}  

	@Override
	protected void onResume() {
		super.onResume();
		// loadPreviewImage can run before initShareTypeView because it only needs the preview view
		// and size from initViews.
		initViews();
		loadPreviewImage();
		initShareTypeView();
		readShareExtras();
	}
}
