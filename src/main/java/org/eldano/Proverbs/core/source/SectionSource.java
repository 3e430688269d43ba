/*
 * Exposes one of the three loaded sections, chosen by type at construction, as a proverb source.
 * Its name, count and categories come straight from that section. The session must be loaded
 * before construction, because the section is looked up then and kept.
 */
package org.eldano.Proverbs.core.source;

import java.util.List;

import org.eldano.Proverbs.model.Section;
import org.eldano.Proverbs.type.ProverbType;

public final class SectionSource extends ProverbSource {
	private final Section section;

	public SectionSource(ProverbType type) {
		section = resolveSection(type);
	}

	/**
	 * Any type other than the three section types throws an Error.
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
			throw new Error("SectionSource.resolveSection(ProverbType)");
		}
		return result;
	}

	@Override
	public int getCount() {
		return section.getCount();
	}

	@Override
	public String getName() {
		return section.getName();
	}

	@Override
	public List getCategories() {
		return section.getCategories();
	}
}
