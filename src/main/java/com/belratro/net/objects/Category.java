package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.net.download.ResultModel;

/**
 * One music category as CategoryParser reads it, with its page of songs.
 */
public class Category implements Parcelable, ResultModel {
    public int id;
    public String name;
    /**
     * Cover shown in the directory.
     */
    public String imageUrl;
    /**
     * Large image shown in the player.
     */
    public String musicImageUrl;
    public int week;
    /**
     * null when the reply had no non-empty musics array.
     */
    public CategoryMusics musics;

    public Category() {

    }

    /**
     * Must read in writeToParcel's order; the class loader lets the songs be recreated.
     */
    public Category(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.musicImageUrl = in.readString();
        this.week = in.readInt();
        this.musics = (CategoryMusics) in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(musicImageUrl);
        dest.writeInt(week);
        dest.writeParcelable(musics, 0);
    }


    /**
     * Android looks up this field by the name CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new CategoryCreator();
}
