/*
 * Parcelable.Creator for Music. createFromParcel builds one through Music's Parcel constructor,
 * and newArray returns a Music array; both work through the typed helper methods.
 */
package com.belratro.net.objects;

import android.os.Parcel;
import android.os.Parcelable;

class MusicCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createMusic(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newMusicArray(size);
    }

    public Music createMusic(Parcel source) {
        return new Music(source);
    }

    public Music[] newMusicArray(int size) {
        return new Music[size];
    }
}
