/*
 * Checks, in plain JUnit without Android, the index picking that orders proverbs and the
 * conversion of catalog data into the section and category model. Small hand-built values make
 * each outcome easy to trace.
 */
package org.eldano.Proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Random;

import org.eldano.Proverbs.core.IndexPicker;
import org.eldano.Proverbs.data.Catalog;
import org.eldano.Proverbs.data.CategoryData;
import org.eldano.Proverbs.data.CategoryProverb;
import org.eldano.Proverbs.data.SectionData;
import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.ItemList;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.model.Section;
import org.eldano.Proverbs.ui.DataConverter;
import org.junit.Test;

/** The rules under the resolvers and the catalog, without Android. */
public class RulesTest {
    @Test
    public void preparedOrderGivesEachIndexOnceThenMinusOne() {
        // With false, indices come out in order 0, 1, 2. Once they run out, next returns -1, and
        // getPrevious keeps the last index given.
        IndexPicker picker = IndexPicker.create(new Random(), 3, false);
        assertEquals(0, picker.next());
        assertEquals(1, picker.next());
        assertEquals(2, picker.next());
        assertEquals(2, picker.getPrevious());
        assertEquals(-1, picker.next());
        assertEquals(-1, IndexPicker.createEmpty(new Random()).next());
    }

    @Test
    public void wrappedIndexStartsAgainAtTheEndOrWhenTheSizeShrinks() {
        IndexPicker picker = IndexPicker.createEmpty(new Random());
        // nextWrapped counts up and starts again at 0 once it reaches the size: 0, 1, 2, then 0,
        // 1.
        assertEquals(List.of(0, 1, 2, 0, 1), List.of(picker.nextWrapped(3), picker.nextWrapped(3),
                picker.nextWrapped(3), picker.nextWrapped(3), picker.nextWrapped(3)));
        // The next value would be 2, which is not below the new size 2, so it starts again at 0.
        assertEquals(0, picker.nextWrapped(2));
    }

    @Test
    public void catalogGroupsCategoriesUnderTheirSectionsAndFindsProverbsThere() {
        // Sections are given with id 2 first, yet the converted list has One at index 0. The last
        // argument, 7, is the total that getCount returns.
        Catalog catalog = new Catalog(List.of(new SectionData(2, "Two", 5), new SectionData(1, "One", 3)),
                List.of(new CategoryData(10, 2, "Ten", 5, true), new CategoryData(11, 1, "Eleven", 3, false)), 7);
        ItemList converted = DataConverter.convertCatalog(catalog);

        assertEquals(7, converted.getCount());
        Section one = (Section) converted.getList().get(0);
        assertEquals(List.of("One", 3, "Eleven"), List.of(one.getName(), one.getCount(),
                ((Category) one.getCategories().get(0)).getName()));
        // Section 2 and category 10 belong together, so the proverb is placed in Two and Ten.
        ProverbItem proverb = DataConverter.convertSelection(converted.getList(), new CategoryProverb(4, 2, 10, "Text", false));
        assertEquals(List.of("Two", "Ten"), List.of(proverb.getSection().getName(), proverb.getCategory().getName()));

        // A null selection gives null. A category under another section (1) or an unknown section
        // (3) throws an Error.
        assertNull(DataConverter.convertSelection(converted.getList(), null));
        assertThrows(Error.class, () -> DataConverter.convertSelection(converted.getList(), new CategoryProverb(4, 1, 10, "Text", false)));
        assertThrows(Error.class, () -> DataConverter.convertSelection(converted.getList(), new CategoryProverb(4, 3, 10, "Text", false)));
    }
}
