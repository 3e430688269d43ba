/*
 * Immutable carrier for one proverb row; its five fields are final and fixed by the constructor,
 * and its two id fields tie the proverb to both its section and its category.
 */
package org.eldano.Proverbs.data;

/**
 * Holds one raw proverb row: its id, section id, category id, text and star flag.
 */
public class CategoryProverb {

    private final int id;

    private final int sectionId;

    /**
     * Kept beside sectionId, so that the row names both levels of its place.
     */
    private final int categoryId;

    private final String text;

    private final boolean starred;

    public CategoryProverb(int id, int sectionId, int categoryId, String text, boolean starred) {
        this.id = id;
        this.sectionId = sectionId;
        this.categoryId = categoryId;
        this.text = text;
        this.starred = starred;
    }


    public int getId() {
        return id;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getText() {
        return text;
    }

    public boolean isStarred() {
        return starred;
    }
}
