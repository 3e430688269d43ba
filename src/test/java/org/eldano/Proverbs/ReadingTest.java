/*
 * Drives the home, section and proverb screens through the shared test helpers and checks what a
 * reader sees: pages filled from the shipped database, the section and category each proverb
 * belongs to, the page counter, and a section's list of categories. Expected proverb texts come
 * from SQL on that database, so the checks follow its content. Counts such as 4, 6 and 3 are fixed
 * to the shipped data.
 */
package org.eldano.Proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.eldano.Proverbs.Activities.AppActivity;
import org.eldano.Proverbs.Activities.ProverbActivity;
import org.eldano.Proverbs.Activities.SectionActivity;
import org.junit.Test;

public class ReadingTest extends AppTestCase {
    /**
     * Opens the section screen by tapping the Russian row on the home screen; three tests start
     * from here.
     */
    private static SectionActivity openRussian() throws Exception {
        AppActivity home = startHome();
        return tap(home, home.findViewById(R.id.rlRussianProverbs));
    }

    @Test
    public void randomRowShowsProverbsWithTheirPlacesAndAddsPagesNearTheEnd() throws Exception {
        AppActivity home = startHome();
        ProverbActivity random = tap(home, home.findViewById(R.id.rlRandomProverbs));

        List<View> pages = pages(random);
        // The random screen starts with four pages.
        assertEquals(4, pages.size());
        for (View page : pages) {
            String shown = text(page, R.id.tvProverbSection) + "/" + text(page, R.id.tvProverbCategory);
            // The section/category header of each page must match the place that placeOf gives for
            // the proverb's text.
            assertEquals(placeOf(text(page, R.id.tvProverbText)), shown);
            assertTrue(page.findViewById(R.id.rlProverbHeader).getBackground() instanceof NinePatchDrawable);
            assertTrue(page.findViewById(R.id.rlProverbContent).getBackground() != null);
        }

        // Reaching the last page adds three more, so four become seven.
        swipeToEnd(random);
        assertEquals(7, pages(random).size());
    }

    @Test
    public void sectionRowListsTheSectionsCategories() throws Exception {
        SectionActivity section = openRussian();

        View header = section.findViewById(R.id.tvSectionName);
        assertEquals("Russian proverbs", text(header.getRootView(), R.id.tvSectionName));
        assertEquals(R.drawable.russian_proverbs, shadowOf(header.getBackground()).getCreatedFromResId());
        assertEquals("6", text(header.getRootView(), R.id.tvSectionCount));
        // Two categories, Work and Friendship; Work holds 3 of the section's 6 proverbs.
        assertEquals(2, ((ListView) section.findViewById(R.id.lvSectionCategories)).getChildCount());
        assertEquals("Work", text(row(section, 0), R.id.tvCategoryName));
        assertEquals("3", text(row(section, 0), R.id.tvCategoryCount));
        assertEquals("Friendship", text(row(section, 1), R.id.tvCategoryName));
        ImageView star = (ImageView) row(section, 1).findViewById(R.id.ivCategoryFavorite);
        // Friendship is not a favourite, so its star is built from the favorite_off image.
        assertEquals(R.drawable.favorite_off, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void categoryRowShowsThatCategorysProverbs() throws Exception {
        SectionActivity section = openRussian();
        ProverbActivity category = tap(section, row(section, 1).findViewById(R.id.rlCategoryHeader));

        List<String> friendship = shipped("SELECT text FROM proverb WHERE category_id = 2");
        for (View page : pages(category)) {
            assertTrue(friendship.contains(text(page, R.id.tvProverbText)));
            // Pages can come in any order here, so only the total after the slash is checked.
            assertTrue(text(page, R.id.tvProverbCount).endsWith("/3"));
        }
    }

    @Test
    public void categoryReadInOrderCountsItsPlaceAndWraps() throws Exception {
        // Random order is off, so the pages must follow proverb ids.
        setting("randomProverbs", false);
        SectionActivity section = openRussian();
        ProverbActivity category = tap(section, row(section, 0).findViewById(R.id.rlCategoryHeader));

        List<String> work = shipped("SELECT text FROM proverb WHERE category_id = 1 ORDER BY id");
        List<String> texts = new ArrayList<>();
        List<String> counts = new ArrayList<>();
        for (View page : pages(category)) {
            texts.add(text(page, R.id.tvProverbText));
            counts.add(text(page, R.id.tvProverbCount));
        }
        // The three Work proverbs appear by id, and the fourth page wraps to the first, so the
        // counter reads 1/3, 2/3, 3/3, 1/3.
        assertEquals(List.of(work.get(0), work.get(1), work.get(2), work.get(0)), texts);
        assertEquals(List.of("1/3", "2/3", "3/3", "1/3"), counts);
    }

    @Test
    public void sectionHeaderShowsProverbsOfTheWholeSection() throws Exception {
        SectionActivity section = openRussian();
        // Tapping the parent of the section name opens the whole section.
        ProverbActivity whole = tap(section, (View) section.findViewById(R.id.tvSectionName).getParent());

        List<String> russian = shipped("SELECT text FROM proverb WHERE section_id = 1");
        List<View> pages = pages(whole);
        assertEquals(4, pages.size());
        for (View page : pages) {
            assertTrue(russian.contains(text(page, R.id.tvProverbText)));
            // Pages for a whole section leave the counter empty, unlike category pages.
            assertEquals("", text(page, R.id.tvProverbCount));
        }
    }
}
