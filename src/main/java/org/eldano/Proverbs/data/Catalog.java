package org.eldano.Proverbs.data;

import java.util.List;

/**
 * Holds the raw section and category rows and the starred proverb count; the converter groups
 * categories under their sections by section id.
 */
public class Catalog {

    private final List sections;

    private final List categories;

    private final int starredCount;

    public Catalog(List sections, List categories, int starredCount) {
        this.sections = sections;
        this.categories = categories;
        this.starredCount = starredCount;
    }


    public List getSections() {
        return sections;
    }

    public List getCategories() {
        return categories;
    }

    public int getStarredCount() {
        return starredCount;
    }
}
