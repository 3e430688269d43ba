package org.eldano.Proverbs.core.source;

import java.util.List;

/**
 * The name is only shown. The count and the list are the session's favorite
 * categories.
 */
public final class FavoriteCategorySource
	extends ProverbSource {
	private final String name;

	public FavoriteCategorySource(String name) {
		this.name = name;
	}

	@Override
	public int getCount() {
		return getSession().getFavoriteCategoryCount();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List getCategories() {
		return getSession().getFavoriteCategories();
	}
}
