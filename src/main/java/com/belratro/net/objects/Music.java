package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.net.download.ResultModel;

/**
 * One song as MusicParser reads it. Missing keys keep Java defaults.
 */
public class Music implements Parcelable, ResultModel {
    public int musicId;
    /**
     * Length in seconds.
     */
    public int duration;
    /**
     * Exact byte length of the mp3 file.
     */
    public int fileSize;
    public String mp3Url;
    public String name;
    public String artist;
    public int free;
    /**
     * 1 when the song is in the user's favourites, else 0.
     */
    public int collection;
    public String musicTips;
    /**
     * Local only, not in the reply. DownloadService queues only songs whose status is 0.
     */
    public int status;

    public Music() {

    }

    /**
     * Must read in writeToParcel's order.
     */
    public Music(Parcel in) {
        this.musicId = in.readInt();
        this.duration = in.readInt();
        this.fileSize = in.readInt();
        this.mp3Url = in.readString();
        this.name = in.readString();
        this.artist = in.readString();
        this.free = in.readInt();
        this.collection = in.readInt();
        this.musicTips = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(musicId);
        dest.writeInt(duration);
        dest.writeInt(fileSize);
        dest.writeString(mp3Url);
        dest.writeString(name);
        dest.writeString(artist);
        dest.writeInt(free);
        dest.writeInt(collection);
        dest.writeString(musicTips);
        dest.writeInt(status);
    }


    /**
     * Android looks up this field by the name CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new MusicCreator();
}
