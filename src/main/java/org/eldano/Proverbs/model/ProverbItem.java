/*
 * Holds one proverb for display: its id, its text, its star flag, and the Section and Category it
 * belongs to. All fields are final and set in the constructor, so a change of star state needs a
 * new object.
 */
package org.eldano.Proverbs.model;

public class ProverbItem {
	private final int id ;
	private final Section section ;
	private final Category category ;
	private final String text ;
	private final boolean starred ;
	public ProverbItem(int id, Section section, Category category, String text, boolean starred) {
		this.id = id;
		this.section = section ;
		this.category = category ;
		this.text = text;
		this.starred = starred ;
		
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the section
	 */
	public Section getSection() {
		return section;
	}
	/**
	 * @return the category
	 */
	public Category getCategory() {
		return category;
	}
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	/**
	 * @return the starred
	 */
	public boolean isStarred() {
		return starred;
	}
}
