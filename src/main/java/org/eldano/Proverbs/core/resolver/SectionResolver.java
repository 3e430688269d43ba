/*
 * Picks a random proverb from one of the three sections, chosen by type in the constructor, so the
 * session must be loaded first. With only-unread set, the pool is all unread proverbs of the
 * section and the index is drawn among them. Otherwise prepare picks a random category of the
 * section on each call, and the index is drawn within that category's count.
 */
package org.eldano.Proverbs.core.resolver;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.IndexPicker;
import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.model.Section;
import org.eldano.Proverbs.type.ProverbType;

public final class SectionResolver
	extends ProverbResolver {
	private Category category;
	private final Section section;

	public SectionResolver(ProverbType type) {
		this.section = resolveSection(type);
	}

	/**
	 * Only the three proverb types map to a section, and any other type throws an Error instead of
	 * leaving the section null.
	 */
	private Section resolveSection(ProverbType filter) {
		Section result = null;
		switch (filter) {
		case RUSSIAN_PROVERB:
			result = getSession().getRussianSection();
			break;
		case DAHL_PROVERB:
			result = getSession().getDahlSection();
			break;
		case NATIONAL_PROVERB:
			result = getSession().getNationalSection();
			break;
		default:
			throw new Error("SectionResolver.resolveSection(ProverbType)");
		}
		return result;
	}

	@Override
	protected int getSize() {
		return unread ? getFacade().countUnreadInSection(section.getId()) : category.getCount();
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
		// The category is set to null in unread mode, because getSize and fetchProverb then use
		// the section id instead.
		category = unread ? null : pickCategory(section);
	}

	@Override
	protected int pickIndex(int size) {
		if (indexer == null)
			indexer = IndexPicker.createEmpty(random);
		return indexer.nextRandom(size);
	}

	@Override
	protected ProverbItem fetchProverb(int index) {
		return unread ? getFacade().getUnreadProverbInSection(section.getId(), index) : getFacade().getProverbInCategory(category.getId(), index);
	}
}
