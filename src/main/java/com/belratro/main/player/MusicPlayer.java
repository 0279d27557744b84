package com.belratro.main.player;

import android.os.IInterface;
import android.os.RemoteException;

import com.belratro.net.objects.Category;
import com.belratro.net.objects.Music;

/**
 * The player as the screens and services see it. PlayerStub.asInterface turns the bound player's
 * binder into this interface.
 */
public interface MusicPlayer extends IInterface
{
	/**
	 * Makes c's song list the playlist, with index as the current song. The player keeps c itself,
	 * so songs later removed from c's list are gone from the playlist too.
	 */
	void setPlaylist(Category c, int index) throws RemoteException;

	/**
	 * Plays the song at index of the playlist.
	 */
	void play(int index) throws RemoteException;

	void pause() throws RemoteException;

	void resume() throws RemoteException;

	/**
	 * Stops playback and forgets the current song.
	 */
	void stop() throws RemoteException;

	/**
	 * Pauses while playing, resumes otherwise.
	 */
	void togglePlayback() throws RemoteException;

	/**
	 * Plays the next song, the first after the last.
	 */
	void skip(int mode) throws RemoteException;

	/**
	 * Plays the previous song, the last before the first.
	 */
	void skipBack() throws RemoteException;

	boolean isPlaying() throws RemoteException;

	/**
	 * Position within the current song in milliseconds.
	 */
	int getCurrentPosition() throws RemoteException;

	Category getCategory() throws RemoteException;

	Music getMusic() throws RemoteException;

	/**
	 * Index of the current song in the playlist.
	 */
	int getCurrentIndex() throws RemoteException;

	/**
	 * Changes the current index without touching playback.
	 */
	void setPosition(int index) throws RemoteException;
}
