/*
 * Rebuilds DownloadMusic objects from a Parcel and makes typed arrays for the Parcelable CREATOR.
 */
package com.belratro.main.service;

import android.os.Parcel;
import android.os.Parcelable;

class DownloadMusicCreator implements Parcelable.Creator
{
	public DownloadMusic createFromParcel(Parcel in)
	{
		return new DownloadMusic(in);
	}

	public DownloadMusic[] newArray(int size)
	{
		return new DownloadMusic[size];
	}
}
