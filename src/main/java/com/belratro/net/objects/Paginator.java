/*
 * Holds a reply's four page counters and flattens them to a Parcel as four ints; the Parcel
 * constructor reads them back in the same fixed order.
 */
package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.net.download.ResultModel;

/**
 * Page counters of a musics reply. Missing keys leave them at 0.
 */
public class Paginator implements Parcelable, ResultModel {
    public int page;
    public int pageSize;
    public int totalPage;
    public int totalResult;

    public Paginator() {

    }

    /**
     * Must read in writeToParcel's order.
     */
    public Paginator(Parcel in) {
        // A Parcel carries values by position only, so swapping two reads would quietly put
        // pageSize into page.
        this.page = in.readInt();
        this.pageSize = in.readInt();
        this.totalPage = in.readInt();
        this.totalResult = in.readInt();
    }

    /**
     * Returns 0 because only plain ints are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeInt(totalPage);
        dest.writeInt(totalResult);
    }


    public static final Parcelable.Creator CREATOR = new PaginatorCreator();
}
