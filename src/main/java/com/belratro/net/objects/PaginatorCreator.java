/*
 * Parcelable.Creator for Paginator. createFromParcel delegates to Paginator's Parcel constructor,
 * and newArray allocates a Paginator array; each goes through a typed helper method.
 */
package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

class PaginatorCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createPaginator(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPaginatorArray(size);
    }

    public Paginator createPaginator(Parcel source) {
        return new Paginator(source);
    }

    public Paginator[] newPaginatorArray(int size) {
        return new Paginator[size];
    }
}
