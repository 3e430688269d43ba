package org.eldano.Proverbs.model;

/**
 * A category of proverbs within its section, with its proverb count and star flag as loaded.
 */
public class Category {
	private final int id ;
	private final Section section ;
	private final String name ;
	private final int count ;
	private final boolean starred ;
	public Category(int id, Section section, String name, int count, boolean starred) {
		this.id = id ;
		this.section = section ;
		this.name = name ;
		this.count = count ;
		this.starred = starred ;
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
	 * @return the starred
	 */
	public boolean isStarred() {
		return starred;
	}
	/**
	 * A starred category is a favorite one.
	 */
	public boolean isFavorite() {
		return starred;
	}
}
