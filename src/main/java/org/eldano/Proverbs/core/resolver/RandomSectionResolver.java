/*
 * Picks a random proverb from anywhere. With only-unread set, it draws an index among all unread
 * proverbs. Otherwise it picks a random section, then a random category within that section, and
 * draws an index among that category's proverbs.
 */
package org.eldano.Proverbs.core.resolver;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.IndexPicker;
import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.ProverbItem;

public final class RandomSectionResolver
	extends ProverbResolver {
	private Category category;

	@Override
	protected int getSize() {
		return unread ? getFacade().countUnread() : category.getCount();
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

	@Override
	protected void prepare() {
		// A new section and category are chosen on every resolve.
		category = unread ? null : pickCategory(null);
	}

	@Override
	protected int pickIndex(int size) {
		if (indexer == null)
			indexer = IndexPicker.createEmpty(random);
		// Every pick is a fresh draw, so the picker's position counter is never used.
		return indexer.nextRandom(size);
	}

	@Override
	protected ProverbItem fetchProverb(int index) {
		return unread ? getFacade().getUnreadProverb(index) : getFacade().getProverbInCategory(category.getId(), index);
	}
}
