/*
 * Plain data holder with an id, a long date and an entry count.
 */
package com.belratro.database.entity;

public class DiaryDay {

	public int dayId;
	
	public long date;
	
	public int entryCount;
}
