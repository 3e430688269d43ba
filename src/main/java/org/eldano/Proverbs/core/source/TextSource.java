package org.eldano.Proverbs.core.source;

import java.util.List;

/**
 * The query serves only as the display name. The count and the list are the session's favorite
 * categories.
 */
public final class TextSource
	extends ProverbSource {
	private final String query;

	public TextSource(String query) {
		this.query = query;
	}

	@Override
	public int getCount() {
		return getSession().getFavoriteCategoryCount();
	}

	@Override
	public String getName() {
		return query;
	}

	@Override
	public List getProverbs() {
		return getSession().getFavoriteCategories();
	}
}
