/*
 * Immutable carrier for one category row as CategoryRowMapper reads it from a cursor; every field
 * is final and set only by the constructor, so the getters return exactly what the mapper passed
 * in.
 */
package org.eldano.Proverbs.data;

/**
 * Holds one raw category row: its id, section id, name, proverb count and star flag.
 */
public class CategoryData {

    private final int id;

    private final int sectionId;

    private final String name;

    private final int count;

    /**
     * True when the stored star column held a value above zero.
     */
    private final boolean starred;

    public CategoryData(int id, int sectionId, String name, int count, boolean starred) {
        this.id = id;
        this.sectionId = sectionId;
        this.name = name;
        this.count = count;
        this.starred = starred;
    }


    public int getId() {
        return id;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isStarred() {
        return starred;
    }
}
