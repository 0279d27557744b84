/*
 * Keeps App.playerService in step with the player binding. On connect it holds the MusicPlayer
 * that PlayerStub.asInterface makes from the binder, and on disconnect it is cleared to null.
 */
package com.belratro.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belratro.main.player.PlayerStub;

class PlayerServiceConnection implements ServiceConnection
{
	final App app;

	PlayerServiceConnection(App app)
	{

		this.app = app;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{

		app.playerService = PlayerStub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{

		app.playerService = null;
	}
}
