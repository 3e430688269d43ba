package org.eldano.Proverbs.core;

import java.util.List;

import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.ItemList;
import org.eldano.Proverbs.model.Section;

/**
 * Holds the loaded sections and the favorite categories with their counts.
 */
public class ProverbSession {
	private static ProverbSession instance;
	private List sections;
	private int starredCount;
	private List favoriteCategories;
	private int favoriteCategoryCount;

	private ProverbSession() {
	}

	public static ProverbSession getInstance() {
		if (instance == null)
			instance = new ProverbSession();
		return instance;
	}

	/**
	 * Replaces all held state. favoriteCategoryCount is the sum of the categories' proverb counts: counts 3 and 5
	 * give 8, and an empty list gives 0. Every element must be a Category.
	 */
	public void load(ItemList itemList, List favoriteCategories) {
		sections = itemList.getList();
		starredCount = itemList.getCount();
		this.favoriteCategories = favoriteCategories;
		
		favoriteCategoryCount = 0;
		for (Object item : favoriteCategories) {
			Category category = (Category) item;
			favoriteCategoryCount += category.getCount();
		}
	}

	public List getSections() {
		return sections;
	}

	public int getStarredCount() {
		return starredCount;
	}

	/**
	 * Sections are positional, at indexes 0, 1 and 2. Fewer than three loaded sections throws
	 * IndexOutOfBoundsException. Before load, getSections returns null.
	 */
	public Section getRussianSection() {
		return (Section)getSections().get(0);
	}

	public Section getDahlSection() {
		return (Section)getSections().get(1);
	}

	public Section getNationalSection() {
		return (Section)getSections().get(2);
	}

	public List getFavoriteCategories() {
		return favoriteCategories;
	}

	public int getFavoriteCategoryCount() {
		return favoriteCategoryCount;
	}

	/**
	 * Sums only the first three sections, however many are loaded.
	 */
	public int getSectionTotal() {
		return getRussianSection().getCount() + getDahlSection().getCount() + getNationalSection().getCount();
	}
}
