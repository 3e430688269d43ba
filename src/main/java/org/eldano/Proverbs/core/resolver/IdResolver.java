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
	private final Category proverb;

	/**
	 * proverb is null when no loaded category has this id.
	 */
	public IdResolver(int idx) {
		proverb = findProverb(idx);
	}

	/**
	 * Linear scan over all sections. The first category with a matching id wins.
	 */
	private Category findProverb(int idx) {
		Section section = null;
		List sections = getSession().getSections();
		for (Object sectionItem : sections) {
			section = (Section) sectionItem;
			List proverbs = section.getCategories();
			for (Object proverbItem : proverbs) {
				Category candidate = (Category) proverbItem;
				if (candidate.getId() == idx)
					return candidate;
			}
		}
		return null;
	}

	@Override
	protected int getSize() {
		// In unread mode the count comes from the store and can change between calls. Otherwise it
		// is the category's loaded count.
		return unread ? getFacade().countUnreadInCategory(proverb.getId()) : proverb.getCount();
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

	/**
	 * The category is fixed at construction, so there is nothing to refresh.
	 */
	@Override
	protected void prepare() {
	}

	@Override
	protected int pickIndex(int size) {
		if (indexer == null)
			indexer = IndexPicker.createEmpty(random);
		// Random mode can repeat indexes. Sequential mode wraps at size. The position persists
		// across resolve calls.
		return AppSettings.getInstance().isRandomProverbs() ? indexer.nextRandom(size) : indexer.nextWrapped(size);
	}

	@Override
	protected ProverbItem fetchProverb(int index) {
		return unread ? getFacade().getUnreadProverbInCategory(proverb.getId(), index) : getFacade().getProverbInCategory(proverb.getId(), index);
	}
}
