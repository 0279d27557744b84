/*
 * Parcelable.Creator registered as CategoryMusics.CREATOR. createFromParcel delegates to the
 * CategoryMusics Parcel constructor, and newArray allocates a CategoryMusics array of the
 * requested size.
 */
package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

class CategoryMusicsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createCategoryMusics(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCategoryMusicsArray(size);
    }

    public CategoryMusics createCategoryMusics(Parcel source) {
        return new CategoryMusics(source);
    }

    public CategoryMusics[] newCategoryMusicsArray(int size) {
        return new CategoryMusics[size];
    }
}
