/*
 * Steps through starred proverbs using the starred count held by the session. On the first resolve
 * it prepares a list of that many indexes, shuffled when random-proverbs is set, and hands each
 * one out once. After the last one, resolve returns null.
 */
package org.eldano.Proverbs.core.resolver;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.IndexPicker;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.ui.AppSettings;

public final class StarredResolver
	extends ProverbResolver {
	@Override
	protected int getSize() {
		// The starred count as loaded, which is fixed until the next reload.
		return getSession().getStarredCount();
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
		return R.string.error_message_star;
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected int pickIndex(int size) {
		if (indexer == null)
			indexer = IndexPicker.create(random, size, AppSettings.getInstance().isRandomProverbs());
		return indexer.next();
	}

	@Override
	protected ProverbItem fetchProverb(int index) {
		return getFacade().getStarredProverb(index);
	}
}
