/*
 * Steps through the ids of proverbs that match a search query. The matches are fetched on the
 * first resolve, using the only-unread setting of that moment, and kept for the resolver's
 * lifetime. The walk then wraps round them in order, and each step loads the proverb by its stored
 * id.
 */
package org.eldano.Proverbs.core.resolver;

import java.util.List;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.IndexPicker;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.ui.AppSettings;

public final class SearchResolver extends ProverbResolver {
	private final String query;
	private List matches;

	public SearchResolver(String query) {
		super();
		this.query = query;
	}

	@Override
	protected int getSize() {
		return matches.size();
	}

	@Override
	protected boolean usesRandomIndex() {
		return true;
	}

	@Override
	public boolean isCyclic() {
		return true;
	}

	@Override
	public int getErrorMessageId() {
		return R.string.error_message;
	}

	@Override
	protected void prepare() {
		if (matches == null)
			matches = getFacade().searchProverbs(query, AppSettings.getInstance().isOnlyUnread());
	}

	@Override
	protected int pickIndex(int size) {
		if (indexer == null)
			indexer = IndexPicker.createEmpty(random);
		// After nextWrapped, getPrevious equals the index just returned, so the shown position is
		// that index plus one.
		return indexer.nextWrapped(size);
	}

	@Override
	protected ProverbItem fetchProverb(int index) {
		ProverbItem item = null;
		if (matches != null && matches.size() != 0) {
			// Each match is an Integer proverb id, and the index is its place in the list, not the
			// id itself.
			int pid = (Integer) matches.get(index);
			item = getFacade().getProverbById(pid);

		}
		return item;
	}
}
