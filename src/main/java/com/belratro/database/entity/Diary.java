package com.belratro.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.net.download.ResultModel;

/**
 * One diary row. Plain mutable holder: callers set the fields directly. The Parcel form carries
 * every column, so a diary passed in the "Diary" extra can still be updated by id.
 */
public class Diary implements Parcelable, ResultModel {

	/** Local _id. */
	public int id;

	/** diary_day _id the diary is filed under. */
	public int dayId;

	/** Server id, from the Link the upload returns. */
	public int diaryId;

	public String title;

	public String content;

	/** Server image uri, from the upload. */
	public String imageUrl;

	/** Local image file. */
	public String imageUri;

	/** Server record uri, from the upload. */
	public String recordUrl;

	/** Local record file. */
	public String recordUri;

	public String shareUrl;

	/** Creation time in ms. */
	public long addDate;

	public Diary() {

	}

	/**
	 * Must read in writeToParcel's order.
	 */
	Diary(Parcel in) {
		id = in.readInt();
		dayId = in.readInt();
		diaryId = in.readInt();
		title = in.readString();
		content = in.readString();
		imageUrl = in.readString();
		imageUri = in.readString();
		recordUrl = in.readString();
		recordUri = in.readString();
		shareUrl = in.readString();
		addDate = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(dayId);
		dest.writeInt(diaryId);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(imageUrl);
		dest.writeString(imageUri);
		dest.writeString(recordUrl);
		dest.writeString(recordUri);
		dest.writeString(shareUrl);
		dest.writeLong(addDate);
	}

	/**
	 * Android looks up this field by the name CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new DiaryCreator();
}
