/*
 * List adapter for tips, shown as rows with a thumbnail, frame, title, description, arrow and
 * divider. When a row view is first inflated, each child is looked up once, sized from dimension
 * resources and kept in a ViewHolder stored as the row's tag; recycled rows reuse that holder.
 * Thumbnails come through ImageDownloader, with the image view tagged by its sized URL.
 * TipImageCallback later posts a TipImageSetter on the adapter's handler, which finds the view by
 * that tag and sets the downloaded bitmap. Until then a cached placeholder is shown.
 */
package com.belratro.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.net.download.ModelList;
import com.belratro.net.objects.Tip;
import com.belratro.util.BitmapHelper;
import com.belratro.util.BitmapLoader;
import com.belratro.util.ImageCallback;
import com.belratro.util.ImageDownloader;
import com.belratro.util.StringUtil;

import java.util.Map;

public class TipAdapter extends BaseAdapter
{

	/**
	 * Null until the first non-null addTips; getCount and getItem treat null as empty.
	 */
	ModelList tips;

	Handler handler;

	/**
	 * Passed to every cached BitmapHelper lookup here and read again by TipImageSetter through
	 * this adapter.
	 */
	Map imageCache;

	public TipAdapter(Handler handler, Map imageCache)
	{

		this.handler = handler;
		this.imageCache = imageCache;
	}

	public ModelList getTips()
	{

		return tips;
	}

	public void addTips(ModelList tipList)
	{

		if (tipList != null) {
			if (tips == null) {
				tips = new ModelList();
			}
			// Appends rather than replaces, so a reload needs clear first.
			tips.addAll(tipList);
		}
	}

	public void clear()
	{
		// Empties the list but keeps the same ModelList instance.
		if (tips != null) {
			tips.clear();
		}
	}

	@Override
	public int getCount()
	{

		return (tips != null) ? tips.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{

		return (tips != null) ? (Tip) tips.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		Context context = parent.getContext();
		Resources resources = context.getResources();
		ViewHolder holder = null;
		// Reads tips directly, so getView must only be called while tips holds more than position
		// items.
		Tip tip = (Tip) tips.get(position);
		// The thumbnail size is needed on every call, for the download URL below, so it is read
		// outside the inflate branch.
		int thumbnailWidth = (int) resources.getDimension(R.dimen.activity_tips_item_img_cover_width);
		int thumbnailHeight = (int) resources.getDimension(R.dimen.activity_tips_item_img_cover_height);
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_tips_item, null);
			// This branch runs once per row view; all sizing and fixed images are set here so that
			// recycled rows skip the work.
			holder = new ViewHolder(this);
			int containerWidth = (int) resources.getDimension(R.dimen.activity_tips_item_width);
			int containerHeight = (int) resources.getDimension(R.dimen.activity_tips_item_height);
			holder.container = (LinearLayout) convertView.findViewById(R.id.layout_item);
			BitmapHelper.setLayoutSize(holder.container, containerWidth, containerHeight);
			
			float margin = resources.getDimension(R.dimen.activity_tips_item_img_cover_left_margin);
			float padding = resources.getDimension(R.dimen.activity_tips_item_img_cover_right_margin);
			holder.thumbFrame = (FrameLayout) convertView.findViewById(R.id.layout_cover);
			// The frame gets the left-margin resource on its left and the right-margin resource,
			// held in padding, on its right, with zero vertical margins.
			BitmapHelper.setMargins(holder.thumbFrame, margin, 0, padding, 0);
			
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_cover);
			BitmapHelper.setLayoutSize(holder.thumbnail, thumbnailWidth, thumbnailHeight);
			
			// The frame bitmap is scaled to the same width and height as the thumbnail view it
			// sits beside.
			Bitmap leftIconBmp = BitmapHelper.getCachedScaledResourceBitmap(imageCache
					, resources, R.drawable.activity_tips_img_frame, thumbnailWidth, thumbnailHeight);
			holder.leftIcon = (ImageView) convertView.findViewById(R.id.img_frame);
			BitmapHelper.setLayoutSize(holder.leftIcon, thumbnailWidth, thumbnailHeight);
			holder.leftIcon.setImageBitmap(leftIconBmp);
			
			float titleTextSize = resources.getDimension(R.dimen.activity_tips_item_txt_name_textsize);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_name);
			BitmapHelper.setTextSizeScaled(holder.titleView, titleTextSize);
			
			float subtitleTextSize = resources.getDimension(R.dimen.activity_tips_item_txt_desc_textsize);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.txt_desc);
			BitmapHelper.setTextSizeScaled(holder.subtitleView, subtitleTextSize);
			
			int arrowWidth = (int) resources.getDimension(R.dimen.activity_tips_item_img_arrow_width);
			int arrowHeight = (int) resources.getDimension(R.dimen.activity_tips_item_img_arrow_height);
			float arrowMargin = resources.getDimension(R.dimen.activity_tips_item_img_right_margin);
			Drawable arrowDefault = resources.getDrawable(R.layout.selector_tips_img_arrow);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.img_arrow);
			BitmapHelper.setLayoutSize(holder.arrowIcon, arrowWidth, arrowHeight);
			BitmapHelper.setMargins(holder.arrowIcon, arrowMargin, 0, arrowMargin, 0);
			holder.arrowIcon.setBackgroundDrawable(arrowDefault);
			
			int rightIconWidth = (int) resources.getDimension(R.dimen.activity_tips_item_img_line_width);
			int rightIconHeight = (int) resources.getDimension(R.dimen.activity_tips_item_img_line_height);
			Bitmap rightIconBmp = BitmapHelper.getCachedScaledResourceBitmap(imageCache
					, resources, R.drawable.activity_tips_img_line, rightIconWidth, rightIconHeight);
			holder.rightIcon = (ImageView) convertView.findViewById(R.id.img_line);
			BitmapHelper.setLayoutSize(holder.rightIcon, rightIconWidth, rightIconHeight);
			holder.rightIcon.setImageBitmap(rightIconBmp);
			
			// Stores the holder so the else branch can recover it from recycled views.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The scaled width is used for both sides, so the requested image and the cached bitmaps
		// are square.
		int size = BitmapHelper.scale(thumbnailWidth);
		String thumbPath = null;
		// A recycled row drops the tag of its earlier tip, so a late image for that tip finds no view.
		holder.thumbnail.setTag(null);
		if (!StringUtil.isEmpty(tip.imageUrl)) {
			// The sized URL serves as both the download key and the view's tag; TipImageSetter
			// looks for this exact string.
			String thumbUrl = BitmapLoader.buildSizedUrl(tip.imageUrl, size, size);
			holder.thumbnail.setTag(thumbUrl);
			ImageCallback callback = new TipImageCallback(this, parent, size);
			// A non-empty returned path is used right away below; an empty one leaves the
			// placeholder until the callback fires.
			thumbPath = ImageDownloader.loadImage(thumbUrl, callback);
		}
		Bitmap bitmap = null;
		// With no image URL, or no path yet, the cached placeholder cover is shown at size by
		// size.
		if (StringUtil.isEmpty(thumbPath)) {
			bitmap = BitmapHelper.getCachedResourceBitmap(imageCache, resources
					, R.drawable.activity_tips_img_cover, size, size);
		} else {
			bitmap = BitmapHelper.getCachedFileBitmap(imageCache, thumbPath, size);
		}
		holder.thumbnail.setImageBitmap(bitmap);
		
		// Text is reset on every bind because the holder may still show an earlier tip.
		holder.titleView.setText(tip.title);
		holder.subtitleView.setText(tip.description);
		
		return convertView;
	}
}
