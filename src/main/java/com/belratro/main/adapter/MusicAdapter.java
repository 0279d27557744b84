/*
 * List adapter that shows the musics of one Category as MusicItemView rows. addMusics appends rows
 * and creates the nested CategoryMusics and ModelList on first use. Each getView binds the row and
 * applies the selectable and editing flags. It also asks the bound player service what is playing,
 * so the current track gets a selected background.
 */
package com.belratro.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belratro.main.App;
import com.belratro.main.player.MusicPlayer;
import com.belratro.main.views.MusicItemView;
import com.belratro.net.download.ModelList;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.CategoryMusics;
import com.belratro.net.objects.Music;

import java.util.List;
import java.util.Map;

/**
 * @Title: MusicAdapter.java
 * @Package com.belratro.main.adapter
 * @Description: 音乐列表adapter
 */
public class MusicAdapter extends BaseAdapter {

	Category category;

	Handler handler;
	
	Map imageCache;
	
	boolean selectable = false;
	
	boolean editing = false;
	
	public MusicAdapter(Handler handler, Category category, Map imageCache) {

		this.handler = handler;
		this.category = category;
		this.imageCache = imageCache;
	}
	
	public Category getCategory() {
	
		return category;
	}
	
	public void addMusics(List musics) {
	
		// Lazy creation lets a category arrive without musics; getCount and getItem treat that
		// case as empty.
		if (category.musics == null) {
			category.musics = new CategoryMusics();
			category.musics.musics = new ModelList();
		}
		category.musics.musics.addAll(musics);
	}
	
	public void setSelectable(boolean selectable) {

		this.selectable = selectable;
	}
	
	public void setEditing(boolean editing) {

		this.editing = editing;
	}

	public boolean isEditing() {

		return editing;
	}

	/**
	 * Assumes musics exists, which addMusics guarantees.
	 */
	public List getMusics() {

		return category.musics.musics;
	}
	
	@Override
	public int getCount() {

		if (category.musics != null) {
			return category.musics.musics.size();
		} else {
			return 0;
		}
	}
	
	@Override
	public Object getItem(int position) {

		if (category.musics != null) {
			return (Music) category.musics.musics.get(position);
		} else {
			return null;
		}
	}
	
	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids shift if rows are inserted or reordered.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Context context = parent.getContext();
		Category playingCategory = null;
		Music playingMusic = null;
		Music music = (Music) getItem(position);
        MusicItemView view;
        // A recycled MusicItemView is reused when the list offers one, so each row view is built
        // only once.
        if (convertView == null) {
			view = new MusicItemView(context, handler, imageCache);
            convertView = view;
        } else {
            view = (MusicItemView) convertView;
		}

		// bgType is 1 for the first row, 2 for the last and 0 otherwise. With 5 rows, position 4
		// gives 2, and a single row gives 1 because position 0 is checked first.
		int bgType = 0;
		if (position == 0) {
			bgType = 1;
		} else if (position == getCount() - 1) {
			bgType = 2;
		}
		
		view.bindMusic(position, music);
        view.setPlayState(selectable, editing);
		try {
			// Calls go through the player service binder and may throw RemoteException, in which
			// case no row is highlighted.
			MusicPlayer player = App.getInstance().getPlayerService();
			if (player.isPlaying()) {
				playingCategory = player.getCategory();
				playingMusic = player.getMusic();
			}
		} catch (RemoteException e) {
			playingCategory = null;
		}
		// A row is highlighted only when something is playing and both the category id and the
		// music id match this adapter's category and row.
		if (playingCategory != null && playingMusic != null
				&& category.id == playingCategory.id && playingMusic.musicId == music.musicId) {
			view.setSelectBackground(bgType);
		} else {
			view.setBackground(bgType);
		}

		return convertView;
	}

}
