/*
 * Holds one tip's id and its four texts and flattens them to a Parcel as one int and then four
 * strings; the Parcel constructor reads them back in that order.
 */
package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.net.download.ResultModel;

/**
 * One entry of TipListParser's tips_list. Missing keys keep Java defaults.
 */
public class Tip implements Parcelable, ResultModel {
    public int id;
    public String title;
    public String imageUrl;
    public String description;
    /**
     * Page shown in TipInfoActivity and shared.
     */
    public String contentUrl;

    public Tip() {

    }

    /**
     * Must read in writeToParcel's order.
     */
    public Tip(Parcel in) {
        // Values are matched to fields by position alone, so reading title after description would
        // swap the two texts.
        this.id = in.readInt();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.description = in.readString();
        this.contentUrl = in.readString();
    }

    /**
     * Returns 0 because only ints and strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so texts that stay null from missing keys come back as
        // null.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(contentUrl);
    }


    public static final Parcelable.Creator CREATOR = new TipCreator();
}
