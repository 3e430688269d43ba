/*
 * Picks a proverb from the favorite categories. With only-unread set, it counts and fetches across
 * all favorite categories by their ids. Otherwise prepare picks one favorite category at random,
 * and the pool is that category's proverbs. On each call, the random-proverbs setting decides
 * between a random index and an in-order walk.
 */
package org.eldano.Proverbs.core.resolver;

import java.util.List;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.IndexPicker;
import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.ui.AppSettings;

public final class FavoriteCategoryResolver
	extends ProverbResolver {
	private Category category;

	@Override
	protected int getSize() {
		return unread ?  getFacade().countUnreadInFavorites() : category.getCount();
	}

	@Override
	protected boolean usesRandomIndex() {
		return false;
	}

	@Override
	public boolean isCyclic() {
		return false;
	}

	@Override
	public int getErrorMessageId() {
		return unread ? R.string.error_message_unread : R.string.error_message;
	}

	private Category pickFavoriteCategory() {
		final List categories = getSession().getFavoriteCategories();
		// nextInt throws when given zero, so at least one favorite category must be loaded here.
		int index = random.nextInt(categories.size());
		return (Category) categories.get(index);
	}

	@Override
	protected void prepare() {
		category = unread ? null : pickFavoriteCategory();
	}

	@Override
	protected int pickIndex(int size) {
		if (indexer == null)
			indexer = IndexPicker.createEmpty(random);
		// The wrapped walk keeps its position across calls even when the category changes, so a
		// position of 7 in a category of 5 restarts at 0.
		return AppSettings.getInstance().isRandomProverbs() ? indexer.nextRandom(size) : indexer.nextWrapped(size);
	}

	@Override
	protected ProverbItem fetchProverb(int index) {
		return unread ? getFacade().getUnreadProverbInFavorites(index) : getFacade().getProverbInCategory(category.getId(), index);
	}
}
