/*
 * Base for the strategies that choose one proverb to show. resolve reads the only-unread setting
 * into unread, lets the subclass prepare, asks for the pool size, picks an index, fetches the
 * proverb and wraps it with a 1-based position and the size. All subclasses share one static
 * Random, which is replaced on each construction. Each resolver keeps its own IndexPicker across
 * resolve calls, so an in-order walk continues from call to call.
 */
package org.eldano.Proverbs.core.resolver;

import java.util.List;
import java.util.Random;

import org.eldano.Proverbs.core.IndexPicker;
import org.eldano.Proverbs.core.ProverbFacade;
import org.eldano.Proverbs.core.ProverbSession;
import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.ItemHolder;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.model.Section;
import org.eldano.Proverbs.ui.AppSettings;

public abstract class ProverbResolver {
	protected static Random random;

	protected IndexPicker indexer;
	protected boolean unread;

	public ProverbResolver() {
		random = new Random();
	}

	private Section getRandomSection() {
		Section result = null;
		// The three choices map to the session's three fixed sections, and nextInt(3) returns only
		// 0, 1 or 2.
		int choice = random.nextInt(3);
		if (choice == 0)
			result = getSession().getRussianSection();
		else if (choice == 1)
			result = getSession().getDahlSection();
		else if (choice == 2)
			result = getSession().getNationalSection();
		else
			throw new Error("ProverbResolver.getRandomSection()");
		return result;
	}

	// Picks a random category of the given section, or of a random section when none is given.
	protected Category pickCategory(Section section) {
		if (section == null)
			section = getRandomSection();
		List categories = section.getCategories();
		// nextInt throws when given zero, so the section needs at least one category.
		int index = random.nextInt(categories.size());
		return (Category) categories.get(index);
	}

	protected ProverbSession getSession() {
		return ProverbSession.getInstance();
	}

	protected ProverbFacade getFacade() {
		return ProverbFacade.getInstance();
	}

	protected abstract int getSize();
	protected abstract boolean usesRandomIndex();
	public abstract boolean isCyclic();
	public abstract int getErrorMessageId();

	protected abstract int pickIndex(int size);

	protected abstract void prepare();

	protected abstract ProverbItem fetchProverb(int index);

	public ItemHolder resolve() {
		ItemHolder result = null;
		// unread is set before prepare because subclasses branch on it there and again in getSize.
		unread = AppSettings.getInstance().isOnlyUnread();
		prepare();
		int size = getSize();
		// An empty pool returns null before any index is picked, so callers must handle a null
		// holder.
		if (size == 0)
			return result;
		int fetchIndex = pickIndex(size);
		// -1 comes from IndexPicker.next once its prepared list is used up, and the result is then
		// null.
		if (fetchIndex != -1) {
			// With usesRandomIndex, the shown position is the picker's slot rather than the fetch
			// index. For a shuffled list whose slot 0 holds index 4, the fetch uses 4 and the
			// holder shows 1.
			int index = usesRandomIndex() ? indexer.getPrevious() : fetchIndex;
			ProverbItem item = fetchProverb(fetchIndex);
			result = new ItemHolder(++index, size, item);
		}
		return result;
	}
}
