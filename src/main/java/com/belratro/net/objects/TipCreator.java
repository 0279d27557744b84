/*
 * Parcelable.Creator for Tip. createFromParcel delegates to Tip's Parcel constructor, and newArray
 * allocates a Tip array; both go through typed helper methods.
 */
package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

class TipCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createTip(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTipArray(size);
    }

    public Tip createTip(Parcel source) {
        return new Tip(source);
    }

    public Tip[] newTipArray(int size) {
        return new Tip[size];
    }
}
