/*
 * Joins database lookups with the in-memory session. reload reads the catalog overview from the
 * DAO, converts it into sections, collects the categories flagged favorite and loads both into
 * ProverbSession. Each lookup then passes the DAO result through DataConverter together with the
 * session's sections. Favorite queries build their id list from the session, so reload must run
 * before them. Counting and starring calls go straight to the DAO, and the facade and the DAO are
 * both reached through lazily created shared instances.
 */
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
	 * Visits every category of every section in order and keeps the ones flagged favorite, so the
	 * result follows section order and, within a section, category order. Each list element must
	 * be a Section and each category entry a Category, or the casts throw.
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
	 * first, because getFavoriteCategories is null until load.
	 */
	private List getFavoriteCategoryIds() {
		List categories = getSession().getFavoriteCategories();
		List ids = new ArrayList();
		for (Object categoryItem : categories) {
			Category item = (Category) categoryItem;
			ids.add(item.getId());
		}
		return ids;
	}	

	public List searchProverbs(String query, boolean onlyUnread) {
		// The doubled %% in the format emits a literal percent sign, so "cat" becomes "%cat%".
		query = String.format("%%%s%%", query);
		return getStore().searchProverbs(query, onlyUnread);
	}

	public ProverbItem getProverbById(int id) {
		// Each lookup below follows the same path: the DAO finds the row, and DataConverter turns
		// it into an item using the sections that reload put in the session.
		return DataConverter.convertSelection(getSession().getSections(), getStore().findProverbById(id));
	}

	public ProverbItem getUnreadProverbInSection(int sectionId, int position) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findUnreadInSection(sectionId, position));
	}
	
	public boolean setProverbStarred(int proverbId, boolean starred) {
		// Returns true only when the DAO reports more than zero changed rows, so a return of 0
		// gives false.
		return getStore().setProverbStarred(proverbId, starred) > 0;
	}
	
	public ProverbItem getUnreadProverb(int position) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findUnreadProverb(position));
	}

	public ProverbItem getUnreadProverbInCategory(int categoryId, int position) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findUnreadInCategory(categoryId, position));
	}
	
	public boolean setCategoryStarred(int categoryId, boolean starred) {
		return getStore().setCategoryStarred(categoryId, starred) > 0;
	}
	
	public ProverbItem getUnreadProverbInFavorites(int position) {
		// Uses the favorite list from the last reload, and setCategoryStarred does not refresh
		// that list.
		List ids = getFavoriteCategoryIds();
		return DataConverter.convertSelection(getSession().getSections(), getStore().findUnreadInFavoriteCategory(ids, position));
	}

	public ProverbItem getProverbInCategory(int categoryId, int position) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findInCategory(categoryId, position));
	}

	public ProverbItem getStarredProverb(int position) {
		return DataConverter.convertSelection(getSession().getSections(), getStore().findStarredProverb(position));
	}

	public void reload() {
		final Catalog catalog = getStore().loadOverview();
		ItemList itemList = DataConverter.convertCatalog(catalog);
		// Favorites are taken from the converted sections rather than from a separate query, so
		// they come from the same catalog snapshot.
		List favoriteCategories = collectFavorites(itemList.getList());
		// Replaces all session state at once, and the starred count also comes from this item
		// list.
		getSession().load(itemList, favoriteCategories);
	}

	public int countUnread() {
		return getStore().countUnread();
	}

	public int countUnreadInSection(int sectionId) {
		return getStore().countUnreadInSection(sectionId);
	}

	public int countUnreadInFavorites() {
		return getStore().countUnreadFavoriteCategory(getFavoriteCategoryIds());
	}

	public int countUnreadInCategory(int categoryId) {
		return getStore().countUnreadInCategory(categoryId);
	}
}
