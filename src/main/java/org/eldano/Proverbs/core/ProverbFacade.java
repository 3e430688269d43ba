package org.eldano.Proverbs.core;

import java.util.ArrayList;
import java.util.List;

import org.eldano.Proverbs.data.Catalog;
import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.ItemList;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.model.Section;
import org.eldano.Proverbs.db.ProverbDao;
import org.eldano.Proverbs.ui.DataConverter;

public class ProverbFacade {
	private static ProverbFacade instance;

	private ProverbFacade() {
	}
	
	/**
	 * Favorite categories in section order, then category order. The list is empty when none are
	 * flagged.
	 */
	private List collectFavorites(List sections) {
		List result = new ArrayList();
		for (Object sectionItem : sections) {
			Section section = (Section) sectionItem;
			final List categories = section.getCategories();
			for (Object categoryItem : categories) {
				Category category = (Category) categoryItem;
				if (category.isFavorite())
					result.add(category);
			}
		}
		return result;
	}

	public static boolean isFirstRun() {
		return ProverbDao.getInstance().isMissing();
	}

	public static void createDatabase() {
		ProverbDao.getInstance().create();
	}

	public static ProverbFacade getInstance() {
		if (instance == null)
			instance = new ProverbFacade();
		return instance;
	}

	private ProverbDao getStore() {
		return ProverbDao.getInstance();
	}

	private ProverbSession getSession() {
		return ProverbSession.getInstance();
	}

	/**
	 * Ids of the session's favorite categories, in session order. The session must be loaded
	 * first, because getProverbs is null until load.
	 */
	private List getProverbIds() {
		List proverbs = getSession().getProverbs();
		List ids = new ArrayList();
		for (Object proverb : proverbs) {
			Category item = (Category) proverb;
			ids.add(item.getId());
		}
		return ids;
	}	

	public List searchProverbs(String query, boolean filter) {
		// %% in the format is a literal percent sign, so "cat" becomes "%cat%".
		query = String.format("%%%s%%", query);
		List catalog = getStore().searchProverbs(query, filter);
		return catalog;
	}

	public ProverbItem getProverbById(int id) {
		// DAO rows are converted against the loaded sections, so reload() must have run.
		return DataConverter.convertSelection(getSession().getSections(), getStore().findProverbById(id));
	}

	public ProverbItem getProverbAt(int idx, int position) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findUnreadInSection(idx, position));
	}
	
	public boolean setFavorite(int sourceId, boolean starred) {
		// True only when the store returns a positive count.
		return getStore().setProverbStarred(sourceId, starred) > 0;
	}
	
	public ProverbItem getNextProverb(int idx) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findUnreadProverb(idx));
	}

	public ProverbItem getNextProverbAt(int idx, int position) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findUnreadInCategory(idx, position));
	}
	
	/**
	 * True only when the store returns a positive count.
	 */
	public boolean setRead(int categoryId, boolean value) {
		return getStore().setCategoryStarred(categoryId, value) > 0;
	}
	
	public ProverbItem getRandomProverb(int idx) {
		List ids = getProverbIds();
		return DataConverter.convertSelection(getSession().getSections(), getStore().findUnreadInFavoriteCategory(ids, idx));
	}

	public ProverbItem getRandomProverbAt(int idx, int position) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findInCategory(idx, position));
	}

	public ProverbItem getRandomSectionProverb(int idx) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findStarredProverb(idx));
	}

	/**
	 * Favorites are collected from the same converted list that is handed to the session, so
	 * sections and favorites always come from one snapshot.
	 */
	public void reload() {
		final Catalog catalog = getStore().loadOverview();
		ItemList itemList = DataConverter.convertCatalog(catalog);
		List randomSection = collectFavorites(itemList.getList());
		getSession().load(itemList, randomSection);
	}

	public int getTotalCount() {
		return getStore().countUnread();
	}

	public int countInSection(int idx) {
		return getStore().countUnreadInSection(idx);
	}

	/**
	 * Uses the favorite ids as of the last reload.
	 */
	public int countFavorites() {
		return getStore().countUnreadFavoriteCategory(getProverbIds());
	}

	public int countFavoritesInSection(int idx) {
		return getStore().countUnreadInCategory(idx);
	}
}
