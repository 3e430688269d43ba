package org.eldano.Proverbs.model;

import java.util.List;

/**
 * A section of proverbs with its proverb count. The categories are set once the catalog is
 * grouped.
 */
public class Section {
	private final int id ;
	private final String name ;
	private final int count ;
	private List categories ;
	public Section(int id, String name, int count) {
		this.id = id ;
		this.name = name ;
		this.count = count ;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @return the categories
	 */
	public List getCategories() {
		return categories;
	}
	/**
	 * @param categories the categories
	 */
	public void setCategories(List categories) {
		this.categories = categories;
	}
}
