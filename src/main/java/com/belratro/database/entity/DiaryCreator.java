/*
 * Parcelable creator that rebuilds Diary objects from a Parcel through the Diary(Parcel)
 * constructor and allocates Diary arrays of the requested length.
 */
package com.belratro.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

class DiaryCreator implements Parcelable.Creator {

	public Diary createDiary(Parcel source) {

		return new Diary(source);
	}

	public Diary[] createDiaryArray(int size) {

		return new Diary[size];
    }

	@Override
	public Object createFromParcel(Parcel source) {

		return createDiary(source);
	}

	@Override
	public Object[] newArray(int size) {

		return createDiaryArray(size);
	}

}
