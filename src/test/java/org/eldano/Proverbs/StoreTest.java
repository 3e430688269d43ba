/*
 * Checks against the shipped database which ProverbFacade lookups mark proverbs read, and how the
 * favourite lookups behave when no category is a favourite.
 */
package org.eldano.Proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.eldano.Proverbs.core.ProverbFacade;
import org.junit.Test;

/** The store's rules that the screens rest on, on the shipped database. */
public class StoreTest extends AppTestCase {
    @Test
    public void findersMarkWhatTheyReturnReadButTheStarredFinderDoesNot() {
        startHome();
        ProverbFacade facade = ProverbFacade.getInstance();
        facade.setProverbStarred(13, true);

        // Starring 13 makes it the first starred proverb, and fetching it leaves read at 0.
        assertEquals(13, facade.getStarredProverb(0).getId());
        assertEquals(List.of("0"), shipped("SELECT read FROM proverb WHERE id = 13"));
        // Fetching by category sets read to 1; position 2 in category 5 gives null.
        assertEquals(12, facade.getProverbInCategory(5, 0).getId());
        assertEquals(List.of("1"), shipped("SELECT read FROM proverb WHERE id = 12"));
        assertNull(facade.getProverbInCategory(5, 2));
    }

    @Test
    public void noFavouriteCategoriesCountNothing() {
        startHome();
        ProverbFacade facade = ProverbFacade.getInstance();

        // With no favourite categories the unread count is 0, and the lookup returns null.
        assertEquals(0, facade.countUnreadInFavorites());
        assertNull(facade.getUnreadProverbInFavorites(0));
    }
}
