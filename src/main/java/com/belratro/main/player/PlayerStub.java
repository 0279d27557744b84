package com.belratro.main.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The player's binder. The player runs in the app's own process, so asInterface hands back the
 * implementation itself and every call is a plain method call on the same objects.
 */
public abstract class PlayerStub extends Binder implements MusicPlayer
{
	static final String DESCRIPTOR = "com.belratro.main.player.MusicPlayer";

	public PlayerStub()
	{
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Returns null for a null binder, and for a binder that is not a local player.
	 */
	public static MusicPlayer asInterface(IBinder binder)
	{
		if (binder == null) return null;

		IInterface local = binder.queryLocalInterface(DESCRIPTOR);

		if (local instanceof MusicPlayer)
		{
			return (MusicPlayer) local;
		}

		return null;
	}

	public IBinder asBinder()
	{
		return this;
	}
}
