/*
 * Picks a proverb from one category, found by id among the loaded sections. The category is looked
 * up once, in the constructor, so the session must be loaded before construction. Without
 * only-unread, the pool is the category's loaded count. With it, the pool is the category's unread
 * proverbs as counted by the facade on each call. The random-proverbs setting chooses, per call,
 * between a random index and an in-order walk.
 */
package org.eldano.Proverbs.core.resolver;

import java.util.List;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.IndexPicker;
import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.model.Section;
import org.eldano.Proverbs.ui.AppSettings;

public final class IdResolver
	extends ProverbResolver {
	private final Category category;

	/**
	 * category is null when no loaded category has this id.
	 */
	public IdResolver(int categoryId) {
		category = findCategory(categoryId);
	}

	/**
	 * Returns the first match in section order and then category order, so a duplicate id later in
	 * the lists is never reached.
	 */
	private Category findCategory(int categoryId) {
		List sections = getSession().getSections();
		for (Object sectionItem : sections) {
			Section section = (Section) sectionItem;
			List categories = section.getCategories();
			for (Object categoryItem : categories) {
				Category candidate = (Category) categoryItem;
				if (candidate.getId() == categoryId)
					return candidate;
			}
		}
		return null;
	}

	@Override
	protected int getSize() {
		return unread ? getFacade().countUnreadInCategory(category.getId()) : category.getCount();
	}

	@Override
	protected boolean usesRandomIndex() {
		return false;
	}

	@Override
	public boolean isCyclic() {
		return !unread;
	}

	@Override
	public int getErrorMessageId() {
		return unread ? R.string.error_message_unread : R.string.error_message;
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected int pickIndex(int size) {
		if (indexer == null)
			indexer = IndexPicker.createEmpty(random);
		return AppSettings.getInstance().isRandomProverbs() ? indexer.nextRandom(size) : indexer.nextWrapped(size);
	}

	@Override
	protected ProverbItem fetchProverb(int index) {
		return unread ? getFacade().getUnreadProverbInCategory(category.getId(), index) : getFacade().getProverbInCategory(category.getId(), index);
	}
}
