/*
 * Pairs a Paginator with a ModelList of musics as a parse result that can also cross a Parcel. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.net.download.ModelList;
import com.belratro.net.download.ResultModel;

public class CategoryMusics implements Parcelable, ResultModel {
    public Paginator paginator;
    public ModelList musics;

    public CategoryMusics() {

    }

    public CategoryMusics(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.paginator = (Paginator) in.readParcelable(cl);
        // readList fills a list that is passed to it, so the list is created first.
        this.musics = new ModelList();
        in.readList(this.musics, cl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paginator, 0);
        dest.writeList(musics);
    }


    public static final Parcelable.Creator CREATOR = new CategoryMusicsCreator();
}
