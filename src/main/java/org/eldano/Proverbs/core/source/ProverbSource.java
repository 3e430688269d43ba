/*
 * Defines the common shape of a named group of proverb categories with a count, and gives
 * subclasses access to the shared session.
 */
package org.eldano.Proverbs.core.source;

import java.util.List;

import org.eldano.Proverbs.core.ProverbSession;

public abstract class ProverbSource {
	protected ProverbSession getSession() {
		return ProverbSession.getInstance();
	}

	public abstract String getName();
	public abstract int getCount();
	public abstract List getCategories();
}
