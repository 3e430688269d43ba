/*
 * Turns raw catalog rows into model objects. Sections are keyed by id, categories are grouped into
 * per-section lists, and each list is attached to its section before the sections and the starred
 * count are wrapped in an ItemList. convertSelection then resolves a proverb row's section and
 * category ids against sections converted this way, and raises an Error when either id is not
 * found.
 */
package org.eldano.Proverbs.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.ItemList;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.model.Section;
import org.eldano.Proverbs.data.Catalog;
import org.eldano.Proverbs.data.CategoryData;
import org.eldano.Proverbs.data.CategoryProverb;
import org.eldano.Proverbs.data.SectionData;

public abstract class DataConverter {
    /**
     * Keys are section ids; if an id repeats, the last row wins.
     */
    private static Map toSectionMap(List sectionList) {
        Map sections = new HashMap();

        for (Iterator iter = sectionList.iterator(); iter.hasNext();) {
            SectionData data = (SectionData) iter.next();
            sections.put(data.getId(), toSection(data));
        }

        return sections;
    }

    private static Map groupCategories(Map sections, List categoryList) {
        Map categories = new HashMap();

        // make section keys
        for (Iterator iter = sections.keySet().iterator(); iter.hasNext();) {
            Integer key = (Integer) iter.next();
            categories.put(key, new ArrayList());
        }

        // group values by section
        for (Iterator iter = categoryList.iterator(); iter.hasNext();) {
            CategoryData data = (CategoryData) iter.next();
            // Each category's section id must match one of the section ids, because the list and
            // section lookups depend on it.
            List sectionCategories = (List) categories.get(data.getSectionId());
            Section section = (Section) sections.get(data.getSectionId());
            sectionCategories.add(toCategory(section, data));
        }

        return categories;
    }

    /**
     * Linear search over the section's categories, so it relies on convertCatalog having attached
     * them first.
     */
    private static Category findCategory(Section section, int categoryId) {
        for (Iterator iter = section.getCategories().iterator(); iter.hasNext();) {
            Category category = (Category) iter.next();
            if (category.getId() == categoryId) {
                return category;
            }
        }

        throw new Error("DataConverter.findCategory(Section, int)");
    }

    private static Category toCategory(Section section, CategoryData data) {
        return new Category(data.getId(), section, data.getName(), data.getCount(), data.isStarred());
    }

    public static ItemList convertCatalog(Catalog catalog) {
        Map sections = toSectionMap(catalog.getSections());
        Map categories = groupCategories(sections, catalog.getCategories());

        for (Iterator iter = sections.keySet().iterator(); iter.hasNext();) {
            Integer key = (Integer) iter.next();
            ((Section) sections.get(key)).setCategories((List) categories.get(key));
        }

        // The order of the sections follows HashMap iteration, not the order of the input rows.
        return new ItemList(new ArrayList(sections.values()), catalog.getStarredCount());
    }

    /**
     * A null proverb gives null. Example: a row with section 2 and category 7 first finds section
     * 2 in the list, then finds category 7 among that section's categories.
     */
    public static ProverbItem convertSelection(List sections, CategoryProverb proverb) {
        return proverb == null ? null : new ProverbItem(proverb.getId(),
                findSection(sections, proverb.getSectionId()),
                findCategory(findSection(sections, proverb.getSectionId()),
                        proverb.getCategoryId()), proverb.getText(), proverb.isStarred());
    }

    private static Section findSection(List sections, int sectionId) {
        for (Iterator iter = sections.iterator(); iter.hasNext();) {
            Section section = (Section) iter.next();
            if (section.getId() == sectionId) {
                return section;
            }
        }

        throw new Error("DataConverter.findSection(List<Section>, int)");
    }

    private static Section toSection(SectionData data) {
        return new Section(data.getId(), data.getName(), data.getTotal());
    }
}
