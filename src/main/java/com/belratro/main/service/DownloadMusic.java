/*
 * Holds one queued download: its URL, expected byte size, failure count, interrupt flag and chunk
 * list. Only url and size go through a Parcel, in that order, so a restored copy starts with no
 * failures and null chunks.
 */
package com.belratro.main.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.net.download.ResultModel;

import java.util.List;

public class DownloadMusic implements Parcelable, ResultModel
{
	public String url;
	public long size;
	public int failCount;
	public boolean interrupted;
	public List chunks;
	
	public DownloadMusic()
	{
		interrupted = false;
	}
	
	public DownloadMusic(Parcel in)
	{
		url = in.readString();
		size = in.readLong();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(url);
		dest.writeLong(size);
	}
	
    public static final Parcelable.Creator CREATOR = new DownloadMusicCreator();
}
