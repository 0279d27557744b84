/*
 * Parcelable.Creator for Category. createFromParcel rebuilds one through Category's Parcel
 * constructor, and newArray allocates a Category array; each works through the typed helpers
 * createCategory and newCategoryArray.
 */
package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

class CategoryCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createCategory(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCategoryArray(size);
    }

    public Category createCategory(Parcel source) {
        return new Category(source);
    }

    public Category[] newCategoryArray(int size) {
        return new Category[size];
    }
}
