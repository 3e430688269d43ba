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
	private int totalCount;
	private List proverbs;
	private int proverbCount;

	private ProverbSession() {
	}

	public static ProverbSession getInstance() {
		if (instance == null)
			instance = new ProverbSession();
		return instance;
	}

	/**
	 * Replaces all held state. proverbCount is the sum of the categories' counts: counts 3 and 5
	 * give 8, and an empty list gives 0. Every element must be a Category.
	 */
	public void load(ItemList itemList, List randomSection) {
		sections = itemList.getList();
		totalCount = itemList.getCount();
		proverbs = randomSection;
		
		proverbCount = 0;
		List categories = randomSection;
		for (Object item : categories) {
			Category category = (Category) item;
			proverbCount += category.getCount();
		}
	}

	public List getSections() {
		return sections;
	}

	public int getTotalCount() {
		return totalCount;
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

	public List getProverbs() {
		return proverbs;
	}

	public int getProverbCount() {
		return proverbCount;
	}

	/**
	 * Sums only the first three sections, however many are loaded.
	 */
	public int getSectionTotal() {
		return getRussianSection().getCount() + getDahlSection().getCount() + getNationalSection().getCount();
	}
}
