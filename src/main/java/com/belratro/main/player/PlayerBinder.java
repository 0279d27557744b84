/*
 * Lets bound clients drive PlayerService through the MusicPlayer interface. Each method forwards
 * its arguments to the service method of the same name and returns that method's result. Locking
 * and state broadcasts happen in the service, so this class adds no state or checks of its own.
 */
package com.belratro.main.player;

import com.belratro.net.objects.Category;
import com.belratro.net.objects.Music;

/**
 * The binder that PlayerService hands out. Each call goes straight to the service.
 */
class PlayerBinder extends PlayerStub
{
	/**
	 * All player state lives in the service, and every binder call reads or changes it through
	 * this one reference.
	 */
	final PlayerService service;

	PlayerBinder(PlayerService service)
	{
		this.service = service;
	}

	public void setPlaylist(Category c, int index)
	{
		service.setPlaylist(c, index);
	}

	public void play(int index)
	{
		service.play(index);
	}

	public void pause()
	{
		service.pause();
	}

	public void resume()
	{
		service.resume();
	}

	public void stop()
	{
		service.stop();
	}

	public void togglePlayback()
	{
		service.togglePlayback();
	}

	/**
	 * mode is passed along unchanged; the service's skip does not read it and always moves one
	 * song forward.
	 */
	public void skip(int mode)
	{
		service.skip(mode);
	}

	public void skipBack()
	{
		service.skipBack();
	}

	public boolean isPlaying()
	{
		return service.isPlaying();
	}

	public int getCurrentPosition()
	{
		return service.getCurrentPosition();
	}

	public Category getCategory()
	{
		return service.getCategory();
	}

	public Music getMusic()
	{
		return service.getMusic();
	}

	public int getCurrentIndex()
	{
		return service.getCurrentIndex();
	}

	public void setPosition(int index)
	{
		service.setPosition(index);
	}
}
