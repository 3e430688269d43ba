/*
 * Holds a list together with a count that the caller gives, which is not taken from the list's
 * size.
 */
package org.eldano.Proverbs.model;

import java.util.List;

public class ItemList {
	private final List list ;
	private final int count ;
	public ItemList(List list, int count) {
		this.list = list ;
		this.count = count ;
	}
	/**
	 * @return the list
	 */
	public List getList() {
		return list;
	}
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
}
