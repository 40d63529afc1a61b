/*
 * Plain record for one entry, which EntryListMessage serializes field by field.
 */
package com.landarel.game;

public class Entry {
	public int id;
	public String name;
	public boolean enabled;
	public int count;
}
