package org.eldano.Proverbs.data;

import java.util.List;

/**
 * Holds the raw section and category rows; the converter groups categories under their sections by
 * section id.
 */
public class Catalog {

    private final List sections;

    private final List categories;

    private final int selectedId;

    public Catalog(List sections, List categories, int selectedId) {
        this.sections = sections;
        this.categories = categories;
        this.selectedId = selectedId;
    }


    public List getSections() {
        return sections;
    }

    public List getCategories() {
        return categories;
    }

    public int getSelectedId() {
        return selectedId;
    }
}
